/*
 * Robolectric tests of Pols, which shows Plslls.entries one at a time and opens Lkra once they run
 * out.
 */
package maria.sonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PolsTest {

    @Test
    public void shareStepsThroughTheEntriesThenOpensLkra() {
        // Pols reads the entries from the static field, so it is set before the activity is built.
        Plslls.entries = new String[]{"first", "second", "third"};
        ActivityController<Pols> controller = Robolectric.buildActivity(Pols.class).setup();
        Pols pols = controller.get();
        TextView text = pols.findViewById(R.id.txt);
        View share = pols.findViewById(R.id.share);

        assertEquals("first", text.getText().toString());
        share.performClick();
        assertEquals("second", text.getText().toString());
        share.performClick();
        assertEquals("third", text.getText().toString());
        // Three entries take two presses to reach the last; only the third press leaves for Lkra.
        assertNull(shadowOf(pols).getNextStartedActivity());
        share.performClick();
        assertEquals(Lkra.class.getName(), shadowOf(pols).getNextStartedActivity().getComponent().getClassName());

        // A stop and restart brings the text back to the first entry, and stepping starts over.
        controller.pause().stop().restart().start().resume();
        assertEquals("first", text.getText().toString());
        share.performClick();
        assertEquals("second", text.getText().toString());
    }

    @Test
    public void withoutEntriesShareOpensLkra() {
        Plslls.entries = null;
        Pols pols = Robolectric.buildActivity(Pols.class).setup().get();
        // With null entries the text stays empty and the first press goes straight to Lkra.
        assertEquals("", ((TextView) pols.findViewById(R.id.txt)).getText().toString());
        pols.findViewById(R.id.share).performClick();
        assertEquals(Lkra.class.getName(), shadowOf(pols).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Walks Mav's three-page intro with its button. On each page it checks the two text lines, the
 * three dots and the button label, then checks that leaving the last page starts Huile.
 */
package maria.sonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MavTest {

    @Test
    public void introShowsThreePagesAndStartsHuile() {
        Mav mav = Robolectric.buildActivity(Mav.class).setup().get();
        ViewPager pager = mav.findViewById(R.id.splash_viewpager);
        Button button = mav.findViewById(R.id.btn);
        TextView[] dots = {mav.findViewById(R.id.d1), mav.findViewById(R.id.d2), mav.findViewById(R.id.d3)};
        // Text sizes come back in pixels; dividing by scaledDensity turns them into sp, so the
        // current page's dot reads 25 and the others 14.
        float sp = mav.getResources().getDisplayMetrics().scaledDensity;
        String[] texts = {"Welcome in your application", "Choose Your Country And Get Started.",
                "Many things....", "Come and discover......", "Yes,it is Free", "And Will Always Be Free!"};

        for (int page = 0; page < 3; page++) {
            // Page changes made by the button may be posted, so the looper is drained before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 2; i++) {
                ArrayList<View> found = new ArrayList<>();
                // Page p holds texts[2p] and texts[2p+1]; for example, page 1 holds "Choose Your
                // Country And Get Started." and "Many things....". Each line must appear somewhere
                // in the pager.
                pager.findViewsWithText(found, texts[2 * page + i], View.FIND_VIEWS_WITH_TEXT);
                assertFalse(texts[2 * page + i], found.isEmpty());
            }
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == page ? 25 : 14, dots[dot].getTextSize() / sp, 0.01);
            }
            assertEquals(page == 2 ? "Start" : "Next", button.getText().toString());
            assertEquals(null, shadowOf(mav).getNextStartedActivity());
            button.performClick();
        }
        assertEquals(Huile.class.getName(), shadowOf(mav).getNextStartedActivity().getComponent().getClassName());
    }
}

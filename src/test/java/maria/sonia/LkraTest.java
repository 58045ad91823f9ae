/*
 * Robolectric tests of Lkra, which reveals a number once a rewarded ad is watched and remembers
 * this in the "savefile" preferences. With a well-formed rewarded unit the ad loads and grants the
 * reward at once, so a press reveals the number. With a malformed unit loading fails, and the
 * package in CONFIG's second dash-separated field takes over.
 */
package maria.sonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LkraTest {

    @Before
    public void loadableVideo() {
        // A unit id of the form ca-app-pub-digits/digits, which the rewarded-ad loader here
        // accepts.
        Plslls.AD_REWARDED = "ca-app-pub-1111111111111111/2000000006";
        Plslls.CONFIG = "0-0-0-0";
    }

    private static Lkra open() {
        Lkra lkra = Robolectric.buildActivity(Lkra.class).setup().get();
        // The ad load answers on the main looper, so the looper is drained before the activity is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return lkra;
    }

    private static String text(Lkra lkra, int id) {
        return ((TextView) lkra.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardRevealsTheNumberForGood() {
        Lkra lkra = open();
        assertEquals(View.INVISIBLE, lkra.findViewById(R.id.number).getVisibility());
        lkra.findViewById(R.id.btn).performClick();
        assertEquals("+1 555-010-0101", text(lkra, R.id.number));
        assertEquals(View.VISIBLE, lkra.findViewById(R.id.number).getVisibility());
        assertEquals("your number is:", text(lkra, R.id.txt_con));
        assertEquals("get new number", text(lkra, R.id.btn));
        // The "ss" flag keeps the number revealed across launches, as the second open shows.
        assertTrue(lkra.getSharedPreferences("savefile", Context.MODE_PRIVATE).getBoolean("ss", false));

        Lkra later = open();
        assertEquals(View.VISIBLE, later.findViewById(R.id.number).getVisibility());
        assertEquals("+1 555-010-0101", text(later, R.id.number));
        later.findViewById(R.id.btn).performClick();
        assertEquals("you already got a number!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(later).getNextStartedActivity());

        // Once the number is taken and CONFIG names a package, a press opens that app's market
        // page instead of the toast.
        Plslls.CONFIG = "0-com.example.more-0-0";
        Lkra withApp = open();
        withApp.findViewById(R.id.btn).performClick();
        assertEquals("market://details?id=com.example.more", shadowOf(withApp).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoNotLoadedToastsThenTheFourthPressOpensTheStore() {
        Plslls.AD_REWARDED = "not-an-ad-unit";
        Plslls.CONFIG = "0-com.example.more-0-0";
        Lkra lkra = open();
        Button button = lkra.findViewById(R.id.btn);
        // The first three failed presses only toast. The fourth opens the web store page for the
        // package, and the number stays hidden.
        for (int press = 0; press < 3; press++) {
            button.performClick();
            assertEquals("Video not loaded,try again!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(lkra).getNextStartedActivity());
        }
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.more",
                shadowOf(lkra).getNextStartedActivity().getDataString());
        assertEquals(View.INVISIBLE, lkra.findViewById(R.id.number).getVisibility());
    }
}

/*
 * Robolectric tests of the Huile screen: the rating dialog chosen by the leading number of
 * Plslls.CONFIG, the country picker that leads to Pols, and the privacy-policy link. Each test
 * sets CONFIG through open before the activity is built. The "uio" preferences record a rating,
 * which stops later launches from showing the dialog, and forgetFirstLaunch clears them between
 * launches within one test.
 */
package maria.sonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuileTest {
    /**
     * Market link for this app's package, which a forwarded rating must open.
     */
    private static final String STORE = "market://details?id=maria.sonia";

    /** Opens Huile with the given config, as a first launch unless "uio" is already saved. */
    private static Huile open(String config) {
        Plslls.CONFIG = config;
        return Robolectric.buildActivity(Huile.class).setup().get();
    }

    private static void rateAndSubmit(Dialog dialog, float stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.button).performClick();
    }

    /**
     * Wipes the "uio" file so the next open counts as a first launch and shows the dialog again.
     */
    private static void forgetFirstLaunch(Context context) {
        context.getSharedPreferences("uio", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void firstLaunchAsksForARatingAndSendsFiveStarsToTheStore() {
        Huile huile = open("1@Title@Body-0-0-0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());

        // Zero stars is refused with a toast and leaves the dialog open.
        rateAndSubmit(dialog, 0);
        assertEquals("Please give us an overall rating first!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        rateAndSubmit(dialog, 5);
        assertFalse(dialog.isShowing());
        assertEquals(STORE, shadowOf(huile).getNextStartedActivity().getDataString());
        // A five-star rating goes to the store and is saved as "rate", so the relaunch below adds
        // no second dialog.
        assertTrue(huile.getSharedPreferences("uio", Context.MODE_PRIVATE).getBoolean("rate", false));

        open("1@Title@Body-0-0-0");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateDialogModes() {
        Huile huile = open("2@Title@Body-0-0-0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Leading number 2 gives a dialog that can't be cancelled, and a three-star rating only
        // thanks the user: no store page opens.
        assertFalse(shadowOf(dialog).isCancelable());
        rateAndSubmit(dialog, 3);
        assertEquals("Thanks for rating us!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(huile).getNextStartedActivity());

        forgetFirstLaunch(huile);
        huile = open("3@Title@Body-0-0-0");
        dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Leading number 3 shows a read-only rating bar with a RATE button that goes straight to
        // the store.
        assertTrue(((RatingBar) dialog.findViewById(R.id.ratingBar)).isIndicator());
        Button rate = dialog.findViewById(R.id.button);
        assertEquals("RATE", rate.getText().toString());
        rate.performClick();
        assertEquals(STORE, shadowOf(huile).getNextStartedActivity().getDataString());

        forgetFirstLaunch(huile);
        open("0@Title@Body-0-0-0");
        // The shown dialogs are one from mode 2 and one from mode 3; mode 0 adds none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void choosingACountryOpensPols() {
        Huile huile = open("0-0-0-0");
        huile.findViewById(R.id.get).performClick();
        // The picker is a DialogFragment, so its transaction only runs once the main looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Country", shadowOf(picker).getTitle().toString());
        List<CharSequence> countries = Arrays.asList(shadowOf(picker).getItems());
        // The list holds every ISO country, hence over 200 rows. France is found by its name
        // rather than a fixed position, because the order follows display names.
        assertTrue(countries.size() > 200);

        shadowOf(picker).clickOnItem(countries.indexOf("France"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(Pols.class.getName(), shadowOf(huile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensInABrowser() {
        Huile huile = open("0-0-0-0");
        huile.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(huile).getNextStartedActivity();
        // Opened as a plain VIEW intent on the resource's URL, leaving the choice of browser to
        // the system.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(huile.getString(R.string.privacy_policy_link), intent.getDataString());
    }
}

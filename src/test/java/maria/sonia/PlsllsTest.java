/*
 * Robolectric tests of the launcher screen Plslls, which fetches the config over HTTP, fills a
 * seek bar on a timer and then offers a button to go on. A local config server, reached as the
 * JVM's HTTP proxy, answers with a temp file that each test writes before launching. The tests
 * read the results from Plslls's static fields. The fetch takes real time, so await drains the
 * main looper while sleeping, and tick moves the looper clock to drive the bar.
 */
package maria.sonia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlsllsTest {
    /**
     * A well-formed unit id unlike every id in the sample, so a field still holding it was not
     * written by the reply.
     */
    private static final String DEFAULT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static Path config;
    private static HttpServer server;

    /** The config server from stubs/ serves this file at the port the build sets as the JVM's HTTP proxy. */
    @BeforeClass
    public static void startConfigServer() throws Exception {
        config = Files.createTempFile("last", ".php");
        server = ConfigServer.start(Integer.getInteger("http.proxyPort"), config);
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
    }

    /** Starts the activity that the manifest names as launcher, as the home screen would. */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Going through the launch intent checks which activity the manifest names as launcher,
        // and the first test asserts that it is Plslls.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 500 rounds of 20 ms, about ten seconds, then asserts, so a condition
        // that never holds fails instead of hanging.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The timer ticks at once, then every 60 ms. */
    private static void tick(int ticks) {
        // The extra 30 ms parks the clock halfway between ticks. For example, tick(98) advances
        // 5910 ms, which covers the ticks at 0, 60, ..., 5880, that is 99 of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60L * ticks + 30));
    }

    @Test
    public void splashFetchesTheConfigFillsTheBarAndOpensTheIntro() throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/config-server/last.txt")), "UTF-8");
        Files.write(config, sample.getBytes("UTF-8"));
        Plslls.entries = null;
        Activity splash = launch();
        assertTrue(splash instanceof Plslls);
        SeekBar bar = splash.findViewById(R.id.seekBar);
        Button button = splash.findViewById(R.id.btn_act);
        assertEquals(View.INVISIBLE, button.getVisibility());

        await(() -> Plslls.entries != null);
        // The whole reply is kept as CONFIG. The six ad ids come out in the order banner, four
        // interstitials, rewarded, and the entries hold six numbers.
        assertEquals(sample, Plslls.CONFIG);
        String prefix = "ca-app-pub-1111111111111111/200000000";
        String[] ids = {Plslls.AD_BANNER, Plslls.AD_INTER_1, Plslls.AD_INTER_2, Plslls.AD_INTER_3,
                Plslls.AD_INTER_4, Plslls.AD_REWARDED};
        for (int i = 0; i < 6; i++) {
            assertEquals(prefix + (i + 1), ids[i]);
        }
        assertArrayEquals(new String[]{"+1 555 010 0201", "+1 555 010 0202", "+1 555 010 0203",
                "+1 555 010 0204", "+1 555 010 0205", "+1 555 010 0206"}, Plslls.entries);

        tick(98);
        // After those 99 ticks the button is still hidden. One more call fills the bar to 100 and
        // shows NEXT, which opens Mav and finishes the splash.
        assertEquals(View.INVISIBLE, button.getVisibility());
        tick(1);
        assertEquals(100, bar.getProgress());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("NEXT", button.getText().toString());
        button.performClick();
        assertEquals(Mav.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashStopsAtTwentyAndTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the bar stops at 20, a toast reports it, and the button turns
        // into "try again".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch();
        SeekBar bar = splash.findViewById(R.id.seekBar);
        Button button = splash.findViewById(R.id.btn_act);

        tick(18);
        assertNull(ShadowToast.getTextOfLatestToast());
        tick(30);
        assertEquals(20, bar.getProgress());
        assertEquals("you are not connected!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("try again", button.getText().toString());

        button.performClick();
        assertTrue(splash.isFinishing());
        // Retrying finishes the splash and starts the very intent it was launched with.
        assertEquals(splash.getIntent(), shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aShortReplyLeavesTheAdIdsAsTheyWere() throws Exception {
        String[] replies = {
                "1@T@B-0-1/1@1/2@1/3@1/4@1/5@1/6-0",
                "1@T@B-0-1/1@1/2@1/3@1/4@1/5-0-entry"};
        for (String reply : replies) {
            Files.write(config, reply.getBytes("UTF-8"));
            // Reset before each launch so that leftovers from earlier launches can't pass the
            // checks below.
            Plslls.AD_BANNER = Plslls.AD_INTER_1 = Plslls.AD_INTER_4 = Plslls.AD_REWARDED = DEFAULT_ID;
            Plslls.entries = null;
            launch();
            // Each reply falls short: the first has three dash fields, and the second has only
            // five ids before its entry. Both are stored whole as CONFIG, yet neither changes an
            // ad id or sets entries.
            await(() -> reply.equals(Plslls.CONFIG));
            assertEquals(DEFAULT_ID, Plslls.AD_BANNER);
            assertEquals(DEFAULT_ID, Plslls.AD_INTER_1);
            assertEquals(DEFAULT_ID, Plslls.AD_REWARDED);
            assertNull(Plslls.entries);
        }
    }

    @Test
    public void aReplyWithoutFieldsKeepsTheDefaultsThatLkraReads() throws Exception {
        Files.write(config, new byte[0]);
        Plslls.CONFIG = "0-0-0-0";
        launch();
        // An empty reply leaves CONFIG unchanged, so there is nothing to await; the loop just
        // gives the fetch about a second.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("0-0-0-0", Plslls.CONFIG);
        // Lkra must still start with the default four-field CONFIG.
        Robolectric.buildActivity(Lkra.class).setup();
    }
}

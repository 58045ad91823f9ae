/*
 * Runs the splash screen: it starts an asynchronous fetch of a remote configuration, loads an
 * interstitial ad, and advances a seek bar on a timer until it shows a button. The fetch writes
 * the public static ad unit ids, CONFIG and entries, which other screens such as Pols read later,
 * so those values are only current once a response has been parsed. At progress 20 the screen
 * checks connectivity and offers a retry if offline; at progress 100 the button leads to Mav,
 * showing the interstitial if one has loaded.
 */
package maria.sonia;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Plslls extends AppCompatActivity {
    private int progress;
    private CountDownTimer timer;
    private SeekBar seekBar;
    private Button btn_act;
    private InterstitialAd mInterstitialAd;
    /**
     * Default ad unit ids, used until getInfo parses a response with at least five fields and six
     * ids.
     */
    public static String AD_BANNER = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_INTER_1 = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_INTER_2 = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_INTER_3 = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_INTER_4 = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_REWARDED="ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until a full response is parsed, so readers must handle null.
     */
    public static String[] entries;
    /**
     * Holds the raw response whenever it has at least two '-' separated fields, even if the ad ids
     * are not updated.
     */
    public static String CONFIG = "0-0-0-0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The request is asynchronous, so the interstitial load below uses whatever AD_INTER_1
        // holds now, usually the default.
        getInfo();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AD_INTER_1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        seekBar = findViewById(R.id.seekBar);
        btn_act = findViewById(R.id.btn_act);
        btn_act.setVisibility(View.INVISIBLE);
        btn_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as its state: "try again" is set only by the offline
                // branch in fillProgress.
                if (btn_act.getText().equals("try again")) {
                    finish();
                    // Restarts the splash by relaunching the same intent, which repeats the fetch,
                    // ad load and progress animation.
                    startActivity(getIntent());
                } else {
                    Intent intent = new Intent(Plslls.this, Mav.class);
                    startActivity(intent);
                    // Mav is started first, then the ad is shown over it if loading succeeded;
                    // with no ad loaded the user just moves on.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(Plslls.this);
                    }
                    finish();
                }
            }
        });
        fillProgress();
    }//end onCreate

    private void getInfo() {
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest request = new StringRequest(Request.Method.GET,
                "http://ads-config.example/last.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Fields are separated by '-': field 2 holds the '@'-separated ad unit ids,
                // field 4 the '@'-separated list of entries
                if (response == null) {
                    return;
                }
                // Example: "p-q-1@2@3@4@5@6-r-s@t" splits into five fields, giving six ids,
                // AD_BANNER "ca-app-pub-1" and entries ["s","t"].
                String[] fields = response.split("-");
                if (fields.length < 2) {
                    return;
                }
                CONFIG = response;
                if (fields.length < 5) {
                    return;
                }
                // Each id is trimmed and prefixed with "ca-app-pub-"; any extra ids past the sixth
                // are ignored.
                String[] ids = fields[2].split("@");
                if (ids.length < 6) {
                    return;
                }
                AD_BANNER = "ca-app-pub-" + ids[0].trim();
                AD_INTER_1 = "ca-app-pub-" + ids[1].trim();
                AD_INTER_2 = "ca-app-pub-" + ids[2].trim();
                AD_INTER_3 = "ca-app-pub-" + ids[3].trim();
                AD_INTER_4 = "ca-app-pub-" + ids[4].trim();
                AD_REWARDED="ca-app-pub-" + ids[5].trim();
                entries = fields[4].split("@");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue.add(request);
    }

    private void fillProgress() {
        // Ticks about every 60 ms, adding one to progress each time, so 100 is reached after
        // roughly 6 s, well within the 28 s span.
        timer = new CountDownTimer(28000, 60) {

            @Override
            public void onTick(long millisUntilFinished) {
                progress++;
                seekBar.setProgress(progress);
                // Connectivity is checked only once, when progress hits 20, about 1.2 s in;
                // cancelling the timer freezes the bar there.
                if ((seekBar.getProgress() == 20) & !isNetworkAvailable()) {
                    timer.cancel();
                    Toast.makeText(Plslls.this, "you are not connected!", Toast.LENGTH_SHORT).show();
                    btn_act.setVisibility(View.VISIBLE);
                    btn_act.setText("try again");
                } else if (seekBar.getProgress() == 100) {
                    timer.cancel();
                    btn_act.setVisibility(View.VISIBLE);
                    btn_act.setText("NEXT");
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts as connected, whether or not it can reach the server.
        return activeNetworkInfo != null;
    }
}

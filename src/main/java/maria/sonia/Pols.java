/*
 * Shows the fetched entries one at a time in a text view, with a banner ad and an interstitial
 * using ad unit ids that Plslls set. Each call to share advances to the next entry, and past the
 * last one it opens Lkra instead; every fifth call also shows the interstitial if one has loaded.
 * onStart resets the position, so returning to this screen starts again from the first entry.
 */
package maria.sonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Pols extends AppCompatActivity {
    private TextView txt_phone = null;
    /**
     * Position in Plslls.entries of the entry on screen.
     */
    private int index = 0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lohha);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        LinearLayout container = findViewById(R.id.container_layout);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // Reads the static id at creation time, so it reflects the fetched value only if Plslls
        // parsed a response first.
        mAdView.setAdUnitId(Plslls.AD_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(mAdView, adParams);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(this, Plslls.AD_INTER_4, adRequest1, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        txt_phone = findViewById(R.id.txt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        index = 0;
        // Runs on every return to the screen, so the list restarts at the first entry; an empty
        // text is shown when nothing was fetched.
        txt_phone.setText(Plslls.entries == null ? "" : Plslls.entries[0]);
    }

    public void share(View view) {
        index++;
        // Example with three entries: presses one and two show entries 1 and 2, press three makes
        // index 3, equal to the length, and opens Lkra.
        if (Plslls.entries == null || index == Plslls.entries.length) {
            Intent intent = new Intent(this, Lkra.class);
            startActivity(intent);
        } else {
            txt_phone.setText(Plslls.entries[index]);
        }
        // Counts presses since the last onStart, so the 5th, 10th and so on show the ad, including
        // a press that opens Lkra.
        if (index % 5 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
}

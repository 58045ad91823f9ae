/*
 * Intro screen that pages through a ViewPager whose last page is index 2, resizing three dot views
 * to mark the current page, then moves on to Huile. onCreate adds a banner, starts Mobile Ads
 * initialisation, loads one interstitial and wires up the pager, dots and button.
 * pageChangeListener is the only writer of currentPage, and it drives both the dots and the button
 * label. The button reads currentPage to choose between moving to the next page and leaving. The
 * interstitial is shown whenever page 1 or 2 is selected, by swipe or by button, once it has
 * loaded.
 */
package maria.sonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Mav extends AppCompatActivity {

    private SpashSliderAdapter spashSliderAdapter;
    private ViewPager splash_viewpager;
    private TextView d1, d2, d3;
    private Button btn;
    /**
     * Text sizes in sp for an inactive dot and the active one; dots swaps them among d1, d2 and
     * d3.
     */
    private float min = 14;
    private float max = 25;
    /**
     * Starts at 0 to match the pager's initial page.
     */
    private int currentPage = 0;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loas);


// banner

        LinearLayout container_layout = findViewById(R.id.container_layout);
        AdView adView = new AdView(Mav.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Plslls.AD_BANNER);
        AdRequest banner = new AdRequest.Builder().build();
        adView.loadAd(banner);
        LinearLayout.LayoutParams adParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        container_layout.addView(adView, adParams);


        // Initialisation runs asynchronously with an empty completion callback; the banner request
        // above and the interstitial load below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        // The load callback is the only place that sets mInterstitialAd, and this load runs once
        // per onCreate.
        InterstitialAd.load(Mav.this, Plslls.AD_INTER_3, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        splash_viewpager = findViewById(R.id.splash_viewpager);
        spashSliderAdapter = new SpashSliderAdapter(this);
        splash_viewpager.setAdapter(spashSliderAdapter);
        // The listener is needed so that dots, currentPage and the button label follow swipes as
        // well as button taps.
        splash_viewpager.addOnPageChangeListener(pageChangeListener);

        d1 = findViewById(R.id.d1);
        d2 = findViewById(R.id.d2);
        d3 = findViewById(R.id.d3);
        btn = findViewById(R.id.btn);
        btn.setText("Next");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPage only changes in onPageSelected, so it always mirrors the visible page.
                // On the last page (2) the button leaves the intro for Huile; otherwise it advances
                // one page.
                if (currentPage == 2) {
                    startActivity(new Intent(Mav.this, Huile.class));
                } else {
                    splash_viewpager.setCurrentItem(currentPage + 1);
                }
            }
        });

        // No page-selected event fires for the starting page, so the first dot is enlarged here.
        dots(0);
    }


    /**
     * page is an index from 0 to 2, and the selected dot gets the larger size. Any other value
     * leaves all three sizes as they were.
     */
    private void dots(int page) {

        if (page == 0) {
            d1.setTextSize(max);
            d2.setTextSize(min);
            d3.setTextSize(min);
        } else if (page == 1) {
            d1.setTextSize(min);
            d2.setTextSize(max);
            d3.setTextSize(min);
        } else if (page == 2) {
            d1.setTextSize(min);
            d2.setTextSize(min);
            d3.setTextSize(max);

        }

    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: moving from page 1 to page 2 enlarges d3, sets currentPage to 2, shows the
            // interstitial if it has loaded and changes the button label to Start.
            dots(position);
            currentPage = position;

            // Returning to page 0 never shows the ad; each selection of page 1 or 2 shows it when
            // one has loaded.
            if (position!=0){

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Mav.this);
                }

            }

            if (position == 2) {
                btn.setText("Start");
            } else {
                btn.setText("Next");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}

/*
 * Main screen that may show a rating dialog driven by Plslls.CONFIG on first launch only, places a
 * banner ad, loads one interstitial and opens a country picker. onCreate sets all of this up in
 * order. The "uio" preference flag gates showDialogRate. The interstitial load callback stores the
 * ad in mInterstitialAd, and the picker listener reads that field later. Picking any country
 * dismisses the picker, starts Pols and then shows the interstitial if one has loaded; the chosen
 * name and code are not used. Tppp opens the privacy policy link from string resources with an
 * ACTION_VIEW intent.
 */
package maria.sonia;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Huile extends AppCompatActivity {

    /**
     * Created in onCreate; Get relies on it being set before any tap.
     */
    CountryPicker picker;
    /**
     * Stays null until the load callback runs and is set back to null if loading fails, so each
     * use checks for null first.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Both save and editor point to the "uio" preferences file. The one editor is shared by
     * onCreate and the dialog's click handlers, and each write is followed by apply, which saves
     * it asynchronously.
     */
    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomobil);

        save = getSharedPreferences("uio", MODE_PRIVATE);
        editor = save.edit();

        // The "uio" key reuses the file name. It is set to true before the dialog is shown, so the
        // dialog is offered on the first launch only, even if the user leaves without rating.
        boolean issaved = save.getBoolean("uio", false);
        if (!issaved) {
            editor.putBoolean("uio", true);
            editor.apply();
            showDialogRate();
        }
// banner show

        LinearLayout container_layout = findViewById(R.id.container_layout);
        // The banner is built in code and added to container_layout with MATCH_PARENT in both
        // directions; its unit id comes from Plslls.AD_BANNER.
        AdView adView = new AdView(Huile.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Plslls.AD_BANNER);
        AdRequest banner = new AdRequest.Builder().build();
        adView.loadAd(banner);
        LinearLayout.LayoutParams adParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        container_layout.addView(adView, adParams);

// inter

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so a country picked before it finishes starts Pols with no ad.
        InterstitialAd.load(Huile.this, Plslls.AD_INTER_2, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });


        picker = CountryPicker.newInstance("Select Country");
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code) {
                // The picker is dismissed before Pols starts, and the interstitial is shown only
                // if it has finished loading.
                picker.dismiss();
                startActivity(new Intent(Huile.this, Pols.class));
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Huile.this);
                }
            }
        });
    }

    /**
     * The View argument is ignored; the picker is shown as a dialog fragment under the tag
     * COUNTRY_PICKER.
     */
    public void Get(View view) {
        picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");

    }

    public void Tppp(View view) {
        // The URL comes from the privacy_policy_link string resource rather than from Plslls.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
        startActivity(browserIntent);
    }



    /**
     * Plslls.CONFIG is split on "-", and its first part is split on "@" into mode, title and body.
     * For example, a first part of "1@Title@Body" gives mode "1", text "Title" and text2 "Body".
     * Modes 1 to 3 need at least three "@" fields, or the indexing throws.
     */
    private void showDialogRate() {
        final Dialog dialog_rate = new Dialog(Huile.this);
        dialog_rate.setContentView(R.layout.dialog_rate);
        // A transparent window background leaves only the dialog_rate layout's own drawing
        // visible.
        dialog_rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RatingBar ratingBar = dialog_rate.findViewById(R.id.ratingBar);
        final TextView text = dialog_rate.findViewById(R.id.textView);
        final TextView text2 = dialog_rate.findViewById(R.id.textView2);
        Button button = dialog_rate.findViewById(R.id.button);


        // Only the part before the first "-" is used here; Lkra reads the second part as a package
        // name.
        String s = Plslls.CONFIG.split("-")[0].trim();


            // Mode "0" leaves the dialog built but never shown, and a mode outside 0 to 3 does the
            // same.
            if (s.split("@")[0].trim().equals("0")) {


            }
            else    if (s.split("@")[0].trim().equals("1")) {
                // In mode 1 the dialog keeps its default cancelable setting, so the back key can
                // close it without storing "rate".
                text.setText(s.split("@")[1]);
                text2.setText(s.split("@")[2]);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A rating of 0 means no star is chosen: the toast appears and the dialog
                        // stays open. Otherwise 4 opens the store while 3 only shows the thanks
                        // toast; both paths dismiss the dialog and store "rate".
                        float rating = ratingBar.getRating();
                        if(rating == 0) {
                            Toast.makeText(Huile.this.getApplicationContext(),"Please give us an overall rating first!", Toast.LENGTH_SHORT).show();
                        }else if(rating > 3) {
                            try {
                                // The market scheme is tried first; if no app handles it, the
                                // https store page opens instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+Huile.this.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+Huile.this.getPackageName())));
                            }
                            dialog_rate.dismiss();

                            editor.putBoolean("rate", true);
                            editor.apply();
                        }else {
                            Toast.makeText(Huile.this.getApplicationContext(),"Thanks for rating us!", Toast.LENGTH_SHORT).show();
                            dialog_rate.dismiss();
                            editor.putBoolean("rate", true);
                            editor.apply();
                        }
                    }
                });


                dialog_rate.show();

            }else if (s.split("@")[0].trim().equals("2")) {

                // Mode 2 works like mode 1 except that the dialog cannot be cancelled;
                // setCancelable still applies after show.
                text.setText(s.split("@")[1]);
                text2.setText(s.split("@")[2]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        float rating = ratingBar.getRating();
                        if(rating == 0) {
                            Toast.makeText(Huile.this.getApplicationContext(),"Please give us an overall rating first!", Toast.LENGTH_SHORT).show();
                        }else if(rating > 3) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+Huile.this.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+Huile.this.getPackageName())));
                            }
                            dialog_rate.dismiss();
                            editor.putBoolean("rate", true);
                            editor.apply();

                        }else {
                            Toast.makeText(Huile.this.getApplicationContext(),"Thanks for rating us!", Toast.LENGTH_SHORT).show();
                            dialog_rate.dismiss();
                            editor.putBoolean("rate", true);
                            editor.apply();
                        }
                    }
                });


                dialog_rate.show();
                dialog_rate.setCancelable(false);


            }


            else    if (s.split("@")[0].trim().equals("3")) {
                text.setText(s.split("@")[1]);
                text2.setText(s.split("@")[2]);

                // Mode 3 turns the bar into a tinted, read-only display, so the button skips any
                // rating check.
                ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFC200"), PorterDuff.Mode.SRC_ATOP);
                ratingBar.setIsIndicator(true);


                button.setText("RATE");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+Huile.this.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+Huile.this.getPackageName())));
                        }
                        // Every tap in mode 3 opens the store, closes the dialog and stores
                        // "rate".
                        dialog_rate.dismiss();

                        editor.putBoolean("rate", true);
                        editor.apply();

                    }
                });


                dialog_rate.show();
                dialog_rate.setCancelable(false);
            }






    }
}

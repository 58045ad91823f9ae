/*
 * Screen that reveals a number from nums once the user watches a rewarded ad through to the
 * reward. The reveal state is kept under "ss" in the "savefile" preferences. After one reward the
 * number shows again on every later launch, and the button then promotes the package named in the
 * second "-" part of Plslls.CONFIG. The rewarded ad is loaded in onCreate, shown from the button,
 * then cleared and reloaded with the same request and callback. Taps while no ad is ready count
 * toward opening that package's store page.
 */
package maria.sonia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class Lkra extends AppCompatActivity {
    private SharedPreferences save;
    private SharedPreferences.Editor editor;
    /**
     * Set by loadCallback; it is null while loading, after a failed load and right after each
     * show.
     */
    private RewardedAd mRewardedAd;
    private Button btn;
    private TextView number;
    private TextView txt_con;
    /**
     * failedTaps counts taps made while the rewarded ad is not loaded. It only grows, so the store
     * page for pn opens on the tap where failedTaps is exactly 3.
     */
    private int failedTaps = 0;
    /**
     * Nine entries, indexed by the stored "r" value. Nothing in this class writes "r", so both
     * reads fall back to index 0, and a stored value outside 0 to 8 would throw.
     */
    private String[] nums = {
            "+1 555-010-0101",
            "+1 555-010-0102",
            "+15550100103 ",
            "+1 5550100104 ",
            "+15550100105",
            "+15550100106",
            "+15550100107",
            "+15550100108",
            "+1 555-010-0109"

    };
    /**
     * pn is the second "-" part of Plslls.CONFIG, read when the field is initialised. CONFIG needs at
     * least one "-", or creating this activity throws.
     */
    private String pn = Plslls.CONFIG.split("-")[1].trim();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdida);


        AdRequest adRequest = new AdRequest.Builder().build();
        // One callback object serves the first load and every reload from the button, so all
        // results land in mRewardedAd.
        final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }
        };
        RewardedAd.load(this, Plslls.AD_REWARDED, adRequest, loadCallback);

        number = findViewById(R.id.number);
        // The number stays hidden until "ss" is true, either from an earlier reward or from one
        // earned on this screen.
        number.setVisibility(View.INVISIBLE);

        btn = findViewById(R.id.btn);
        txt_con = findViewById(R.id.txt_con);


        save = getSharedPreferences("savefile", MODE_PRIVATE);
        editor = save.edit();

        boolean issaved = save.getBoolean("ss", false);

        // Restores the revealed state, so a returning user sees the same number without another
        // ad.
        if (issaved) {
            btn.setVisibility(View.VISIBLE);
            btn.setText("get new number");
            number.setVisibility(View.VISIBLE);
            txt_con.setText("your number is:");
            number.setText(nums[save.getInt("r", 0)]);
        }






        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check does not return, so the same tap also runs the branch below, and it
                // opens the https page directly without trying the market scheme first.
                if (failedTaps == 3) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pn)));

                }


                // Read again on each tap because onUserEarnedReward may have set it since
                // onCreate.
                boolean saved = save.getBoolean("ss", false);

                if (!saved) {


                    if (mRewardedAd != null) {
                        // The number is revealed only inside onUserEarnedReward, so closing the ad
                        // early shows nothing and "ss" stays false. An ad shows once: load the next.
                        Lkra.this.mRewardedAd.show(Lkra.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {

                                btn.setVisibility(View.VISIBLE);
                                btn.setText("get new number");
                                number.setVisibility(View.VISIBLE);
                                txt_con.setText("your number is:");
                                number.setText(nums[save.getInt("r", 0)]);
                                editor.putBoolean("ss", true);
                                editor.apply();


                            }
                        });
                        mRewardedAd = null;
                        // adRequest is captured from onCreate and reused; a tap before this load
                        // finishes takes the else branch below.
                        RewardedAd.load(Lkra.this, Plslls.AD_REWARDED, adRequest, loadCallback);
                    } else {
                        Toast.makeText(getApplicationContext(), "Video not loaded,try again!", Toast.LENGTH_LONG).show();
                        // Example: three taps with no ad bring failedTaps to 3, so the fourth tap
                        // opens the store page for pn.
                        failedTaps++;
                    }

                } else {

                    // Holds the same value as pn; "0" turns the store link off and shows only a
                    // toast.
                    String s = Plslls.CONFIG.split("-")[1].trim();

                    if (s.equals("0")) {
                        Toast.makeText(getApplicationContext(), "you already got a number!", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // Tries the market scheme first and falls back to the https store page
                            // when no app handles it.
                            Lkra.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s)));
                        } catch (ActivityNotFoundException e) {
                            Lkra.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + s)));
                        }
                    }

                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void hhh(View view) {


    }


}

/*
 * Shows the instructions layout with a banner ad and an interstitial tied to leaving the screen.
 * onCreate creates the interstitial and gives it a close listener that finishes the activity. It
 * requests the banner only while the "adsRemoved" preference is false, then starts loading the
 * interstitial. onBackPressed reads the same preference. If ads are not removed and the
 * interstitial has loaded, it shows the ad instead of going back, so the screen closes only when
 * the ad is dismissed; otherwise back behaves normally.
 */
package com.privirel.hiddencamerafinder;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Instructions extends AppCompatActivity {
    /**
     * Created in onCreate; loadInterstitial and onBackPressed depend on onCreate having run first.
     */
    InterstitialAd interstitial;


    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitial.loadAd(adRequest);

    }

    @Override
    public void onBackPressed(){
        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        if(adRemoved==false) {
            // An interstitial that has not finished loading never delays back navigation; the user
            // simply leaves.
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                super.onBackPressed();
            }

        }else{
            super.onBackPressed();
        }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        // Create the interstitial.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Finishing here completes the back navigation that onBackPressed held back by
                // showing the ad.
                Instructions.this.finish();

          }
        });

            Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
            if(adRemoved==false) {
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
            // The interstitial is loaded even when ads are removed; onBackPressed just never shows
            // it in that case.
            loadInterstitial();
        }


}

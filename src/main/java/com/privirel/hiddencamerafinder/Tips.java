/*
 * Menu with four buttons leading to the Bathroom, Bedroom, Changeroom and Outside screens, plus
 * two interstitials: one tied to the Changeroom button and one to leaving this screen. onCreate
 * loads the banner when the "adsRemoved" preference is false, wires the buttons, then creates both
 * interstitials with close listeners and loads them. The changing button shows
 * changeroomInterstitial when ads are not removed and it has loaded, and Changeroom then opens
 * from its close listener; otherwise Changeroom opens at once. onBackPressed follows the same
 * pattern with finishInterstitial, whose close listener finishes the activity.
 */
package com.privirel.hiddencamerafinder;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Tips extends AppCompatActivity {
    Button bathroomButton,bedroomButton,changingButton,outsideButton;
   /**
    * Both are assigned at the end of onCreate. Clicks and back presses arrive only after onCreate
    * returns, so the fields are set by the time the listeners read them.
    */
   InterstitialAd changeroomInterstitial,finishInterstitial;


    /**
     * Loads a fresh request into changeroomInterstitial. It runs once at startup and again after
     * each close, so an ad can be ready for the next click.
     */
    public void loadChangeroomInterstitial() {
    AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        changeroomInterstitial.loadAd(adRequest);

        }

    public void loadFinishInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        finishInterstitial.loadAd(adRequest);

    }
    @Override
    public void onBackPressed(){
        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        if(adRemoved==false) {
            // An ad that has not loaded never holds back navigation; back works normally.
            if (finishInterstitial.isLoaded()) {
                finishInterstitial.show();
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
        setContentView(R.layout.activity_tips);
        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        if(adRemoved==false) {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

        bathroomButton = findViewById(R.id.bathroombtn);
        bedroomButton = findViewById(R.id.bedroombtn);
        changingButton = findViewById(R.id.changingbtn);
        outsideButton = findViewById(R.id.outsidebtn);
        bathroomButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Tips.this, Bathroom.class);
                        startActivity(intent);
                    }
                }
        );
        bedroomButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Tips.this, Bedroom.class);
                        startActivity(intent);
                    }
                }
        );
        changingButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // The flag is read at click time, so a purchase made in MainActivity
                        // applies here without recreating this screen.
                        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(Tips.this).getBoolean("adsRemoved", false);
                        if(adRemoved==false) {
                            if (changeroomInterstitial.isLoaded()) {
                                changeroomInterstitial.show();
                            }else{
                                Intent intent = new Intent(Tips.this, Changeroom.class);
                                startActivity(intent);
                            }

                        }else{
                            Intent intent = new Intent(Tips.this, Changeroom.class);
                            startActivity(intent);
                        }

                    }
                }
        );
        outsideButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Tips.this, Outside.class);
                        startActivity(intent);
                    }
                }
        );

        // Create the interstitial.
        changeroomInterstitial = new InterstitialAd(getApplicationContext());
        changeroomInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        changeroomInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               // Opens the destination that the click deferred while the ad was showing, then
               // queues the next ad.
               Intent intent = new Intent(Tips.this, Changeroom.class);
                startActivity(intent);
                loadChangeroomInterstitial();
            }
        });
        loadChangeroomInterstitial();

            // Create the interstitial.
            finishInterstitial = new InterstitialAd(getApplicationContext());
            finishInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            finishInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Completes the back navigation that onBackPressed held back while the ad was
                    // on screen.
                    finish();
                    loadFinishInterstitial();
                }
            });

            loadFinishInterstitial();

    }
}

/*
 * Shows a splash layout for a fixed delay and then hands over to MainActivity, inserting an
 * interstitial when ads are not removed and one has loaded in time. onCreate creates and loads the
 * interstitial, sets a close listener that reloads the ad and opens MainActivity, and posts a
 * delayed runnable. When the runnable fires, it either shows the ad, so that MainActivity opens
 * from onAdClosed, or starts MainActivity directly. In both cases the splash activity is finished.
 */
package com.privirel.hiddencamerafinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    /**
     * Milliseconds, so 4000 holds the splash for four seconds.
     */
    private static int splashDelay = 4000 ;
    InterstitialAd interstitial;
    private void startMainActivity(){
        Intent mainIntent = new Intent(this,MainActivity.class);
        startActivity(mainIntent);
    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitial.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.splashInter));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);

         interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
                startMainActivity();
            }
        });

        loadInterstitial();

        // The Handler is created on the main thread, so run executes on the UI thread once
        // splashDelay has elapsed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(Splash.this).getBoolean("adsRemoved", false);
                if(adRemoved==false) {
                   // If the ad has not loaded within the delay, the app moves on rather than
                   // waiting longer.
                   if(interstitial.isLoaded()) {
                        Log.v("ho gya load", "yeh ho gya");
                        interstitial.show();
                    }else{
                        startMainActivity();
                    }

                }else{
                    startMainActivity();
                }

                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        },splashDelay);

    }
}

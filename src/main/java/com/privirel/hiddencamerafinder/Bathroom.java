/*
 * Displays the bathroom layout and loads a banner ad into its adView unless the default shared
 * preferences hold "adsRemoved" as true.
 */
package com.privirel.hiddencamerafinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Bathroom extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bathroom);


        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "adsRemoved" key reads as false, so the banner loads until something stores
        // true under that key.
        boolean isAdRemoved = sp.getBoolean("adsRemoved", false);
        if(!isAdRemoved) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

}

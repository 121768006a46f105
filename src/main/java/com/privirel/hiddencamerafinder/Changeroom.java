/*
 * Displays the changing-room layout and loads a banner ad into its adView unless the default
 * shared preferences hold "adsRemoved" as true.
 */
package com.privirel.hiddencamerafinder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Changeroom extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeroom);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The default false means a banner loads whenever no "adsRemoved" value has been saved.
        boolean isAdRemoved = sp.getBoolean("adsRemoved", false);
        if(!isAdRemoved) {

            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

}

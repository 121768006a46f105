/*
 * Shows the activity_outside layout and requests an ad for its banner view only while the
 * "adsRemoved" preference is false.
 */
package com.privirel.hiddencamerafinder;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Outside extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outside);
        // With the flag set, the banner view stays in the layout but receives no ad request.
        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        if(adRemoved==false) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

}

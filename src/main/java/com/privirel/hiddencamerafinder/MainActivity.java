/*
 * Home screen that routes its buttons to the tips, detector, instructions and camera screens,
 * shows ads only while the "adsRemoved" preference is false, and starts the ad-removal flow.
 * onCreate calls com.b.a.a.a.c.a with this activity, loads the banner, wires the buttons and
 * prepares two interstitials. Each interstitial's close listener opens its target screen and then
 * reloads the ad. The ir-cam button goes through launchCamera, which on Android 6.0 and later may
 * first ask for the camera permission, leaving onRequestPermissionsResult to open CameraScene. The
 * a(String, g) callback stores "adsRemoved" as true and hides the ad views.
 */
package com.privirel.hiddencamerafinder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the four overrides at the bottom, only the two a overloads have bodies.
 */
public class MainActivity extends AppCompatActivity implements com.b.a.a.a.c.b {

    Button tipsButton,camButton,inforButton,irCamButton,adsFreeButton;
    /**
     * Built in onCreate and shared by launchCamera and onRequestPermissionsResult, so both open
     * the same CameraScene screen.
     */
    Intent cameraIntent;
   InterstitialAd cameraInterstitial,instructionsInterstitial;
    com.b.a.a.a.c billingProcessor;
    AdView adView;

    Context context = this;

    /**
     * On API 23 and above without the permission, this only issues the request and returns;
     * CameraScene is then started from onRequestPermissionsResult. Below API 23 permissions are
     * granted at install, so the screen opens directly.
     */
    private void launchCamera() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

            List<String> permissions = new ArrayList<String>();
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (!permissions.isEmpty()) {
                // Request code 111 must match the case handled in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 111);
            }

            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
           startActivity(cameraIntent);
            // Passing 0 for both animations opens the camera screen with no transition.
            overridePendingTransition(0, 0);
        }
        }else{

            startActivity(cameraIntent);
            overridePendingTransition(0, 0);
        }

    }
    public void loadCameraInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        cameraInterstitial.loadAd(adRequest);

    }

    public void loadInstructionsInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        instructionsInterstitial.loadAd(adRequest);

    }

    @Override
    public void onBackPressed(){

            super.onBackPressed();
        }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        billingProcessor = com.b.a.a.a.c.a(this, null, this);
        billingProcessor.c();

        // The banner is requested only when the stored flag is false at creation; otherwise adView
        // stays null.
        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        if(adRemoved==false) {
            adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
            adView.loadAd(adRequest);
    }
        tipsButton = findViewById(R.id.tips_btn);
        adsFreeButton = findViewById(R.id.adsfree_btn);
        camButton = findViewById(R.id.cam_btn);
        inforButton = findViewById(R.id.infor_btn);
        irCamButton = findViewById(R.id.ircam_btn);

        tipsButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, Tips.class);

                        startActivity(intent);
                    }
                }
        );
        camButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, CameraDetector.class);
                        startActivity(intent);
                    }
                }
        );
        adsFreeButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                       removeAds();
                    }
                }
        );

        cameraIntent = new Intent(this, CameraScene.class);

        irCamButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        launchCamera();

                    }
                }
        );
        inforButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                       Intent intent = new Intent(MainActivity.this, Instructions.class);
                        // The flag is re-read at click time, so a purchase made earlier in this
                        // session already suppresses the instructions interstitial.
                        Boolean adRemoved = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("adsRemoved", false);
                        if(adRemoved==false) {
                            if (instructionsInterstitial.isLoaded()) {
                                instructionsInterstitial.show();
                            } else {
                                startActivity(intent);
                            }

                        }else{
                            startActivity(intent);
                        }
                    }
                }
        );
        // Closing this ad opens CameraDetector and immediately requests a new ad, because a shown
        // interstitial must be reloaded before it can be shown again.
        cameraInterstitial = new InterstitialAd(getApplicationContext());
        cameraInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        cameraInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity( new Intent(MainActivity.this,CameraDetector.class));
                loadCameraInterstitial();
            }
        });

        loadCameraInterstitial();

        instructionsInterstitial = new InterstitialAd(getApplicationContext());
        // Both interstitials use the same interstitial_ad_unit_id string resource.
        instructionsInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        instructionsInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity( new Intent(MainActivity.this,Instructions.class));
                loadInstructionsInterstitial();
            }
        });

        loadInstructionsInterstitial();
        Boolean adRemoved1 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("adsRemoved", false);
        // Hides the ad-free button when an earlier purchase already set the flag.
        if(adRemoved1==true) {

            adsFreeButton.setVisibility(View.GONE);
        }



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 111: {

                // launchCamera requests only CAMERA, so the arrays hold one entry and CameraScene
                // starts at most once. If the request is interrupted, the arrays are empty and
                // nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                        startActivity(cameraIntent);
                        overridePendingTransition(0, 0);



                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                        // On denial, the camera screen is not opened and the user is sent to the
                        // app settings instead.
                        Toast.makeText(this,  "Please grant the camera permission from app settings!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void removeAds( ) {

        // Both checks must pass before a(this, "hcdcamfinderadremove") is called; if either fails,
        // the click does nothing.
        if (com.b.a.a.a.c.a(this) ) {
            if(billingProcessor.f()){
             billingProcessor.a(this, "hcdcamfinderadremove");
            }
        }

    }
    @Override
    public void f_() {

    }
    @Override
    public void b() {

    }
    /**
     * apply() writes "adsRemoved" asynchronously. Other screens pick up the flag the next time
     * they read it. adView can be null here when the flag was already true at onCreate, which is
     * why it is checked first.
     */
    @Override
    public void a(String s, com.b.a.a.a.g details) {
        Toast.makeText(this,"Ads are successfully removed"+ ", please restart the app for changes to take effect",Toast.LENGTH_LONG).show();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("adsRemoved",true).apply() ;
        adsFreeButton.setVisibility(View.GONE);
        if(adView!=null) {
            adView.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void a(int errorCode, Throwable error) {
        Toast.makeText(this,"Some Error occured in purchase" , Toast.LENGTH_LONG).show();
    }

}

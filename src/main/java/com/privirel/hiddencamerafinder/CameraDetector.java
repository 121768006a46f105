/*
 * Turns magnetometer events into a live readout: each event's field vector length is shown as text
 * and on a progress bar, then sorted into four bands that set the status message, its colour and
 * size, and, when unmuted, an alarm sound. The sensor listener is registered in onCreate,
 * onRestart and onResume and unregistered in onPause and onDestroy. An interstitial ad loaded in
 * onCreate can be shown on Back or Up, and closing it requests a new one and finishes the
 * activity. onStart shows an accuracy notice until the "check" preference is set to false.
 */
package com.privirel.hiddencamerafinder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CameraDetector extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor magnetometer;
    /**
     * Components of the latest sensor event; magnitude is their vector length, recomputed on every
     * event.
     */
    float valueX = 0;
    float valueY = 0;
    float valueZ = 0;
    double magnitude = 0;
    ProgressBar progressBar;
    TextView readingText;
    TextView statusText;
    MediaPlayer alarmPlayer;
    Button muteButton;
    /**
     * Starts true, so no alarm plays until the user taps the mute button once.
     */
    boolean muted = true;
    InterstitialAd interstitialAd;
    /**
     * Kept so the anonymous dialog listener in onStart can pass the activity to
     * setBooleanPreference.
     */
    Context context = this;

    /**
     * Writes one boolean to the default shared preferences; commit writes synchronously, so the
     * value is stored before the call returns.
     */
    public static void setBooleanPreference(String key, boolean value, Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(key, value);
        spe.commit();
    }

    /**
     * Unlike the "adsRemoved" reads elsewhere, a missing key here yields true, which is what makes
     * the notice in onStart appear on first run.
     */
    public static boolean getBooleanPreference(String key, Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        return sp.getBoolean(key, true);
    }

    /**
     * Requires interstitialAd to have been created in onCreate. Called there and again from
     * onAdClosed, so a fresh ad is requested after each one is shown.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * With ads enabled and an interstitial ready, Back shows the ad instead of leaving, and the
     * listener's onAdClosed then finishes the activity; in every other case Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isAdRemoved = sp.getBoolean("adsRemoved", false);
        if(!isAdRemoved) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_detector);
        // Keeps the display awake so the readings stay visible without touching the screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        statusText = findViewById(R.id.tvmsg);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
        // Closing the ad both queues the next ad and ends the activity, which is how Back and Up
        // leave this screen after an ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                finish();
            }
        });
        loadInterstitialAd();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isAdRemoved = sp.getBoolean("adsRemoved", false);
        if(!isAdRemoved) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        // The top band pins the bar at this maximum of 150; readings up to 140 are drawn at their
        // own value.
        progressBar.setMax(150);


        // Sampling period is given in microseconds
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            // 1000 requests about one event per millisecond.
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(CameraDetector.this, magnetometer,
                    1000);
        }else{
            // Without a magnetometer the activity asks to go back, but the rest of onCreate still
            // runs, so the views, alarm player and mute button are still set up.
            Toast.makeText(this, "Required Sensor Not found!", Toast.LENGTH_LONG).show();
            super.onBackPressed();
        }
        readingText = findViewById(R.id.textView);
        progressBar = findViewById(R.id.progressBar);
        // Created once per activity and released in onDestroy; onSensorChanged starts it whenever
        // one of the two sounding bands is hit while unmuted.
        alarmPlayer = MediaPlayer.create(this, R.raw.alarmsound);
        muteButton = findViewById(R.id.mute);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles muted and swaps the icon: onicon means sound is enabled, officon means
                // muted.
                if(muted == true) {
                    muted = false;
                    muteButton.setBackgroundResource(R.drawable.onicon);
                }
                else {
                    muted = true;
                    muteButton.setBackgroundResource(R.drawable.officon);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor events before the alarm player is released, since onSensorChanged uses the
        // player.
        sensorManager.unregisterListener(this);
        alarmPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up shows the interstitial when ready, and its close listener finishes the
                // activity; else Up finishes it at once.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                // Suppresses the transition animation for whichever exit happens.
                overridePendingTransition(0,0);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // No sensor events arrive while the activity is out of the foreground; onResume registers
        // the listener again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Uses the same 1000 microsecond sampling period as onCreate.
        sensorManager.registerListener(CameraDetector.this, magnetometer,
                1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(CameraDetector.this, magnetometer,
                1000);
    }

    /**
     * Example: values (60, 80, 0) give magnitude 100, which falls in the 90 to 140 band: orange
     * "Camera Detected", bar at 100, and alarm at volume 0.2 if unmuted.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        valueX = event.values[0];
        valueY = event.values[1];
        valueZ = event.values[2];
        magnitude = Math.sqrt(valueX*valueX + valueY*valueY + valueZ*valueZ);
        readingText.setText(String.valueOf((int)magnitude) + " μF");
        // Bands are below 54, 54 up to 90, 90 to 140 inclusive, and above 140; only the two
        // highest bands play the alarm, the top one louder.
        if(magnitude < 54){
            statusText.setText("No Camera Nearby");
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progbgcolor));
            statusText.setTextColor(Color.WHITE);
            statusText.setTextSize(20);
        }else if(magnitude >= 54 && magnitude < 90){
            statusText.setText("Computer/Tv/Mobile/Microphone/Remote Detected");
            statusText.setTextColor(Color.WHITE);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progbgcolor));
            statusText.setTextSize(14);
        }else if(magnitude >= 90 && magnitude <= 140){
            statusText.setText("Camera Detected");
            statusText.setTextColor(getResources().getColor(R.color.orange));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progbgcolor));
            statusText.setTextSize(22);
            alarmPlayer.setVolume(0.2f, 0.2f);
            if(!muted)
            {
                alarmPlayer.start();
            }
        }else if(magnitude > 140){
            statusText.setText("Speaker/High Radiations Detected");
            // Above 140 the bar is pinned at its maximum of 150 instead of the raw value, so a
            // reading of 300 shows a full bar.
            progressBar.setProgress(150);
            statusText.setTextColor(Color.RED);
            statusText.setTextSize(25);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progbgcolor));
            alarmPlayer.setVolume(0.4f, 0.4f);
            if(!muted)
            {
                alarmPlayer.start();
            }
        }
        // Covers the three lower bands; a reading of 50 sets the bar to 50.
        if(magnitude <= 140){
            progressBar.setProgress((int)magnitude);
        }
        if(magnitude < 1){magnitude =1;}

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the notice every time the activity starts until "Don't Show Again" stores false
        // under "check"; Ok only dismisses it.
        if(getBooleanPreference("check", context) == true) {
            new AlertDialog.Builder(this)
                    .setTitle("Important")
                    .setMessage("Readings may not be accurate it depends on mobile phone sensor capability in that case user intervention is required.If the readings are stuck at very high even when there is no Camera or any device nearby. Gently shake your mobile phone or try to initialize the sensors by pointing your phone up and rotate it in a figure 8 pattern.")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNegativeButton("Don\'t Show Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setBooleanPreference("check", false, context);
                        }
                    })
                    .setIcon(R.mipmap.ic_launcher)
                    .show();
        }
    }
}

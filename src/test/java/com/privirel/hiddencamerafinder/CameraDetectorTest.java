/*
 * Tests the magnetometer screen that home's cam_btn opens, feeding it readings through
 * Robolectric's shadow sensor manager and checking the shown reading, status text, status colour
 * and progress bar. Other tests cover the alarm and its mute button, the notice dialog, a device
 * with no magnetometer, and leaving by back or up with and without ads. Each test builds its
 * screens afresh through Flow.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CameraDetectorTest {
    private final SensorManager sensorManager =
            (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    /**
     * Created but not registered: only openWithMagnetometer adds it, so open() alone gives a
     * device without one.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private CameraDetector detector;

    @Before
    public void deviceHasTheAlarmSound() {
        // Registers the alarm resource's URI with a 1000 ms duration and no preparation delay, so
        // the shadow player can take it as a data source.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.privirel.hiddencamerafinder/" + R.raw.alarmsound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private CameraDetector open() {
        return Flow.tap(Flow.home(), R.id.cam_btn, CameraDetector.class);
    }

    private void openWithMagnetometer() {
        shadowOf(sensorManager).addSensor(magnetometer);
        detector = open();
    }

    /**
     * Sends one event with the given axes and checks all four views. The expected value is the
     * field's length, e.g. (30, 40, 0) gives √(900 + 1600) = 50.
     */
    private void read(float x, float y, float z, String reading, String status, int color, int progress) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[] {x, y, z}).build());
        assertEquals(reading, detector.readingText.getText().toString());
        assertEquals(status, detector.statusText.getText().toString());
        assertEquals(color, detector.statusText.getCurrentTextColor());
        assertEquals(progress, detector.progressBar.getProgress());
    }

    @Test
    public void readingsFallIntoTheirBandsAtTheEdges() {
        openWithMagnetometer();
        int orange = detector.getResources().getColor(R.color.orange);
        // Readings sit on either side of the band edges: 50 shows no camera, 54 the device band,
        // 90 and 140 both the orange camera band, and 141 the red band, where the bar is expected
        // at 150 rather than 141.
        read(30, 40, 0, "50 μF", "No Camera Nearby", Color.WHITE, 50);
        read(54, 0, 0, "54 μF", "Computer/Tv/Mobile/Microphone/Remote Detected", Color.WHITE, 54);
        read(0, 90, 0, "90 μF", "Camera Detected", orange, 90);
        read(0, 0, 140, "140 μF", "Camera Detected", orange, 140);
        read(141, 0, 0, "141 μF", "Speaker/High Radiations Detected", Color.RED, 150);
    }

    @Test
    public void alarmSoundsInTheUpperBandsOnlyWhenUnmuted() {
        openWithMagnetometer();
        int orange = detector.getResources().getColor(R.color.orange);
        // Muted is the starting state, so before the first click an upper-band reading plays
        // nothing.
        read(0, 0, 100, "100 μF", "Camera Detected", orange, 100);
        assertFalse(detector.alarmPlayer.isPlaying());

        detector.muteButton.performClick();
        assertEquals(R.drawable.onicon, shadowOf(detector.muteButton.getBackground()).getCreatedFromResId());
        read(0, 0, 100, "100 μF", "Camera Detected", orange, 100);
        assertTrue(detector.alarmPlayer.isPlaying());
        // Volume rises with the reading: 0.2 at 100 and 0.4 at 200.
        assertEquals(0.2f, shadowOf(detector.alarmPlayer).getLeftVolume(), 0.001f);
        read(0, 0, 200, "200 μF", "Speaker/High Radiations Detected", Color.RED, 150);
        assertEquals(0.4f, shadowOf(detector.alarmPlayer).getLeftVolume(), 0.001f);

        detector.muteButton.performClick();
        assertEquals(R.drawable.officon, shadowOf(detector.muteButton.getBackground()).getCreatedFromResId());
        assertTrue(detector.muted);

        // END is the shadow player's state after release, so destroying the screen must release
        // the alarm.
        detector.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(detector.alarmPlayer).getState());
    }

    @Test
    public void noticeShowsOnEachStartUntilDontShowAgain() {
        openWithMagnetometer();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Important", ((TextView) notice.findViewById(R.id.alertTitle)).getText().toString());
        // Dialog button clicks arrive through a posted message, so the looper is idled before the
        // preference is checked. The positive button leaves no check key.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Flow.preferences().contains("check"));

        openWithMagnetometer();
        notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The negative button is the don't-show-again choice: it stores check as false, so the
        // third open shows no dialog and the count of shown dialogs stays at two.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Flow.preferences().getBoolean("check", true));

        openWithMagnetometer();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutAMagnetometerItSaysSoAndLeaves() {
        // No sensor was added, so the screen must toast and finish during setup.
        CameraDetector detector = open();
        assertEquals("Required Sensor Not found!", ShadowToast.getTextOfLatestToast());
        assertTrue(detector.isFinishing());
    }

    @Test
    public void backAndUpLeaveThroughTheInterstitialOrStraightAwayWithoutAds() {
        openWithMagnetometer();
        detector.onBackPressed();
        assertTrue(detector.isFinishing());

        openWithMagnetometer();
        ActionBar actionBar = detector.getSupportActionBar();
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(detector).clickMenuItem(android.R.id.home);
        assertTrue(detector.isFinishing());

        openWithMagnetometer();
        // A fresh InterstitialAd never had loadAd called, so isLoaded is false and show does
        // nothing, yet up must still finish.
        detector.interstitialAd = new InterstitialAd(detector);
        shadowOf(detector).clickMenuItem(android.R.id.home);
        assertTrue(detector.isFinishing());

        // commit writes synchronously, so the next screen is built with ads removed.
        Flow.preferences().edit().putBoolean("adsRemoved", true).commit();
        openWithMagnetometer();
        detector.onBackPressed();
        assertTrue(detector.isFinishing());
    }
}

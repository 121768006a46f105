/*
 * Walks the app as it runs. splash builds the launcher Splash and advances the looper past its
 * delay, and home follows it to MainActivity. next and tap build whichever activity a screen
 * started, from the very intent it sent, after checking its class.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Follows the app from screen to screen as it starts them. */
final class Flow {
    private Flow() {
    }

    /**
     * Robolectric's application default preferences, where tests set adsRemoved and read check.
     */
    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The launcher's Splash, past its 4 s delay. */
    static Splash splash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return splash;
    }

    static MainActivity home() {
        return next(splash(), MainActivity.class);
    }

    /** The activity that from started last, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Taking the intent removes it from the queue, so each start can be followed once. If none
        // was started, it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T tap(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        return next(from, expected);
    }
}

/*
 * Checks that Splash hands on to MainActivity after its delay and finishes itself, both with ads
 * shown and with ads removed.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void withAdsHandsOnToHomeThroughTheInterstitialAndFinishes() {
        Splash splash = Flow.splash();
        Flow.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAdsRemovedHandsOnToHomeStraightAway() {
        // Committed before the splash is built, so it starts with ads removed.
        Flow.preferences().edit().putBoolean("adsRemoved", true).commit();
        Splash splash = Flow.splash();
        Flow.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}

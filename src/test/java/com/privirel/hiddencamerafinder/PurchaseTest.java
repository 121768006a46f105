/*
 * Drives the remove-ads button through the billing processor c. Its purchase call reports error
 * code 1 unless c.sells is set, in which case it reports a sale. Unpaid must toast and keep the
 * ads, while paid must store adsRemoved and hide both the button and the banner.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void storeAnswersUnpaidAgain() {
        // sells is static, so it is reset after each test to keep it from carrying into the next.
        com.b.a.a.a.c.sells = false;
    }

    @Test
    public void unpaidPurchaseShowsTheErrorAndKeepsTheAds() {
        MainActivity home = Flow.home();
        home.findViewById(R.id.adsfree_btn).performClick();
        assertEquals("Some Error occured in purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(Flow.preferences().getBoolean("adsRemoved", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.adsfree_btn).getVisibility());
    }

    @Test
    public void paidPurchaseRemovesTheAdsForGood() {
        com.b.a.a.a.c.sells = true;
        MainActivity home = Flow.home();
        home.findViewById(R.id.adsfree_btn).performClick();
        assertTrue(Flow.preferences().getBoolean("adsRemoved", false));
        assertEquals(View.GONE, home.findViewById(R.id.adsfree_btn).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.adView).getVisibility());
        // A freshly built home hides the button too, so the purchase persists.
        assertEquals(View.GONE, Flow.home().findViewById(R.id.adsfree_btn).getVisibility());
    }
}

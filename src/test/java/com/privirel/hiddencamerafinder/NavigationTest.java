/*
 * Follows home to Instructions and to Tips, and Tips to each room screen. It checks that every
 * screen shows its own text and that back finishes Instructions and Tips, both with ads shown and
 * with ads removed. The ads-removed cases commit the flag before home is built, so the remove-ads
 * button is expected to be gone.
 */
package com.privirel.hiddencamerafinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case, so exactly one view
     * may hold it.
     */
    private static void assertShows(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    private static void openInstructionsAndGoBack(MainActivity home) {
        Instructions instructions = Flow.tap(home, R.id.infor_btn, Instructions.class);
        assertShows(instructions, R.string.instructions_text);
        instructions.onBackPressed();
        assertTrue(instructions.isFinishing());
    }

    private static Tips openTipsAndTheChangingRoom() {
        Tips tips = Flow.tap(Flow.home(), R.id.tips_btn, Tips.class);
        // Opening a room leaves Tips unfinished beneath it; only back finishes it.
        assertShows(Flow.tap(tips, R.id.changingbtn, Changeroom.class), R.string.changeroom_tips);
        assertFalse(tips.isFinishing());
        tips.onBackPressed();
        assertTrue(tips.isFinishing());
        return tips;
    }

    @Test
    public void withAdsHomeOpensInstructionsThroughItsInterstitial() {
        MainActivity home = Flow.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adsfree_btn).getVisibility());
        openInstructionsAndGoBack(home);
    }

    @Test
    public void withAdsRemovedHomeHidesRemoveAdsAndOpensInstructionsStraightAway() {
        Flow.preferences().edit().putBoolean("adsRemoved", true).commit();
        MainActivity home = Flow.home();
        assertEquals(View.GONE, home.findViewById(R.id.adsfree_btn).getVisibility());
        openInstructionsAndGoBack(home);
    }

    @Test
    public void tipsOpensEachRoomWithItsTextAndLeavesThroughTheInterstitial() {
        // Tips is already finishing but still taps the other rooms. Each tap takes the intent it
        // just started, so each room is followed once.
        Tips tips = openTipsAndTheChangingRoom();
        assertShows(Flow.tap(tips, R.id.bathroombtn, Bathroom.class), R.string.bathroom_tips);
        assertShows(Flow.tap(tips, R.id.bedroombtn, Bedroom.class), R.string.bedroom_tips);
        assertShows(Flow.tap(tips, R.id.outsidebtn, Outside.class), R.string.outside_tips);
    }

    @Test
    public void withAdsRemovedTipsOpensTheChangingRoomAndLeavesStraightAway() {
        Flow.preferences().edit().putBoolean("adsRemoved", true).commit();
        openTipsAndTheChangingRoom();
    }
}

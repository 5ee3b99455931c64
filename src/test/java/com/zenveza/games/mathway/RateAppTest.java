/*
 * Tests RateApp through real riddle-screen launches, with each openRiddle call counting as one
 * launch in the same test's preferences.
 */
package com.zenveza.games.mathway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    private WordActivity riddle;

    /** Opens the riddle screen and returns the rate prompt it showed, or null. */
    private AlertDialog launch() {
        // Comparing the latest alert before and after the launch shows whether this launch raised
        // a new prompt; an unchanged reference means it raised none.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        riddle = App.openRiddle(0);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == before ? null : latest;
    }

    @Test
    public void promptsFromFifthLaunchLaterKeepsAskingNoThanksStops() {
        // Launches one to four stay below the threshold of five.
        for (int i = 1; i < 5; i++) {
            assertNull(launch());
        }
        AlertDialog prompt = launch();
        assertEquals("Rate Mathway", shadowOf(prompt).getTitle().toString());

        // "Remind me later" only dismisses the dialog, so the next launch, the sixth, prompts
        // again.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        App.idle();
        assertFalse(prompt.isShowing());
        AlertDialog again = launch();
        assertNotNull(again);
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();

        // After "No, thanks", the stored flag stops every later prompt.
        assertNull(launch());
    }

    @Test
    public void rateOpensStorePageAndStopsPrompts() {
        for (int i = 1; i < 5; i++) {
            launch();
        }
        AlertDialog prompt = launch();

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();

        Intent store = shadowOf(riddle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.zenveza.games.mathway"), store.getData());
        assertNull(launch());
    }
}

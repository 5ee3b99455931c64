/*
 * Tests how coins are earned from rewarded ads and how the interstitial ad ties into the
 * next-riddle button. Each test starts from 15 coins, and each watched rewarded ad adds 15 both on
 * screen and in the "coinpref" preferences. When offline, both ad entry points show the connection
 * message in an alert and leave coins unchanged. The ad classes used here finish at once inside
 * show(), so rewards and closes happen synchronously within the click.
 */
package com.zenveza.games.mathway;

import static com.zenveza.games.mathway.App.TIMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoinsAndAdsTest {

    private static void openCoinShopAndTapAd(WordActivity riddle) {
        riddle.findViewById(R.id.availablecoinText).performClick();
        // Idling lets the coin shop dialog be shown before its ad button is looked up.
        App.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.adcoinbtn).performClick();
    }

    @Test
    public void coinShopAdAddsFifteenCoins() {
        WordActivity riddle = App.openRiddle(0);

        openCoinShopAndTapAd(riddle);

        assertEquals("30", App.text(riddle, R.id.availablecoinText));
        assertEquals(30, App.storedCoins(riddle));
    }

    @Test
    public void viewAdsButtonAddsFifteenCoinsAndReloadsAd() {
        WordActivity riddle = App.openRiddle(0);

        riddle.findViewById(R.id.viewadsbtn).performClick();
        // Two taps giving 45 (15 + 15 + 15) show that the ad is loaded again after each show,
        // since a shown ad is left unloaded.
        riddle.findViewById(R.id.viewadsbtn).performClick();

        assertEquals("45", App.text(riddle, R.id.availablecoinText));
        assertEquals(45, App.storedCoins(riddle));
    }

    @Test
    public void offlineAdButtonsShowConnectionMessageAndAddNothing() {
        WordActivity riddle = App.openRiddle(0);
        ConnectivityManager connectivity = (ConnectivityManager) riddle.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ValidateInput treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String message = riddle.getString(R.string.connectionMsg);

        riddle.findViewById(R.id.viewadsbtn).performClick();
        AlertDialog fromButton = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(fromButton).getMessage().toString());

        openCoinShopAndTapAd(riddle);
        AlertDialog fromShop = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog proves that the shop's ad button raised its own alert, rather than
        // the earlier alert still counting as the latest one.
        assertTrue(fromShop != fromButton);
        assertEquals(message, shadowOf(fromShop).getMessage().toString());

        assertEquals("15", App.text(riddle, R.id.availablecoinText));
        assertEquals(15, App.storedCoins(riddle));
    }

    @Test
    public void nextAfterThirdRiddleShowsInterstitialWhoseCloseOpensRiddleFour() {
        // With two riddles solved, the player is on riddle 3, whose answer is × followed by +.
        WordActivity riddle = App.openRiddle(2);
        App.tapOperators(riddle, TIMES, '+');
        App.waitForDialog();
        assertTrue(riddle.checkForInterestitialAdLoaded());

        ShadowDialog.getLatestDialog().findViewById(R.id.nextbtn).performClick();

        // Clicking next shows the loaded interstitial, which closes at once and leaves the ad
        // unloaded; its close then leads to riddle 4.
        assertFalse(riddle.checkForInterestitialAdLoaded());
        Intent next = shadowOf(riddle).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Riddle 4 / 8", App.text(App.open(WordActivity.class, next), R.id.runningPuzzleTxt));
    }
}

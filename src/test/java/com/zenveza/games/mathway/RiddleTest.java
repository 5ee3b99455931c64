/*
 * Tests the riddle screen end to end: the layout of the first riddle, answering by tapping
 * operators into slots, coins paid per riddle, hints, restored state, moving to the next riddle or
 * to the finish screen, and dialogs on small screens. An answer is judged as soon as every slot is
 * filled. Progress for a right answer is checked at once, while its coins and the solved dialog
 * are checked after App.waitForDialog lets the 700 ms pass. Slot cells are read through the
 * adapter's getView, so their colours reflect that adapter's flags.
 */
package com.zenveza.games.mathway;

import static com.zenveza.games.mathway.App.DIVIDE;
import static com.zenveza.games.mathway.App.TIMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RiddleTest {

    /**
     * Slot backgrounds are ColorDrawables, so their colour can be compared with the colour
     * resources.
     */
    private static int color(GridView grid, int position) {
        return ((ColorDrawable) App.cell(grid, position).getBackground()).getColor();
    }

    private static int drawableOf(Dialog dialog, int viewId) {
        // Reads which drawable resource a dialog view's background was created from.
        return shadowOf(dialog.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    @Test
    public void riddleScreenShowsFirstRiddle() {
        WordActivity riddle = App.openRiddle(0);

        assertEquals("Riddle 1 / 8", App.text(riddle, R.id.runningPuzzleTxt));
        assertEquals("3 ? 4 ? 2 = 11", App.text(riddle, R.id.puzzleImg));
        // The two blanks are the two ? marks that riddle 1 needs filled.
        assertEquals("  ", App.slots(riddle));
        GridView operators = riddle.findViewById(R.id.ansAlfaView);
        assertEquals(4, operators.getAdapter().getCount());
        assertEquals("" + DIVIDE + TIMES + "+-", "" + App.cell(operators, 0).getText() + App.cell(operators, 1).getText()
                + App.cell(operators, 2).getText() + App.cell(operators, 3).getText());
        assertEquals("15", App.text(riddle, R.id.availablecoinText));
        // The first row of operator buttons ends within the grid's height, so it is not cut off.
        assertTrue(operators.getChildAt(0).getBottom() <= operators.getHeight());
        assertTrue(((ViewGroup) riddle.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void rightAnswerStoresProgressPaysCoinsAndShowsSolvedDialog() {
        WordActivity riddle = App.openRiddle(0);
        // Entering + then × gives 3+4×2, which evaluates to 11 because × is applied first.
        App.tapOperators(riddle, '+', TIMES);

        assertEquals("+" + TIMES, App.slots(riddle));
        GridView slots = riddle.findViewById(R.id.ansWordGridView);
        assertEquals(riddle.getColor(R.color.slot_right), color(slots, 0));
        assertEquals(1, App.progress(riddle));

        App.waitForDialog();
        // A normal riddle pays 2 coins, so 15 + 2 = 17, and the dialog shows the coinplus1
        // drawable.
        assertEquals(17, App.storedCoins(riddle));
        Dialog solved = ShadowDialog.getLatestDialog();
        assertEquals("3+4" + TIMES + "2 = 11", ((TextView) solved.findViewById(R.id.correctAnsGrid)).getText().toString());
        assertEquals(R.drawable.coinplus1, drawableOf(solved, R.id.coinplus1));
    }

    @Test
    public void jackpotRiddlePaysTenCoins() {
        // Riddle 5 is a jackpot riddle, marked by jackpot1, and pays 10 coins: 15 + 10 = 25, with
        // coinplus2 shown in the same dialog view.
        WordActivity riddle = App.openRiddle(4);
        assertEquals("Riddle 5 / 8", App.text(riddle, R.id.runningPuzzleTxt));
        assertEquals(R.drawable.jackpot1, shadowOf(riddle.findViewById(R.id.jackpot1Img).getBackground()).getCreatedFromResId());

        App.tapOperators(riddle, '+', TIMES, '-');
        App.waitForDialog();

        assertEquals(25, App.storedCoins(riddle));
        assertEquals(R.drawable.coinplus2, drawableOf(ShadowDialog.getLatestDialog(), R.id.coinplus1));
    }

    @Test
    public void wrongAnswerIsMarkedAndFilledSlotClearsOnTap() {
        WordActivity riddle = App.openRiddle(0);
        App.tapOperators(riddle, '-', '-');

        GridView slots = riddle.findViewById(R.id.ansWordGridView);
        // Filling both slots with - gives 3-4-2, which is not 11, so slot 1 turns wrong, no dialog
        // follows and progress stays 0.
        assertEquals(riddle.getColor(R.color.slot_wrong), color(slots, 1));
        App.waitForDialog();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, App.progress(riddle));

        // Tapping a filled slot clears it back to blank, and the next operator then fills the
        // leftmost blank.
        App.tapSlot(riddle, 0);
        assertEquals(" -", App.slots(riddle));
        assertEquals(riddle.getColor(R.color.slot_blank), color(slots, 0));

        App.tapOperators(riddle, '+');
        assertEquals("+-", App.slots(riddle));
    }

    @Test
    public void hintFillsLeftmostBlankLockedForFifteenCoinsElseOpensCoinShop() {
        WordActivity riddle = App.openRiddle(0);
        // A hint costs all 15 starting coins and fills the leftmost blank with its right operator;
        // tapping that slot afterwards does not clear it.
        riddle.findViewById(R.id.hintbtn).performClick();
        assertEquals("+ ", App.slots(riddle));
        assertEquals("0", App.text(riddle, R.id.availablecoinText));
        assertEquals(0, App.storedCoins(riddle));
        App.tapSlot(riddle, 0);
        assertEquals("+ ", App.slots(riddle));

        // With 0 coins, the hint changes no slot and opens the coin shop instead, which is
        // recognised by its ad button.
        riddle.findViewById(R.id.hintbtn).performClick();
        App.idle();
        assertEquals("+ ", App.slots(riddle));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.adcoinbtn));
    }

    @Test
    public void reopenedRiddleRestoresSlotsHintsAndCoins() {
        // Riddle 8 has three slots; after one hint and one tap, the screen is opened again.
        WordActivity riddle = App.openRiddle(7);
        riddle.findViewById(R.id.hintbtn).performClick();
        App.tapOperators(riddle, '-');
        assertEquals("+- ", App.slots(riddle));

        // Reopening restores the filled slots, the hinted slot and the coin count left after the
        // hint; of the two taps, only the hinted slot 0 keeps its operator.
        WordActivity reopened = App.openRiddle(0);

        assertEquals("Riddle 8 / 8", App.text(reopened, R.id.runningPuzzleTxt));
        assertEquals("+- ", App.slots(reopened));
        assertEquals("0", App.text(reopened, R.id.availablecoinText));
        App.tapSlot(reopened, 0);
        App.tapSlot(reopened, 1);
        assertEquals("+  ", App.slots(reopened));
    }

    @Test
    public void nextOpensFollowingRiddle() {
        WordActivity riddle = App.openRiddle(0);
        App.tapOperators(riddle, '+', TIMES);
        App.waitForDialog();

        ShadowDialog.getLatestDialog().findViewById(R.id.nextbtn).performClick();

        Intent next = shadowOf(riddle).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), next.getComponent().getClassName());
        WordActivity second = App.open(WordActivity.class, next);
        assertEquals("Riddle 2 / 8", App.text(second, R.id.runningPuzzleTxt));
        // The following riddle starts again with blank slots.
        assertEquals("  ", App.slots(second));
    }

    @Test
    public void nextAfterLastRiddleOpensFinish() {
        WordActivity riddle = App.openRiddle(7);
        // Solving riddle 8, the last of 8, makes next open the finish screen and stores progress
        // 8.
        App.tapOperators(riddle, '+', TIMES, '-');
        App.waitForDialog();

        ShadowDialog.getLatestDialog().findViewById(R.id.nextbtn).performClick();

        assertEquals(FinishActivity.class.getName(), shadowOf(riddle).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, App.progress(riddle));
    }

    @Test
    public void solvedDialogWaitsWhileScreenIsLeftDuringDelay() {
        MainActivity main = App.start();
        main.findViewById(R.id.puzzleBtnFlip).performClick();
        ActivityController<WordActivity> screen = Robolectric.buildActivity(WordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        App.tapOperators(screen.get(), '+', TIMES);
        // If the screen is left before the 700 ms pass, the coins and the solved dialog still
        // arrive once the screen is restarted and resumed.
        screen.pause().stop().saveInstanceState(new Bundle());

        App.waitForDialog();
        screen.restart().resume();
        App.idle();

        assertEquals(17, App.storedCoins(main));
        assertEquals("3+4" + TIMES + "2 = 11", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.correctAnsGrid)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void dialogsOpenOnLowDensityScreen() {
        WordActivity riddle = App.openRiddle(0);
        App.tapOperators(riddle, '+', TIMES);
        App.waitForDialog();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.nextbtn));

        riddle.findViewById(R.id.availablecoinText).performClick();
        App.idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.adcoinbtn));
    }
}

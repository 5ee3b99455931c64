/*
 * Test helpers that start activities through Robolectric and act on them through their views.
 * openRiddle follows the player's path: it starts MainActivity, may set the stored progress in the
 * permanent database, clicks the home play button and builds the activity that click started. The
 * other helpers tap operators and slots by adapter position, read cell text and stored coins, and
 * run the main looper so that posted and delayed work executes.
 */
package com.zenveza.games.mathway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zenveza.games.mathway.library.DataBaseHelper;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app as a player does: from the launcher activity to the riddle screen. */
final class App {

    /**
     * These are the division and multiplication signs, which match the first two operator buttons.
     */
    static final char DIVIDE = '\u00f7', TIMES = '\u00d7';

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app, stores {@code solved} riddles as done, and opens the riddle screen from the home flipper. */
    static WordActivity openRiddle(int solved) {
        MainActivity main = start();
        if (solved > 0) {
            // Progress is written after MainActivity's setup has created the databases and before
            // the play click, so the riddle that opens is number solved + 1.
            new DataBaseHelper(main, "wordmarshalperm.db", "").updateLastPuzzle(solved);
        }
        main.findViewById(R.id.puzzleBtnFlip).performClick();
        return open(WordActivity.class, shadowOf(main).getNextStartedActivity());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int progress(Activity activity) {
        return new DataBaseHelper(activity, "wordmarshalperm.db", "").getCompletedWordID();
    }

    /** Taps the operator buttons ÷ × + - by their sign. */
    static void tapOperators(WordActivity riddle, char... signs) {
        GridView operators = riddle.findViewById(R.id.ansAlfaView);
        for (char sign : signs) {
            // The position follows the button order ÷ × + -, so '+' taps position 2; a sign not in
            // that string gives -1.
            int position = "\u00f7\u00d7+-".indexOf(sign);
            operators.performItemClick(null, position, position);
        }
    }

    static void tapSlot(WordActivity riddle, int position) {
        ((GridView) riddle.findViewById(R.id.ansWordGridView)).performItemClick(null, position, position);
    }

    static TextView cell(GridView grid, int position) {
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    static String slots(WordActivity riddle) {
        GridView grid = riddle.findViewById(R.id.ansWordGridView);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            text.append(cell(grid, i).getText());
        }
        return text.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static long storedCoins(Activity activity) {
        // 15 is the default when nothing is stored, and it matches the starting coins that a fresh
        // riddle screen shows.
        return activity.getSharedPreferences("coinpref", 0).getLong("coinKey", 15);
    }

    /** Lets the 700 ms before the solved dialog pass. */
    static void waitForDialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

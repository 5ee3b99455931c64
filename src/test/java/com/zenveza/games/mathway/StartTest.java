/*
 * Tests the launcher activity's startup and its navigation. MainActivity's setup creates two
 * databases: wordmarshal.db holds the 8 riddles in table wordmain, and wordmarshalperm.db holds
 * progress and a data version. A lower stored version, 0 here, makes the next start rebuild the
 * riddle database while keeping progress. The play button leads to the riddle screen, or to the
 * finish screen once all 8 riddles are solved, and the finish screen's home button leads back.
 */
package com.zenveza.games.mathway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.zenveza.games.mathway.library.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartCopiesBothDatabasesAndShowsHome() {
        MainActivity main = App.start();

        assertTrue(main.getDatabasePath("wordmarshalperm.db").exists());
        assertTrue(main.getDatabasePath("wordmarshal.db").exists());
        assertEquals(8, new DataBaseHelper(main, "wordmarshal.db", "wordmain").getWordCount());
        // A first start begins at version 1 with no riddle solved.
        assertEquals(1, new DataBaseHelper(main, "wordmarshalperm.db", "").getDatabaseVer());
        assertEquals(0, App.progress(main));
        assertTrue(main.findViewById(R.id.puzzleBtnFlip).isShown());
    }

    @Test
    public void laterStartKeepsProgress() {
        MainActivity main = App.start();
        // A second start keeps the existing permanent database, so the stored 3 survives.
        new DataBaseHelper(main, "wordmarshalperm.db", "").updateLastPuzzle(3);

        MainActivity again = App.start();

        assertEquals(3, App.progress(again));
    }

    @Test
    public void lowerStoredVersionRecreatesRiddlesAndKeepsProgress() {
        MainActivity main = App.start();
        // Version 0 is below the current 1, which marks the riddle data as outdated.
        new DataBaseHelper(main, "wordmarshalperm.db", "").updateDataBaseVer(0);
        new DataBaseHelper(main, "wordmarshalperm.db", "").updateLastPuzzle(2);
        SQLiteDatabase riddles = SQLiteDatabase.openDatabase(main.getDatabasePath("wordmarshal.db").getPath(), null, 0);
        // Leaving only riddle 1 shows that the riddles are rebuilt when 8 rows come back after the
        // next start.
        riddles.execSQL("delete from wordmain where word_id > 1");
        riddles.close();

        MainActivity again = App.start();

        assertEquals(8, new DataBaseHelper(again, "wordmarshal.db", "wordmain").getWordCount());
        assertEquals(1, new DataBaseHelper(again, "wordmarshalperm.db", "").getDatabaseVer());
        assertEquals(2, App.progress(again));
    }

    @Test
    public void playOpensRiddleScreenOrFinishWhenAllSolved() {
        MainActivity main = App.start();
        main.findViewById(R.id.puzzleBtnFlip).performClick();
        assertEquals(WordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Progress 8 equals the riddle count, so play goes to the finish screen.
        new DataBaseHelper(main, "wordmarshalperm.db", "").updateLastPuzzle(8);
        MainActivity allSolved = App.start();
        allSolved.findViewById(R.id.puzzleBtnFlip).performClick();
        assertEquals(FinishActivity.class.getName(), shadowOf(allSolved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishHomeButtonOpensHome() {
        new DataBaseHelper(App.start(), "wordmarshalperm.db", "").updateLastPuzzle(8);
        MainActivity allSolved = App.start();
        allSolved.findViewById(R.id.puzzleBtnFlip).performClick();
        FinishActivity finish = App.open(FinishActivity.class, shadowOf(allSolved).getNextStartedActivity());

        finish.findViewById(R.id.gotohomebtn).performClick();

        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(finish.findViewById(R.id.trofy).isShown());
        // The congo view's layout height is smaller than the completedtext view's.
        assertTrue(finish.findViewById(R.id.congo).getLayoutParams().height < finish.findViewById(R.id.completedtext).getLayoutParams().height);
    }
}

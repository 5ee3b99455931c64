/*
 * Runs the home screen: on launch it checks two database files through DataBaseHelper, sizes the
 * title images and the play button to the screen, and sends a tap to the finish screen or the word
 * screen. wordmarshalperm.db supplies a version number and a completed word ID, and wordmarshal.db
 * is deleted and recreated when that version is behind or when wordmarshalperm.db is absent. The
 * word count and completed ID are read once, after the database step, and the tap handler compares
 * them.
 */
package com.zenveza.games.mathway;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenveza.games.mathway.library.DataBaseHelper;

public class MainActivity extends Activity {

    ImageView hometitle1, hometitle3, hometitle4, spellbtn, spellbtn1, aerodown1, aerodown2, puzzlebtn, puzzlebtn1;
    float baseDeviceHeight = 683.42857143f;
    float baseDeviceWidth = 411.42857143f;
    /**
     * Target version for wordmarshal.db; raising it makes the next launch delete and recreate that
     * file whenever wordmarshalperm.db exists and reports a lower version.
     */
    int newDataBaseVersion = 1;
    ViewFlipper spellBtnFlip, aerodownFlip, puzzleBtnFlip;
    TextView testText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = wm.getDefaultDisplay();
        mDisplay.getMetrics(metrics);
        float density = metrics.density;
        float deviceWidth = metrics.widthPixels / density;
        float deviceHeight = metrics.heightPixels / density;

        DataBaseHelper checkDB = new DataBaseHelper(this, "wordmarshalperm.db", "");
        // When checkDataBase returns true, only wordmarshal.db may be rebuilt, and only if the
        // stored version is below newDataBaseVersion; when it returns false, both files are
        // created.
        if (checkDB.checkDataBase() == true) {


            if (checkDB.getDatabaseVer() < newDataBaseVersion) {

                DataBaseHelper oldDataBase = new DataBaseHelper(this, "wordmarshal.db", "");
                // The outdated wordmarshal.db is deleted before createDatabase is asked to produce
                // it again.
                oldDataBase.db_delete();

                try {
                    oldDataBase.createDatabase("wordmarshal.db");
                    // Only a recreated database is marked current, so a failure retries next launch.
                    checkDB.updateDataBaseVer(newDataBaseVersion);
                } catch (Exception e) {

                }
            }

        } else {
            try {
                // On this path wordmarshalperm.db is created and wordmarshal.db is deleted and
                // recreated, but updateDataBaseVer is not called.
                checkDB.createDatabase("wordmarshalperm.db");
                DataBaseHelper createSYSDB = new DataBaseHelper(this, "wordmarshal.db", "");
                createSYSDB.db_delete();
                createSYSDB.createDatabase("wordmarshal.db");

            } catch (Exception e) {

            }

        }
        hometitle1 = findViewById(R.id.hometitle1);
        hometitle3 = findViewById(R.id.hometitle3);
        hometitle4 = findViewById(R.id.hometitle4);
        puzzleBtnFlip = findViewById(R.id.puzzleBtnFlip);
        puzzlebtn = findViewById(R.id.puzzlebtn);
        puzzlebtn1 = findViewById(R.id.puzzlebtn1);

        // The cast requires each title's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hometitle1.getLayoutParams();

        params.setMargins(0, (int) ((60 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        hometitle1.setLayoutParams(params);
        hometitle1.getLayoutParams().height = (int) ((70 * density) * deviceHeight / baseDeviceHeight);
        hometitle1.getLayoutParams().width = (int) ((390 * density) * deviceWidth / baseDeviceWidth);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) hometitle3.getLayoutParams();

        params2.setMargins(0, (int) ((15 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        hometitle3.setLayoutParams(params2);
        hometitle3.getLayoutParams().height = (int) ((70 * density) * deviceHeight / baseDeviceHeight);
        hometitle3.getLayoutParams().width = (int) ((360 * density) * deviceWidth / baseDeviceWidth);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) hometitle4.getLayoutParams();

        params3.setMargins(0, (int) ((20 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        hometitle4.setLayoutParams(params3);
        hometitle4.getLayoutParams().height = (int) ((45 * density) * deviceHeight / baseDeviceHeight);
        hometitle4.getLayoutParams().width = (int) ((290 * density) * deviceWidth / baseDeviceWidth);

        // The two button images get only a size, with no cast or margin; their distance from the
        // titles comes from the margin set on puzzleBtnFlip below.
        puzzlebtn.getLayoutParams().width = (int) ((220 * density) * deviceWidth / baseDeviceWidth);
        puzzlebtn.getLayoutParams().height = (int) ((90 * density) * deviceHeight / baseDeviceHeight);
        puzzlebtn1.getLayoutParams().width = (int) ((220 * density) * deviceWidth / baseDeviceWidth);
        puzzlebtn1.getLayoutParams().height = (int) ((90 * density) * deviceHeight / baseDeviceHeight);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) puzzleBtnFlip.getLayoutParams();

        params4.setMargins(0, (int) ((70 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        puzzleBtnFlip.setLayoutParams(params4);

        testText = findViewById(R.id.textView);
        testText.setText("");

        // Both counts are read once and captured as finals after the database step above, so the
        // tap handler compares the values from this onCreate, not ones read at tap time.
        final int totalWord = new DataBaseHelper(this, "wordmarshal.db", "wordmain").getWordCount();
        final int completedWord = checkDB.getCompletedWordID();


        puzzleBtnFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equality is the only finish test: with 40 words in wordmain and a completed ID
                // of 40, FinishActivity opens; at 39, or any other mismatch, WordActivity opens.
                if (totalWord == completedWord) {
                    Intent mainIntent = new Intent(getApplicationContext(), FinishActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);

                } else {
                    Intent mainIntent = new Intent(getApplicationContext(), WordActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                }

            }
        });


    }



}

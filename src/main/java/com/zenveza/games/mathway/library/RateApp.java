/*
 * Keeps a launch counter in the "rateapp" preferences and, once the counter reaches
 * LAUNCHES_UNTIL_PROMPT, shows a three-button rating dialog on each call. "Rate" and "No, thanks"
 * both set "dontshowagain", which makes every later call return at once. "Remind me later" only
 * dismisses the dialog, so the next call prompts again. The counter is committed before the
 * threshold check, so a call that shows the dialog has already been counted.
 */
package com.zenveza.games.mathway.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zenveza.games.mathway.R;

/**
 * Counts riddle screen launches and, from LAUNCHES_UNTIL_PROMPT on, asks the player to rate the
 * game on its store page, until the player rates or refuses.
 */
public class RateApp {

    /**
     * The counting starts at 1, so the fifth call is the first to prompt, because launchCount is 5
     * there.
     */
    static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("rateapp", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        // A missing counter reads as 0, so the first call stores 1.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        prefs.edit().putLong("launch_count", launchCount).commit();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            String appName = context.getString(R.string.app_name);
            new AlertDialog.Builder(context)
                    .setTitle("Rate " + appName)
                    .setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate " + appName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("dontshowagain", true).commit();
                            // The market: scheme opens the store listing for this app's own
                            // package name.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        }
                    })
                    .setNeutralButton("Remind me later", null)
                    .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("dontshowagain", true).commit();
                        }
                    })
                    .show();
        }
    }
}

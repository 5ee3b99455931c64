/*
 * Shows the end screen: it inflates the finish layout, sizes a trophy, two images and a home
 * button to the current screen, and returns to MainActivity when the button is tapped. Each size
 * is a design value in dp times density times the ratio of the screen's dp size to a reference
 * screen of 411.43 by 683.43 dp.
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

public class FinishActivity extends Activity {

    ImageView trofy, congo, completedtext, gotohomebtn;
    /**
     * Reference screen size in dp; every dimension below is scaled by deviceHeight or deviceWidth
     * over these, so on a screen of exactly this size the design values come out unchanged.
     */
    float baseDeviceHeight = 683.42857143f;
    float baseDeviceWidth = 411.42857143f;
    int newDataBaseVersion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The findViewById calls below need the layout inflated first; requestWindowFeature has to
        // run before this call.
        setContentView(R.layout.activity_finish);

        // Device dimensions in dp
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = wm.getDefaultDisplay();
        mDisplay.getMetrics(metrics);
        float density = metrics.density;
        float deviceWidth = metrics.widthPixels / density;
        float deviceHeight = metrics.heightPixels / density;

        trofy = findViewById(R.id.trofy);
        congo = findViewById(R.id.congo);
        completedtext = findViewById(R.id.completedtext);
        gotohomebtn = findViewById(R.id.gotohomebtn);
        // The cast requires the trophy's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) trofy.getLayoutParams();

        // Example: on a 360 x 640 dp screen at density 3, this margin is 36 * 3 * 640 / 683.43 ≈
        // 101.1, truncated to 101 px, and the width below is 150 * 3 * 360 / 411.43 = 393.75,
        // truncated to 393 px.
        params.setMargins(0, (int) ((36 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        trofy.setLayoutParams(params);
        // Height and width are written into the params object just attached; this happens before
        // the first layout pass, so those values are used when the view is first measured.
        trofy.getLayoutParams().height = (int) ((150 * density) * deviceHeight / baseDeviceHeight);
        trofy.getLayoutParams().width = (int) ((150 * density) * deviceWidth / baseDeviceWidth);


        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) congo.getLayoutParams();

        params2.setMargins(0, (int) ((10 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        congo.setLayoutParams(params2);
        congo.getLayoutParams().height = (int) ((90 * density) * deviceHeight / baseDeviceHeight);
        congo.getLayoutParams().width = (int) ((300 * density) * deviceWidth / baseDeviceWidth);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) completedtext.getLayoutParams();

        params3.setMargins(0, (int) ((10 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        completedtext.setLayoutParams(params3);
        completedtext.getLayoutParams().height = (int) ((110 * density) * deviceHeight / baseDeviceHeight);
        completedtext.getLayoutParams().width = (int) ((300 * density) * deviceWidth / baseDeviceWidth);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) gotohomebtn.getLayoutParams();

        params4.setMargins(0, (int) ((20 * density) * deviceHeight / baseDeviceHeight), 0, 0);

        gotohomebtn.setLayoutParams(params4);
        gotohomebtn.getLayoutParams().height = (int) ((90 * density) * deviceHeight / baseDeviceHeight);
        gotohomebtn.getLayoutParams().width = (int) ((220 * density) * deviceWidth / baseDeviceWidth);

        gotohomebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, if a MainActivity is already in the task, the activities above
                // it, this one included, are finished rather than a second home screen being
                // stacked on top.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });
    }
}

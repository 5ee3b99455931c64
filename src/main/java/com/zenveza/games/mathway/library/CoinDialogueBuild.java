/*
 * Builds a cancelable dialog from the dialogue_shopcoin layout, resizes its views for the current
 * screen, and wires adcoinbtn to a rewarded ad run by the host WordActivity. Each size and margin
 * is a design value for a 411.43 × 683.43 dp reference screen, multiplied by density and by the
 * ratio of the screen's dp size to that reference, so views keep their share of the screen. The
 * button checks connectivity, then either shows an ad the activity already holds or asks the
 * activity to load one.
 */
package com.zenveza.games.mathway.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenveza.games.mathway.R;
import com.zenveza.games.mathway.WordActivity;

public class CoinDialogueBuild extends DialogFragment{
    float baseDeviceWidth = 411.42856f;
    float baseDeviceHeight = 683.42856f;

    LinearLayout mainLayout;
    LinearLayout adcoinback;
    ImageView shop, adcoinbtn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        setCancelable(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Density is not truncated, so 2.625 stays 2.625 and 0.75 stays 0.75.
        float density = displayMetrics.density;
        // 1080 px at density 2 gives 540 dp, so the later formulas yield 2 * 540 / 411.43 times
        // the design value, in pixels.
        float dpWidth = displayMetrics.widthPixels / density;
        float dpHeight = displayMetrics.heightPixels / density;

        View v = inflater.inflate(R.layout.dialogue_shopcoin, null);
        mainLayout = v.findViewById(R.id.mainLayout);
        adcoinback = v.findViewById(R.id.adcoinback);
        shop = v.findViewById(R.id.shop);
        adcoinbtn = v.findViewById(R.id.adcoinbtn);

        //MainLayout Height
        mainLayout.getLayoutParams().height = (int)(150 * density * dpHeight / baseDeviceHeight);

        //AdCoinBack
        LinearLayout.LayoutParams AdCoinLayoutParams = (LinearLayout.LayoutParams)adcoinback.getLayoutParams();
        // Side margins scale with width and the top margin with height; the cast to
        // LinearLayout.LayoutParams requires adcoinback's parent in the layout to be a
        // LinearLayout.
        AdCoinLayoutParams.setMargins((int)(2 * density * dpWidth / baseDeviceWidth), (int)(10 * density * dpHeight / baseDeviceHeight), (int)(2 * density * dpWidth / baseDeviceWidth), 0);
        adcoinback.setLayoutParams(AdCoinLayoutParams);

        //Shop
        LinearLayout.LayoutParams shopLayoutParams = (LinearLayout.LayoutParams)shop.getLayoutParams();
        shopLayoutParams.setMargins(0, (int)(10 * density * dpHeight / baseDeviceHeight), 0, 0);
        shop.setLayoutParams(shopLayoutParams);

        shop.getLayoutParams().height = (int)(60 * density * dpHeight / baseDeviceHeight);
        // Example: at 1080 px wide and density 2.625, dpWidth is 411.43, so the width is 170 ×
        // 2.625 × 411.43 / 411.43 = 446.25, stored as 446 px.
        shop.getLayoutParams().width = (int)(170 * density * dpWidth / baseDeviceWidth);

        //adcoinbtn
        LinearLayout.LayoutParams adcoinbtnLayoutParams = (LinearLayout.LayoutParams)adcoinbtn.getLayoutParams();
        adcoinbtnLayoutParams.setMargins((int) (245 * density * dpWidth/baseDeviceWidth), 0, (int)(20 * density * dpWidth / baseDeviceWidth), 0);
        adcoinbtn.setLayoutParams(adcoinbtnLayoutParams);

        adcoinbtn.getLayoutParams().height = (int)(45 * density * dpHeight / baseDeviceHeight);
        adcoinbtn.getLayoutParams().width = (int)(110 * density * dpWidth / baseDeviceWidth);

        adcoinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValidateInput validateInput = new ValidateInput();

                // With no connection only an alert with the connectionMsg text appears and no ad
                // is shown or requested.
                if(!validateInput.isOnline(view.getContext())){
                    AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
                    alertDialog.setMessage(getResources().getString(R.string.connectionMsg));
                    alertDialog.show();
                }else{

                    // The host must be a WordActivity; under any other host this cast throws
                    // ClassCastException.
                    WordActivity wordClient = (WordActivity) getActivity();
                    if(wordClient.checkForRewardedAdLoaded()){
                        wordClient.showRewardedAd(view);
                    }else{
                        Toast.makeText(getActivity(), "Ad is loading now, please try again later .",
                                Toast.LENGTH_LONG).show();
                        // Connectivity is checked again before a load request; when it passes,
                        // isAdLoadedAfterBtn is set to true on the activity before the new
                        // rewarded ad load starts, while the toast asks the user to tap again.
                        if(validateInput.isOnline(view.getContext())){
                            wordClient.isAdLoadedAfterBtn = true;
                            wordClient.loadRewardedVideoAd();
                        }
                    }

                }

            }
        });

        builder.setView(v);

        return builder.create();
    }

}

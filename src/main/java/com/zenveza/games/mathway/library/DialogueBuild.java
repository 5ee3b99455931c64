/*
 * Builds a dialog that back and outside taps cannot dismiss, showing the correctAns argument in
 * correctAnsGrid and a coin image chosen by the isJackpot argument. Views are sized by the same
 * reference-screen formula as the coin dialog. The next button reads the word count and the last
 * completed puzzle id through two DataBaseHelper instances, may show an interstitial on every
 * third completed id, and otherwise starts FinishActivity or a new WordActivity.
 */
package com.zenveza.games.mathway.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveza.games.mathway.FinishActivity;
import com.zenveza.games.mathway.R;
import com.zenveza.games.mathway.WordActivity;

public class DialogueBuild  extends DialogFragment {
    float baseDeviceWidth = 411.42856f;
    float baseDeviceHeight = 683.42856f;

    TextView correctAnsGrid;
    ImageView nextbtn, thewordwas, excellent, coinplus1;

    LinearLayout dailoguebackLay, backofdialogue, btnlinearlay;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // With back and outside taps ignored, nextbtn is the only control here that leads on.
        setCancelable(false);

        //Get the device's dimen width & height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Density as it is, as in the coin dialog; a density below 1 still gives the size in dp.
        float density = displayMetrics.density;
        float dpWidth = displayMetrics.widthPixels / density;
        float dpHeight = displayMetrics.heightPixels / density;

        View v = inflater.inflate(R.layout.dialogue_comp, null);

        //Get the passed argument from the Activity
        String correctAns = getArguments().getString("correctAns");
        // getArguments() must be non-null and hold isJackpot, since equals is called on it; only
        // the exact value "yes" picks the coinplus2 image.
        String isJackpot = getArguments().getString("isJackpot");

        correctAnsGrid = v.findViewById(R.id.correctAnsGrid);
        nextbtn = v.findViewById(R.id.nextbtn);
        dailoguebackLay = v.findViewById(R.id.dailoguebackLay);
        excellent = v.findViewById(R.id.excellent);
        backofdialogue = v.findViewById(R.id.backofdialogue);
        thewordwas = v.findViewById(R.id.thewordwas);
        coinplus1 = v.findViewById(R.id.coinplus1);
        btnlinearlay = v.findViewById(R.id.btnlinearlay);


        //correctAnsGrid
        correctAnsGrid.getLayoutParams().height = (int)(60 * density * dpHeight/baseDeviceHeight);
        correctAnsGrid.getLayoutParams().width = (int)(350 * density * dpWidth/baseDeviceWidth);
        correctAnsGrid.setPadding(0, (int) (5 * density * dpHeight/baseDeviceHeight), 0, 0);

        //nextbtn
        LinearLayout.LayoutParams nextbtnLayoutParams = (LinearLayout.LayoutParams)nextbtn.getLayoutParams();
        // The right margin multiplies 0, so every nextbtn margin is 0 on any screen.
        nextbtnLayoutParams.setMargins(0, 0, (int) (0 * density * dpWidth/baseDeviceWidth), 0);
        nextbtn.setLayoutParams(nextbtnLayoutParams);
        nextbtn.getLayoutParams().height = (int)(50 * density * dpHeight/baseDeviceHeight);
        // Example: at 1080 px wide and density 3, dpWidth is 360 and the width is 140 × 3 × 360 /
        // 411.43 = 367.5, stored as 367 px.
        nextbtn.getLayoutParams().width = (int)(140 * density * dpWidth/baseDeviceWidth);

        //dailoguebackLay
        dailoguebackLay.getLayoutParams().height = (int)(335 * density * dpHeight/baseDeviceHeight);

        //excellent
        LinearLayout.LayoutParams excellentLayoutParams = (LinearLayout.LayoutParams)excellent.getLayoutParams();
        excellentLayoutParams.setMargins(0, (int) (10 * density * dpHeight/baseDeviceHeight), 0, 0);
        excellent.setLayoutParams(excellentLayoutParams);
        excellent.getLayoutParams().height = (int)(60 * density * dpHeight/baseDeviceHeight);
        excellent.getLayoutParams().width = (int)(200 * density * dpWidth/baseDeviceWidth);

        //backofdialogue
        LinearLayout.LayoutParams backofdialogueLayoutParams = (LinearLayout.LayoutParams)backofdialogue.getLayoutParams();
        backofdialogueLayoutParams.setMargins(0, (int) (10 * density * dpHeight/baseDeviceHeight), 0, 0);
        backofdialogue.setLayoutParams(backofdialogueLayoutParams);
        backofdialogue.getLayoutParams().height = (int)(400 * density * dpHeight/baseDeviceHeight);

        //thewordwas
        thewordwas.getLayoutParams().height = (int)(60 * density * dpHeight/baseDeviceHeight);
        thewordwas.getLayoutParams().width = (int)(280 * density * dpWidth/baseDeviceWidth);

        //coinplus1
        LinearLayout.LayoutParams coinplus1LayoutParams = (LinearLayout.LayoutParams)coinplus1.getLayoutParams();
        coinplus1LayoutParams.setMargins(0, (int) (10 * density * dpHeight/baseDeviceHeight), 0, 0);
        coinplus1.setLayoutParams(coinplus1LayoutParams);
        coinplus1.getLayoutParams().height = (int)(40 * density * dpHeight/baseDeviceHeight);
        coinplus1.getLayoutParams().width = (int)(180 * density * dpWidth/baseDeviceWidth);



        //btnlinearlay
        LinearLayout.LayoutParams btnlinearlayLayoutParams = (LinearLayout.LayoutParams)btnlinearlay.getLayoutParams();
        // Side margins scale with width, top and bottom with height; each of these casts needs the
        // view's parent in dialogue_comp to be a LinearLayout.
        btnlinearlayLayoutParams.setMargins((int) (2 * density * dpWidth/baseDeviceWidth), (int) (10 * density * dpHeight/baseDeviceHeight), (int) (2 * density * dpWidth/baseDeviceWidth), (int) (5 * density * dpHeight/baseDeviceHeight));
        btnlinearlay.setLayoutParams(btnlinearlayLayoutParams);

        if(isJackpot.equals("yes")){
            coinplus1.setBackgroundResource(R.drawable.coinplus2);
        }else{
            coinplus1.setBackgroundResource(R.drawable.coinplus1);
        }

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Open DB
                DataBaseHelper myDBRef = new DataBaseHelper(getActivity(),"wordmarshal.db", "wordmain");
                // The empty table name goes unused because only getCompletedWordID is called on
                // this helper and that query names CURRENT_VERSION itself; constructing it also
                // sets the shared static DATABASE_NAME to wordmarshalperm.db.
                DataBaseHelper myDBCompleteRef = new DataBaseHelper(getActivity(),"wordmarshalperm.db", "");

                // Counts every row of wordmain; the comparisons below treat this count as the id
                // of the last puzzle, which holds when word ids run from 1 to the count.
                int lastPuzzle = myDBRef.getWordCount();
                // The last completed puzzle id, kept in the permanent database.
                int lastCompletedPuzzle = myDBCompleteRef.getCompletedWordID();

                // The host must be a WordActivity or this cast throws ClassCastException.
                WordActivity wordClient = (WordActivity) getActivity();
                // Ids 3, 6, 9 and also 0, the value returned when the read fails, try an
                // interstitial first, while id 4 navigates at once; when the ad is shown this
                // listener starts no activity.
                if(lastCompletedPuzzle%3 == 0){
                    if(wordClient.checkForInterestitialAdLoaded()){
                        wordClient.showInterstitialAd(v);
                    }
                    else{

                        // Example: with 100 rows and last completed id 100 FinishActivity starts;
                        // with id 57 a new WordActivity starts.
                        if (lastPuzzle == lastCompletedPuzzle){
                            Intent i = new Intent(getActivity(), FinishActivity.class);
                            // CLEAR_TOP closes any activities above an existing instance of the
                            // target in the task before the intent reaches it.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }else{

                            Intent i = new Intent(getActivity(), WordActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                    }
                }else{
                    if (lastPuzzle == lastCompletedPuzzle){
                        Intent i = new Intent(getActivity(), FinishActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }else{

                        Intent i = new Intent(getActivity(), WordActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                }
            }
        });

        correctAnsGrid.setText(correctAns);
        builder.setView(v);

        return builder.create();
    }


}

/*
 * Runs one arithmetic riddle screen. onCreate loads the next unsolved puzzle from a database and
 * splits its stored expression into fixed operands and blank operator slots. The player taps
 * operators from a palette of ÷, ×, + and - into those slots. When no slot is blank, the operands
 * and chosen operators are joined into an expression string, evaluated and compared with the
 * puzzle's answer; a match records the puzzle as complete, awards coins after a short delay and
 * shows a result dialog. The slot contents, filled positions, hinted positions and coin balance
 * are written to SharedPreferences after each change and read back in onCreate, so a half-solved
 * puzzle survives a restart.
 */
package com.zenveza.games.mathway;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zenveza.games.mathway.library.CoinDialogueBuild;
import com.zenveza.games.mathway.library.DataBaseHelper;
import com.zenveza.games.mathway.library.DialogueBuild;
import com.zenveza.games.mathway.library.EvaluateString;
import com.zenveza.games.mathway.library.ExpandableGridview;
import com.zenveza.games.mathway.library.RateApp;
import com.zenveza.games.mathway.library.TextAdapter;
import com.zenveza.games.mathway.library.ValidateInput;

import java.util.ArrayList;

/**
 * All puzzle logic lives in listeners created inside onCreate, which close over the local arrays
 * built there. The slot state of a puzzle therefore exists only while this instance lives; between
 * instances it is carried by the preference files.
 */
public class WordActivity extends Activity {


//Shared game state, kept static across activity instances
    public static ArrayList<Integer> posToFill=new ArrayList<>();
    /**
     * Restored from its preference file, or seeded with the values 0 through 13 when nothing is
     * saved.
     */
    public static ArrayList<Integer> alphaPosToFill=new ArrayList<>();
    /**
     * Coin balance, loaded from coinpref with a starting value of 15. It is written back with
     * putLong after every change: solve reward, hint charge and rewarded video.
     */
    static long coin=0;
    /**
     * Answer-slot positions revealed by hints. The answer grid ignores taps on these positions, so
     * a hinted operator cannot be cleared. Emptied when a puzzle is solved.
     */
    public static ArrayList<Integer> ansHintIndex=new ArrayList<>();

    /**
     * Reference screen height and width in dp that every size in onCreate is designed for. Each
     * size is scaled by the ratio of actual dp to reference dp.
     */
    float baseDeviceHeight = 683.4286f;
    /**
     * Example: on a 360 dp wide screen at density 3, a 380 dp width becomes 3 × 380 × 360 /
     * 411.43, about 997 px.
     */
    float baseDeviceWidth = 411.42856f;
    /**
     * Index of the first blank slot found by the most recent scan. Operator taps and hints write
     * into this slot.
     */
    int ansFillIndex = 0;
    ArrayList ansAlfaBlank = new ArrayList();
    int indexFilledIndex = 0;
    /**
     * True once no slot is blank and the expression has been evaluated. It is passed to
     * TextAdapter with every grid rebuild.
     */
    boolean isCompleted = false;
    /**
     * True once the evaluated expression equals the puzzle's answer. While it is set, taps on both
     * grids are ignored.
     */
    boolean isAnsRight = false;
    /**
     * Price of one hint.
     */
    final long hintCoin = 15;
    /**
     * Set when the player asks for a rewarded video before one has loaded. The load callback then
     * shows its "available" toast and clears the flag; loads not requested by the player stay
     * silent.
     */
    public boolean isAdLoadedAfterBtn = false;
    /**
     * Expression built from operands and slots, with ÷ and × mapped to / and *, for example
     * "3+4*2". Builds append to it, so a wrong answer empties it before the next build.
     */
    String ansStr = "";
    /**
     * The same expression as comma-separated tokens ending in a comma, for example "3,+,4,*,2,".
     * After a correct solve it is used to rebuild the display text. It is emptied whenever a tap
     * does not end in a correct solve.
     */
    String comaSepAnsString = "";
    /**
     * Integer result of EvaluateString.evaluate for the last complete expression, compared with
     * puzzle.getAnswer().
     */
    int calAns = 0;
    /**
     * Each preference file below holds a single value under a key equal to its file name. The coin
     * file is the exception: it stores a long under coinKey.
     */
    public SharedPreferences coinSharedPref;
    public SharedPreferences ansStringArrayShared;
    public SharedPreferences ansAlfaArrayShared;
    public SharedPreferences posToFillShared;
    public SharedPreferences ansHintIndexShared;
    public SharedPreferences alphaPosToFillShared;

    /**
     * This activity, kept so the interstitial listener can build Intents; inside that anonymous
     * listener, "this" refers to the listener.
     */
    Context cnt;
    int[] indexOutFromAlfa;


//GUI components from the XML layout
    LinearLayout headerimagelay,hintadbtnlay;
    ImageView hintbtn;
    ImageView viewadsbtn;
    TextView availablecoinText;
    ExpandableGridview ansWordGridView , ansAlfaView;
    TextView runningPuzzleTxt, puzzleImg;


//Jackpot views
    ViewFlipper jackpotFlip;
    ImageView jackpot1Img, jackpot2Img;


//Advertising
    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    private FrameLayout adContainerView;
    private AdView adView;


//Initializes the screen components
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws. That
        // fixes the order of this call and the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The static lists outlive the activity instance. Emptying them before the saved strings
        // are read stops a new puzzle screen from appending to entries left by the previous one.
        posToFill.clear();
        alphaPosToFill.clear();
        ansHintIndex.clear();

        setContentView(R.layout.activity_word);

        // The Mobile Ads SDK is initialized with the app ID before any ad object below is created
        // or loaded.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        cnt = this;

        // The rewarded video is requested straight away so it may already be loaded when the
        // player taps the ads button.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // The interstitial request is built here but only sent further down, for puzzles whose ID
        // is a multiple of 3.
        AdRequest adInterstitialRequest = new AdRequest.Builder().build();

        // The banner view is created in code and placed in the container. loadBanner then sizes it
        // to the screen width before requesting an ad.
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        RateApp.app_launched(WordActivity.this);

        // With no saved coin value, the player starts with 15 coins, the price of exactly one
        // hint.
        coinSharedPref=getSharedPreferences("coinpref", Context.MODE_PRIVATE);
        coin=coinSharedPref.getLong("coinKey", 15);
        ansStringArrayShared=getSharedPreferences("ansStringArrayShared", Context.MODE_PRIVATE);
        ansAlfaArrayShared=getSharedPreferences("ansAlfaArrayShared", Context.MODE_PRIVATE);
        ansHintIndexShared=getSharedPreferences("ansHintIndexShared", Context.MODE_PRIVATE);
        posToFillShared=getSharedPreferences("posToFillShared", Context.MODE_PRIVATE);
        alphaPosToFillShared=getSharedPreferences("alphaPosToFillShared", Context.MODE_PRIVATE);


        // The saved string has the form "0,2,", and split drops the trailing empty token. An empty
        // string is skipped because splitting it yields one empty token, which parseInt would
        // reject.
        if (posToFillShared.getString("posToFillShared", "").length()>0){
            String[] temp=posToFillShared.getString("posToFillShared", "").split(",");
           for ( int i=0; i< temp.length; i++){
               posToFill.add(Integer.parseInt(temp[i]));
           }
        }


        // Same restore pattern as above; with nothing saved, the list is seeded instead.
        if (alphaPosToFillShared.getString("alphaPosToFillShared", "").length()>0){
            String[] temp=alphaPosToFillShared.getString("alphaPosToFillShared", "").split(",");
            for ( int i=0; i< temp.length; i++){
                alphaPosToFill.add(Integer.parseInt(temp[i]));
            }
        }else {
            for (int i = 0; i<14; i++) {
                alphaPosToFill.add(i);
            }
        }


        // get the device width, height and density
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float displayWidth = displayMetrics.widthPixels / density;
        float displayHeight = displayMetrics.heightPixels / density;

        headerimagelay=findViewById(R.id.headerimagelay);
        availablecoinText=findViewById(R.id.availablecoinText);
        availablecoinText.setText(""+coin);
        hintadbtnlay=findViewById(R.id.hintadbtnlay);
        hintbtn=findViewById(R.id.hintbtn);
        viewadsbtn=findViewById(R.id.viewadsbtn);
        runningPuzzleTxt=findViewById(R.id.runningPuzzleTxt);
        puzzleImg=findViewById(R.id.puzzleImg);
        ansWordGridView=findViewById(R.id.ansWordGridView);
        ansAlfaView=findViewById(R.id.ansAlfaView);

        // Every size below uses one formula. Density × design dp gives pixels on the reference
        // screen, and × display / reference stretches that to this screen; heights use the height
        // ratio, widths the width ratio. Example: 44 dp at density 3 on a 600 dp tall screen gives
        // 3 × 44 × 600 / 683.43, about 115 px after truncation.
        headerimagelay.getLayoutParams().height=(int) ((density * 44.0f)*displayHeight / baseDeviceHeight);
        // Margins need the LinearLayout.LayoutParams subtype. The cast throws ClassCastException
        // if the view's parameters are of another type.
        LinearLayout.LayoutParams availablecoinTextMargin=(LinearLayout.LayoutParams) availablecoinText.getLayoutParams();
        availablecoinTextMargin.setMargins((int) ((density * 15.0f)*displayWidth / baseDeviceWidth),0,0,0);
        availablecoinText.setLayoutParams(availablecoinTextMargin);
        availablecoinText.getLayoutParams().height=(int) ((density * 30.0f)*displayHeight / baseDeviceHeight);
        availablecoinText.getLayoutParams().width=(int) ((density * 110.0f)*displayWidth / baseDeviceWidth);

        LinearLayout.LayoutParams hintadbtnlayMargin=(LinearLayout.LayoutParams) hintadbtnlay.getLayoutParams();
        hintadbtnlayMargin.setMargins((int) ((density * 2.0f)*displayWidth / baseDeviceWidth),(int) ((density * 35.0f)*displayHeight / baseDeviceHeight),
                (int) ((density * 2.0f)*displayWidth / baseDeviceWidth),0);
        hintadbtnlay.setLayoutParams(hintadbtnlayMargin);
        LinearLayout.LayoutParams hintbtnMargin=(LinearLayout.LayoutParams) hintbtn.getLayoutParams();
        hintbtnMargin.setMargins(0,0,(int) ((density * 60.0f)*displayWidth / baseDeviceWidth),0);
        hintbtn.setLayoutParams(hintbtnMargin);
        hintbtn.getLayoutParams().height=(int) ((density * 55.0f)*displayHeight / baseDeviceHeight);
        hintbtn.getLayoutParams().width=(int) ((density * 140.0f)*displayWidth / baseDeviceWidth);

        viewadsbtn.getLayoutParams().height=(int) ((density * 55.0f)*displayHeight / baseDeviceHeight);
        viewadsbtn.getLayoutParams().width=(int) ((density * 140.0f)*displayWidth / baseDeviceWidth);

        LinearLayout.LayoutParams runningPuzzleTxtMargin=(LinearLayout.LayoutParams) runningPuzzleTxt.getLayoutParams();
        runningPuzzleTxtMargin.setMargins((int) ((density * 10.0f)*displayWidth / baseDeviceWidth),0,
                (int) ((density * 15f)*displayWidth / baseDeviceWidth),0);
        runningPuzzleTxt.setLayoutParams(runningPuzzleTxtMargin);

        LinearLayout.LayoutParams puzzleImgMargin=(LinearLayout.LayoutParams) puzzleImg.getLayoutParams();
        puzzleImgMargin.setMargins(0,(int) ((density * 10.0f)*displayHeight / baseDeviceHeight),0,0);
        puzzleImg.setLayoutParams(puzzleImgMargin);
        puzzleImg.getLayoutParams().height=(int) ((density * 100.0f)*displayHeight / baseDeviceHeight);
        puzzleImg.getLayoutParams().width=(int) ((density * 370.0f)*displayWidth / baseDeviceWidth);
        puzzleImg.setPadding((int) ((density * 10.0f)*displayWidth / baseDeviceWidth),0,
                (int) ((density * 10f)*displayWidth / baseDeviceWidth),0);

        LinearLayout.LayoutParams ansWordGridViewMargin=(LinearLayout.LayoutParams) ansWordGridView.getLayoutParams();
        ansWordGridViewMargin.setMargins(0,(int) ((density * 20.0f)*displayHeight / baseDeviceHeight),0,0);
        ansWordGridView.setLayoutParams(ansWordGridViewMargin);
        ansWordGridView.getLayoutParams().height=(int) ((density * 60.0f)*displayHeight / baseDeviceHeight);
        ansWordGridView.getLayoutParams().width=(int) ((density * 380.0f)*displayWidth / baseDeviceWidth);
        // Grid cell spacing is scaled the same way: vertical gaps by the height ratio, horizontal
        // gaps by the width ratio.
        ansWordGridView.setVerticalSpacing((int) ((density * 1.0f)*displayHeight / baseDeviceHeight));
        ansWordGridView.setHorizontalSpacing((int) ((density * 3.0f)*displayWidth / baseDeviceWidth));

        LinearLayout.LayoutParams ansAlfaViewMargin=(LinearLayout.LayoutParams) ansAlfaView.getLayoutParams();
        ansAlfaViewMargin.setMargins(0,(int) ((density * 15.0f)*displayHeight / baseDeviceHeight),0,0);
        ansAlfaView.setLayoutParams(ansAlfaViewMargin);
        ansAlfaView.getLayoutParams().height=(int) ((density * 60.0f)*displayHeight / baseDeviceHeight);
        ansAlfaView.getLayoutParams().width=(int) ((density * 380.0f)*displayWidth / baseDeviceWidth);
        ansAlfaView.setVerticalSpacing((int) ((density * 10.0f)*displayHeight / baseDeviceHeight));
        ansAlfaView.setHorizontalSpacing((int) ((density * 5.0f)*displayWidth / baseDeviceWidth));

        jackpotFlip=findViewById(R.id.jackpotFlip);
        jackpot1Img=findViewById(R.id.jackpot1Img);
        jackpot2Img=findViewById(R.id.jackpot2Img);
        // The two jackpot images share one scaled size so the flipper shows them in the same
        // space.
        jackpot1Img.getLayoutParams().width=(int) ((density * 350.0f)*displayWidth / baseDeviceWidth);
        jackpot1Img.getLayoutParams().height=(int) ((density * 60.0f)*displayHeight / baseDeviceHeight);
        jackpot2Img.getLayoutParams().width=(int) ((density * 350.0f)*displayWidth / baseDeviceWidth);
        jackpot2Img.getLayoutParams().height=(int) ((density * 60.0f)*displayHeight / baseDeviceHeight);
        LinearLayout.LayoutParams jackpotFlipMargin=(LinearLayout.LayoutParams) jackpotFlip.getLayoutParams();
        jackpotFlipMargin.setMargins(0,(int) ((density * 20.0f)*displayHeight / baseDeviceHeight),0,0);
        jackpotFlip.setLayoutParams(jackpotFlipMargin);

        // Two database helpers: one reads puzzles from wordmarshal.db, the other reads and stores
        // the last completed puzzle ID in wordmarshalperm.db.
        final DataBaseHelper myDbHelper = new DataBaseHelper(this, "wordmarshal.db", "wordmain");
        final DataBaseHelper myDbCompleteHelper = new DataBaseHelper(this, "wordmarshalperm.db", "");
        //total number of puzzles
        final int totalPuzzleCount = myDbHelper.getWordCount();
        // The next puzzle is one past the last completed ID; if the stored ID is 9, this screen
        // shows puzzle 10.
        final int nextPuzzleID = myDbCompleteHelper.getCompletedWordID() + 1;

        //every fifth puzzle is a jackpot puzzle
        if ((nextPuzzleID % 5) == 0) {
            // Jackpot artwork is set for IDs such as 5, 10 and 15. The same test later raises the
            // solve reward from 2 to 10 coins and marks the result dialog as a jackpot.
            jackpot1Img.setBackgroundResource(R.drawable.jackpot1);
            jackpot2Img.setBackgroundResource(R.drawable.jackpot2);
        }

        // Only puzzles whose ID is a multiple of 3 request an interstitial, such as 3, 6 and 9.
        // Puzzle 15 is both a jackpot and an interstitial puzzle.
        if ((nextPuzzleID % 3) == 0) {
            mInterstitialAd.loadAd(adInterstitialRequest);
        }

//getting the current puzzle based on the next puzzle
        PuzzleWord puzzle = myDbHelper.getWord(nextPuzzleID);

        // Shows the position and the total, for example "Riddle 10 / 50" when the table holds 50
        // puzzles.
        runningPuzzleTxt.setText("Riddle "+nextPuzzleID+ " / "+totalPuzzleCount);

        // getWord() holds the comma-separated expression, getPuzzleText() the riddle text shown
        // to the player.
        String puzzleWordString = puzzle.getWord();
        String puzzleText = puzzle.getPuzzleText();

        puzzleImg.setText(puzzleText);
        // Tokens alternate between operand and operator; for example "3,+,4,×,2" splits into five
        // tokens.
        String[] ansWord = puzzleWordString.split(",");

        // For n tokens there are (n - 1) / 2 operator slots and one more operand than slots, so
        // five tokens give two slots and three operands. Even-indexed tokens fill ansOperand, and
        // the first character of each odd-indexed token fills the slot array.
        final char[] ansStringArray = new char[(ansWord.length - 1)/2];
        final String[] ansOperand = new String[ansStringArray.length + 1];
        for (int l = 0, n=0,opPos=0 ; l<ansWord.length; l++){
            if (l%2 == 0){
                ansOperand[opPos]=ansWord[l];
                opPos=opPos+1;
            }else {
                ansStringArray[n] = ansWord[l].charAt(0);
                n=n+1;
            }
        }


       // Snapshot of the solution operators, taken before the slot array is blanked or restored.
       // Hints read the correct operator for a slot from it, and its length caps how many
       // positions are recorded.
       final String ansWordStr=String.valueOf(ansStringArray);

        // With no saved progress, every slot starts as a space, the blank marker that all the
        // scans below look for. Otherwise slot i takes character i of the saved string, which must
        // be at least as long as the slot count.
        if (ansStringArrayShared.getString("ansStringArrayShared", "").length() == 0){
            for (int i =0; i < ansStringArray.length; i++){
                ansStringArray[i]=' ';
            }
            }else {
            for (int i =0; i < ansStringArray.length; i++){
                ansStringArray[i]=ansStringArrayShared.getString("ansStringArrayShared", "").charAt(i);
            }
        }

        // One grid column per slot keeps all slots on a single row.
        ansWordGridView.setNumColumns(ansStringArray.length);
        ansWordGridView.setAdapter(new TextAdapter(WordActivity.this, ansStringArray, "ans", isCompleted, isAnsRight));
        ansWordGridView.setExpanded(true);
        // The width is recomputed in proportion to the slot count, treating 380 design dp as the
        // width of six cells. Two slots get a third of it, about 127 dp before screen scaling.
        ansWordGridView.getLayoutParams().width = (int) ((displayWidth / baseDeviceWidth) * (density * 380.0f) * ansStringArray.length / 6);

        // The operator palette. The expression builders translate ÷ and × to / and *; any other
        // palette character is copied into the expression unchanged.
        final char[] ansAlfaArray ={('\u00f7'),('\u00d7'), ( '+'), ( '-')};
        ansAlfaView.setNumColumns(ansAlfaArray.length);
        ansAlfaView.setAdapter(new TextAdapter(WordActivity.this, ansAlfaArray, "apha", isCompleted, isAnsRight));
        ansAlfaView.setExpanded(true);
        // With four cells, the palette width is 4/6 of 380, about 253 dp before screen scaling.
        ansAlfaView.getLayoutParams().width = (int) ((displayWidth / baseDeviceWidth)* (density * 380.0f) * ansAlfaArray.length / 6);

        // Restores the hinted positions so those slots stay locked after a restart.
        if (ansHintIndexShared.getString("ansHintIndexShared", "").length()>0){
            String[] hintIndexShared=ansHintIndexShared.getString("ansHintIndexShared", "").split(",");
            for (int i=0;i<hintIndexShared.length;i++){
                ansHintIndex.add(Integer.parseInt(hintIndexShared[i]));
            }
        }

        // Tapping a filled slot empties it. The tap is ignored when the slot was revealed by a
        // hint or the puzzle is already solved; those are the two empty branches.
        ansWordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ansHintIndex.contains(position)){

                } else if (isAnsRight){

                }else {
                    isCompleted = false;
                    isAnsRight = false;
                    if (ansStringArray[position] != ' ') {
                        if (posToFill.size() >= 0) {
                            // The cast to Integer makes remove delete the element equal to the
                            // position, not the element at that index. Passing a plain int would
                            // remove a different entry or throw for an index past the end.
                            posToFill.remove((Integer) position);
                        }
                        ansStringArray[position] = ' ';
                        // A new adapter is installed after each change so the grid redraws from
                        // the updated array and flags.
                        ansWordGridView.setAdapter(new TextAdapter(WordActivity.this, ansStringArray, "ans", isCompleted, isAnsRight));
                        ansWordGridView.setExpanded(true);

                        // Both the slot string and the filled positions are saved on every clear,
                        // so a restart restores exactly this state.
                        SharedPreferences.Editor ansstringpref = ansStringArrayShared.edit();
                        ansstringpref.putString("ansStringArrayShared", String.valueOf(ansStringArray));
                        ansstringpref.commit();

                        SharedPreferences.Editor posToFillPref = posToFillShared.edit();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (Integer posToFillIndex : posToFill) {
                            stringBuffer.append(posToFillIndex);
                            stringBuffer.append(",");
                        }
                        posToFillPref.putString("posToFillShared", stringBuffer.toString());
                        posToFillPref.commit();
                    }


                }

            }
        });
        // Tapping an operator fills the leftmost blank slot. If that fills the last blank, the
        // expression is built and checked in the same tap. If no slot was blank when tapped, the
        // check runs without changing any slot.
        ansAlfaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isAnsRight){

                }else {
                    // Scans left to right for the first space and leaves its index in
                    // ansFillIndex.
                    boolean isfillEmpty = false;
                    for (int i =0; i < ansStringArray.length; i++) {
                        if (ansStringArray[i] == ' ') {
                            ansFillIndex = i;
                            isfillEmpty = true;
                            break;
                        }
                    }

                    if (!isfillEmpty){
                        isCompleted=true;

                        // Walks the combined sequence: even steps take the next operand, odd steps
                        // the next slot. Example: operands 3, 4, 2 with slots + and × give ansStr
                        // "3+4*2" and comaSepAnsString "3,+,4,*,2,".
                        for (int m = 0,n=0,	k = 0; m < ansOperand.length + ansStringArray.length; m++) {

                            if (m%2 == 0){
                                ansStr = ansStr+ansOperand[n];
                                comaSepAnsString=comaSepAnsString+ansOperand[n]+",";
                                n=n+1;
                            }else{
                                if (ansStringArray[k] == '\u00f7'){
                                    ansStr = ansStr+"/";
                                    comaSepAnsString=comaSepAnsString+"/,";
                                }else if (ansStringArray[k] == '\u00d7'){
                                    ansStr = ansStr+"*";
                                    comaSepAnsString=comaSepAnsString+"*,";
                                }else {
                                    ansStr = ansStr+ansStringArray[k];
                                    comaSepAnsString=comaSepAnsString+ansStringArray[k]+",";
                                }
                                k=k+1;
                            }
                        }

                        // The result is an int compared with the stored answer. On a mismatch
                        // ansStr is emptied so the next complete build starts fresh.
                        calAns= EvaluateString.evaluate(ansStr);

                        if (calAns == puzzle.getAnswer()){
                            isAnsRight=true;
                        }else {
                            ansStr="";
                        }

                    }else {
                        isCompleted = false;
                        isAnsRight = false;

                        // Every palette character is an operator, so this test passes for any tap;
                        // the chosen operator goes into the blank found above.
                        if (ansAlfaArray[position] != ' ') {

                            // A position is recorded only while the list holds no more entries
                            // than the solution has characters.
                            if (posToFill.size() <= ansWordStr.length()) {
                                posToFill.add(ansFillIndex);
                            }
                            ansStringArray[ansFillIndex] = ansAlfaArray[position];
                            isfillEmpty = false;
                            // Re-scans after filling, so the tap that fills the last blank also
                            // triggers the check.
                            for (int i = 0; i < ansStringArray.length; i++) {
                                if (ansStringArray[i] == ' ') {
                                    ansFillIndex = i;
                                    isfillEmpty = true;
                                    break;
                                }
                            }
                            if (!isfillEmpty){
                                isCompleted=true;

                                for (int m = 0,n=0,	k = 0; m < ansOperand.length + ansStringArray.length; m++) {

                                    if (m%2 == 0){
                                        ansStr = ansStr+ansOperand[n];
                                        comaSepAnsString=comaSepAnsString+ansOperand[n]+",";
                                        n=n+1;
                                    }else{
                                        if (ansStringArray[k] == '\u00f7'){
                                            ansStr = ansStr+"/";
                                            comaSepAnsString=comaSepAnsString+"/,";
                                        }else if (ansStringArray[k] == '\u00d7'){
                                            ansStr = ansStr+"*";
                                            comaSepAnsString=comaSepAnsString+"*,";
                                        }else {
                                            ansStr = ansStr+ansStringArray[k];
                                            comaSepAnsString=comaSepAnsString+ansStringArray[k]+",";
                                        }
                                        k=k+1;
                                    }
                                }

                                calAns= EvaluateString.evaluate(ansStr);

                                if (calAns == puzzle.getAnswer()){
                                    isAnsRight=true;
                                }else {
                                    ansStr="";
                                }

                            }

                        }
                    }

                    // Slot and palette strings and filled positions are saved after every operator
                    // tap, whichever branch ran.
                    SharedPreferences.Editor ansstringpref = ansStringArrayShared.edit();
                    ansstringpref.putString("ansStringArrayShared", String.valueOf(ansStringArray));
                    ansstringpref.commit();

                    SharedPreferences.Editor ansalfapref = ansAlfaArrayShared.edit();
                    ansalfapref.putString("ansAlfaArrayShared", String.valueOf(ansAlfaArray));
                    ansalfapref.commit();

                    SharedPreferences.Editor posToFillPref = posToFillShared.edit();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (Integer posToFillIndex : posToFill) {
                        stringBuffer.append(posToFillIndex);
                        stringBuffer.append(",");
                    }
                    posToFillPref.putString("posToFillShared", stringBuffer.toString());
                    posToFillPref.commit();

                    // Both grids are rebuilt so they reflect the new isCompleted and isAnsRight
                    // values.
                    ansWordGridView.setAdapter(new TextAdapter(WordActivity.this, ansStringArray, "ans", isCompleted, isAnsRight));
                    ansWordGridView.setExpanded(true);
                    ansAlfaView.setAdapter(new TextAdapter(WordActivity.this, ansAlfaArray, "apha", isCompleted, isAnsRight));
                    ansAlfaView.setExpanded(true);
                    if (isCompleted && isAnsRight) {
                        // The completed ID is stored immediately, before the delay. The next
                        // onCreate then loads the following puzzle even if the player leaves
                        // before the reward runs.
                        myDbCompleteHelper.updateLastPuzzle(nextPuzzleID);

                        Handler handler = new Handler();
                        // The reward, cleanup and dialog run 700 ms later on a Handler created on
                        // the UI thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Jackpot puzzles pay 10 coins, others 2; solving puzzle 10 with
                                // 20 coins leaves 30.
                                if ((nextPuzzleID % 5) == 0) {
                                    coin=coin+10;
                                }else {
                                    coin=coin+2;
                                }
                                SharedPreferences.Editor coinEditor = coinSharedPref.edit();
                                coinEditor.putLong( "coinKey", coin);
                                coinEditor.commit();
                                // Clearing the hinted list and the slot, palette, hint and
                                // position strings makes the next onCreate start the following
                                // puzzle with blank slots.
                                ansHintIndex.clear();
                                SharedPreferences.Editor ansstringpref = ansStringArrayShared.edit();
                                ansstringpref.putString("ansStringArrayShared", "");
                                ansstringpref.commit();

                                SharedPreferences.Editor ansalfapref = ansAlfaArrayShared.edit();
                                ansalfapref.putString("ansAlfaArrayShared", "");
                                ansalfapref.commit();

                                SharedPreferences.Editor ansHintIndexPref = ansHintIndexShared.edit();
                                ansHintIndexPref.putString("ansHintIndexShared", "");
                                ansHintIndexPref.commit();

                                SharedPreferences.Editor posToFillPref = posToFillShared.edit();
                                posToFillPref.putString("posToFillShared", "");
                                posToFillPref.commit();

                                // Rebuilds display text from the tokens. Even tokens are operands;
                                // odd tokens are operators, with / and * mapped back to ÷ and ×.
                                // "3,+,4,*,2," becomes "3+4×2"; with a stored answer of 11 the
                                // dialog text is "3+4×2 = 11".
                                String[] ansTokens=comaSepAnsString.split(",");
                                String displayAnsString="";
                                for (int i = 0; i<ansTokens.length; i++){
                                    if (i%2 == 0) {
                                        displayAnsString = displayAnsString + ansTokens[i];
                                    }else {
                                        if (ansTokens[i].equals("/")) {
                                            displayAnsString = displayAnsString + "\u00f7";
                                        }else if (ansTokens[i].equals("*")) {
                                            displayAnsString = displayAnsString + "\u00d7";
                                        }else {
                                            displayAnsString = displayAnsString + ansTokens[i];
                                        }
                                    }
                                }

                                FragmentManager fragmentManager=getFragmentManager();
                                DialogueBuild dialogueBuild =new DialogueBuild();
                                Bundle bundle=new Bundle();
                                // The dialog receives the finished expression, and whether the
                                // puzzle was a jackpot as the string "yes" or "no".
                                bundle.putString("correctAns", displayAnsString+" = "+puzzle.getAnswer());
                                if ((nextPuzzleID % 5) == 0) {
                                    bundle.putString("isJackpot", "yes");
                                }else {
                                    bundle.putString("isJackpot", "no");
                                }
                                dialogueBuild.setArguments(bundle);
                                // The screen may have been left during the delay; the dialog then shows on return.
                                fragmentManager.beginTransaction().add(dialogueBuild, "").commitAllowingStateLoss();

                            }
                        }, 700);

                    } else {
                        // Any tap that does not end in a correct solve drops the comma-separated
                        // text, so the next build starts from empty.
                        comaSepAnsString="";
                    }
                }

            }
        });

        // A hint places the correct operator in the leftmost blank slot and locks that slot
        // against clearing. It costs 15 coins and needs a balance of at least 15; otherwise the
        // coin dialog opens.
        hintbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 20 coins pass this test and leave 5 after the charge; 14 coins open
                // CoinDialogueBuild.
                if (coin-hintCoin>=0) {
                    // Once the puzzle is complete, the button does nothing and takes no coins.
                    // Otherwise 15 coins are taken on each press that reaches this branch,
                    // including a press that finds no blank slot and only runs the check.
                    if (!isCompleted) {
                        boolean isfillEmpty = false;
                        for (int i = 0; i < ansStringArray.length; i++) {
                            if (ansStringArray[i] == ' ') {
                                ansFillIndex = i;
                                isfillEmpty = true;
                                break;
                            }
                        }

                        if (!isfillEmpty) {
                            isCompleted = true;

                            for (int m = 0, n = 0, k = 0; m < ansOperand.length + ansStringArray.length; m++) {

                                if (m % 2 == 0) {
                                    ansStr = ansStr + ansOperand[n];
                                    comaSepAnsString=comaSepAnsString+ansOperand[n]+",";
                                    n = n + 1;
                                } else {
                                    if (ansStringArray[k] == '\u00f7') {
                                        ansStr = ansStr + "/";
                                        comaSepAnsString=comaSepAnsString+"/,";
                                    } else if (ansStringArray[k] == '\u00d7') {
                                        ansStr = ansStr + "*";
                                        comaSepAnsString=comaSepAnsString+"*,";
                                    } else {
                                        ansStr = ansStr + ansStringArray[k];
                                        comaSepAnsString=comaSepAnsString+ansStringArray[k]+",";
                                    }
                                    k = k + 1;
                                }
                            }

                            calAns = EvaluateString.evaluate(ansStr);

                            if (calAns == puzzle.getAnswer()) {
                                isAnsRight = true;
                            } else {
                                ansStr = "";
                            }

                        } else {
                            isCompleted = false;
                            isAnsRight = false;

                            // The correct character for the blank slot comes from the solution
                            // snapshot, then its position in the palette. The slot is added to the
                            // hinted list before it is filled, which makes the answer grid ignore
                            // later taps on it.
                            String ansAlfaString = new String(ansAlfaArray);
                            char ch = ansWordStr.charAt(ansFillIndex);
                            int ansAlphaArrayIndex = ansAlfaString.indexOf(ch);
                            ansHintIndex.add(ansFillIndex);

                            // When the character is in the palette, the slot is filled exactly as
                            // an operator tap would fill it, then the expression is checked if no
                            // blank remains.
                            if (ansAlphaArrayIndex >= 0) {

                                if (ansAlfaArray[ansAlphaArrayIndex] != ' ') {

                                    if (posToFill.size() <= ansWordStr.length()) {
                                        posToFill.add(ansFillIndex);
                                    }
                                    ansStringArray[ansFillIndex] = ansAlfaArray[ansAlphaArrayIndex];
                                    isfillEmpty = false;
                                    for (int i = 0; i < ansStringArray.length; i++) {
                                        if (ansStringArray[i] == ' ') {
                                            ansFillIndex = i;
                                            isfillEmpty = true;
                                            break;
                                        }
                                    }
                                    if (!isfillEmpty) {
                                        isCompleted = true;

                                        for (int m = 0, n = 0, k = 0; m < ansOperand.length + ansStringArray.length; m++) {

                                            if (m % 2 == 0) {
                                                ansStr = ansStr + ansOperand[n];
                                                comaSepAnsString=comaSepAnsString+ansOperand[n]+",";
                                                n = n + 1;
                                            } else {
                                                if (ansStringArray[k] == '\u00f7') {
                                                    ansStr = ansStr + "/";
                                                    comaSepAnsString=comaSepAnsString+"/,";
                                                } else if (ansStringArray[k] == '\u00d7') {
                                                    ansStr = ansStr + "*";
                                                    comaSepAnsString=comaSepAnsString+"*,";
                                                } else {
                                                    ansStr = ansStr + ansStringArray[k];
                                                    comaSepAnsString=comaSepAnsString+ansStringArray[k]+",";
                                                }
                                                k = k + 1;
                                            }
                                        }

                                        calAns = EvaluateString.evaluate(ansStr);

                                        if (calAns == puzzle.getAnswer()) {
                                            isAnsRight = true;
                                        } else {
                                            ansStr = "";
                                        }

                                    }

                                }
                            } else {
                                // When the character is not in the palette, this looks for another
                                // filled slot holding that character where it does not belong.
                                // That character is moved into the blank slot, its old slot is
                                // emptied, and posToFill swaps the old position for the new one.
                                String ansWordShow = new String(ansStringArray);
                                for (int i = 0; i < ansWordShow.length(); i++) {
                                    if (ansWordShow.charAt(i) == ansWordStr.charAt(ansFillIndex) && ansStringArray[i] != ' ' && ansStringArray[i] != ansWordStr.charAt(i)){

                                       if (posToFill.size() <= ansWordStr.length() && posToFill.size()>=0) {
                                           posToFill.remove((Integer) i);
                                           posToFill.add(ansFillIndex);
                                       }

                                        ansStringArray[ansFillIndex]=ansStringArray[i];
                                        ansStringArray[i]=' ';
                                        break;
                                    }

                                }
                            }

                        }

                        // Saves the slot string, palette, hinted positions and filled positions,
                        // then deducts the hint price, saves the balance and updates the coin
                        // label.
                        SharedPreferences.Editor ansstringpref = ansStringArrayShared.edit();
                        ansstringpref.putString("ansStringArrayShared", String.valueOf(ansStringArray));
                        ansstringpref.commit();

                        SharedPreferences.Editor ansalfapref = ansAlfaArrayShared.edit();
                        ansalfapref.putString("ansAlfaArrayShared", String.valueOf(ansAlfaArray));
                        ansalfapref.commit();

                        SharedPreferences.Editor ansHintIndexPref = ansHintIndexShared.edit();
                        StringBuffer indexBuffer = new StringBuffer();
                        for (Integer hintIndex : ansHintIndex) {
                            indexBuffer.append(hintIndex);
                            indexBuffer.append(",");
                        }
                        ansHintIndexPref.putString("ansHintIndexShared", indexBuffer.toString());
                        ansHintIndexPref.commit();

                        SharedPreferences.Editor posToFillPref = posToFillShared.edit();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (Integer posToFillIndex : posToFill) {
                            stringBuffer.append(posToFillIndex);
                            stringBuffer.append(",");
                        }
                        posToFillPref.putString("posToFillShared", stringBuffer.toString());
                        posToFillPref.commit();

                        coin = coin - hintCoin;
                        SharedPreferences.Editor coinEditor = coinSharedPref.edit();
                        coinEditor.putLong( "coinKey", coin);
                        coinEditor.commit();
                        availablecoinText.setText(""+coin);

                        ansWordGridView.setAdapter(new TextAdapter(WordActivity.this, ansStringArray, "ans", isCompleted, isAnsRight));
                        ansWordGridView.setExpanded(true);
                        ansAlfaView.setAdapter(new TextAdapter(WordActivity.this, ansAlfaArray, "apha", isCompleted, isAnsRight));
                        ansAlfaView.setExpanded(true);
                        // Same completion handling as an operator tap: store the completed ID now,
                        // then pay and reset after 700 ms.
                        if (isCompleted && isAnsRight) {
                            myDbCompleteHelper.updateLastPuzzle(nextPuzzleID);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if ((nextPuzzleID % 5) == 0) {
                                        coin=coin+10;
                                    }else {
                                        coin=coin+2;
                                    }
                                    SharedPreferences.Editor coinEditor = coinSharedPref.edit();
                                    coinEditor.putLong( "coinKey", coin);
                                    coinEditor.commit();
                                    ansHintIndex.clear();
                                    SharedPreferences.Editor ansstringpref = ansStringArrayShared.edit();
                                    ansstringpref.putString("ansStringArrayShared", "");
                                    ansstringpref.commit();

                                    SharedPreferences.Editor ansalfapref = ansAlfaArrayShared.edit();
                                    ansalfapref.putString("ansAlfaArrayShared", "");
                                    ansalfapref.commit();

                                    SharedPreferences.Editor ansHintIndexPref = ansHintIndexShared.edit();
                                    ansHintIndexPref.putString("ansHintIndexShared", "");
                                    ansHintIndexPref.commit();

                                    SharedPreferences.Editor posToFillPref = posToFillShared.edit();
                                    posToFillPref.putString("posToFillShared", "");
                                    posToFillPref.commit();

                                    // Same token-to-display conversion as the operator tap path,
                                    // restoring ÷ and × for the dialog text.
                                    String[] ansTokens=comaSepAnsString.split(",");
                                    String displayAnsString="";
                                   for (int i = 0; i<ansTokens.length; i++){
                                        if (i%2 == 0) {
                                            displayAnsString = displayAnsString + ansTokens[i];
                                        }else {
                                            if (ansTokens[i].equals("/")) {
                                                displayAnsString = displayAnsString + "\u00f7";
                                            }else if (ansTokens[i].equals("*")) {
                                                displayAnsString = displayAnsString + "\u00d7";
                                            }else {
                                                displayAnsString = displayAnsString + ansTokens[i];
                                            }
                                        }
                                    }

                                    FragmentManager fragmentManager=getFragmentManager();
                                    DialogueBuild dialogueBuild =new DialogueBuild();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("correctAns", displayAnsString+" = "+puzzle.getAnswer());
                                    if ((nextPuzzleID % 5) == 0) {
                                        bundle.putString("isJackpot", "yes");
                                    }else {
                                        bundle.putString("isJackpot", "no");
                                    }
                                    dialogueBuild.setArguments(bundle);
                                    // The screen may have been left during the delay; the dialog then shows on return.
                                    fragmentManager.beginTransaction().add(dialogueBuild, "").commitAllowingStateLoss();

                                }
                            }, 700);

                        } else {
                            comaSepAnsString="";
                        }
                    }
                }else {
                    // With too few coins, the coin dialog is shown with an empty argument bundle
                    // and nothing else changes.
                    FragmentManager fragmentManager=getFragmentManager();
                    CoinDialogueBuild coinDialogueBuild=new CoinDialogueBuild();
                    Bundle bundle=new Bundle();
                    coinDialogueBuild.setArguments(bundle);
                    coinDialogueBuild.show(fragmentManager,"");
                }
            }
        });


        // Tapping the coin counter opens the same coin dialog whatever the balance.
        availablecoinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    FragmentManager fragmentManager=getFragmentManager();
                    CoinDialogueBuild coinDialogueBuild=new CoinDialogueBuild();
                    Bundle bundle=new Bundle();
                    coinDialogueBuild.setArguments(bundle);
                    coinDialogueBuild.show(fragmentManager,"");
            }
        });


        // Offline, a connection alert is shown. Online with no loaded video, a toast is shown, the
        // request is marked and another load starts. Otherwise the video plays.
        viewadsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               ValidateInput validateInput=new ValidateInput();
               if (!validateInput.isOnline(view.getContext())){
                   AlertDialog alertDialog=new AlertDialog.Builder(view.getContext()).create();
                   alertDialog.setMessage(getResources().getString(R.string.connectionMsg));
                   alertDialog.show();
               }else {
                   if (mRewardedVideoAd == null || !mRewardedVideoAd.isLoaded()){
                       Toast.makeText(getBaseContext(), "Ad is loading now, please try again later .", Toast.LENGTH_LONG).show();
                       if (validateInput.isOnline(view.getContext())) {
                           isAdLoadedAfterBtn=true;
                           loadRewardedVideoAd();
                       }
                   }else {
                       showRewardedAd(view);
                   }
               }
            }
        });



        // These callbacks keep a rewarded video loaded: a closed video triggers the next load, and
        // a failed load retries while online.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Only a load the player asked for announces itself; background loads stay silent.
                if (isAdLoadedAfterBtn){
                    isAdLoadedAfterBtn=false;
                    Toast.makeText(getBaseContext(), "Reward Ad loaded, It is available to get free coin.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Each granted reward adds 15 coins, the price of one hint. The balance is saved
                // at once and shown on the label.
                coin=coin+15;
                SharedPreferences.Editor coinEditor = coinSharedPref.edit();
                coinEditor.putLong( "coinKey", coin);
                coinEditor.commit();
                availablecoinText.setText(""+coin);
                Toast.makeText(getBaseContext(), "15 Coins are added to your coin balance.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                ValidateInput validateInput=new ValidateInput();
                // Retries only while the device is online and the error code is not 2. A retry
                // that fails calls back here again, so loading repeats as long as both conditions
                // hold.
                if (validateInput.isOnline(getApplicationContext()) && i != 2) {
                    loadRewardedVideoAd();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        // Closing the interstitial moves on. After the last puzzle it opens FinishActivity;
        // otherwise it opens a fresh WordActivity, whose onCreate loads the next unsolved puzzle.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // The test uses this screen's puzzle ID, so closing the ad when that ID equals the
                // puzzle count opens the finish screen.
                if (totalPuzzleCount==nextPuzzleID){
                    Intent nextIntent = new Intent(cnt, FinishActivity.class);
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextIntent);
                }else {
                    Intent nextIntent = new Intent(cnt, WordActivity.class);
                    // With CLEAR_TOP and a standard launch mode, the existing WordActivity is
                    // finished and recreated, so onCreate runs again and reloads all state from
                    // preferences.
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(nextIntent);

                }
            }
        });
    }

    /**
     * Requests a rewarded video for the reward ad unit. The outcome arrives in the listener set in
     * onCreate, which also reloads after a close or a failure.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.reward_ad_unit_id ), new AdRequest.Builder().build());
    }

    /**
     * Plays the video only if one exists and has loaded; otherwise the call does nothing.
     */
    public void showRewardedAd(View view) {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * Returns true only when the rewarded ad object exists and has finished loading.
     */
    public boolean checkForRewardedAdLoaded(){
        if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
            return true;
        }
        return  false;
    }

    /**
     * Returns true only when the interstitial exists and has loaded; it is only requested for
     * puzzles whose ID is a multiple of 3.
     */
    public boolean checkForInterestitialAdLoaded(){
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            return true;
        }
        return  false;
    }

    /**
     * Shows the interstitial only if loaded. Its closing triggers the navigation in the listener
     * set in onCreate.
     */
    public void showInterstitialAd(View view) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The banner is sized from the current screen width before the request, so the adaptive height
     * matches this device.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Use the full screen width in dp as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.625 gives an ad width of 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Returns an ad size with anchored adaptive ad height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Shows the word chosen on the main screen, its Hindi and Marathi meanings as two lists, a banner
 * ad, and a button that speaks the English word. All its data comes from the static ListModel
 * fields set before it is started. getMeaning and getMeaningM split the comma-separated meanings
 * into one-field models, and History passes the entry to HistoryDataBaseHandler on every open.
 * Text-to-speech is created in onCreate, onInit enables the sound button once the US English voice
 * can be set, and onDestroy shuts it down.
 */
package com.dalvolin.engmarhin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Meaning extends AppCompatActivity  implements TextToSpeech.OnInitListener,View.OnClickListener{
    private SQLiteDatabase db;
    private TextView hindiText,engText,marathiMeaningText,hindiMeaningText,titleText;
    /**
     * Filled from ListModel.meanEnglish inside getMeaning and getMeaningM, and shown in engText.
     */
    private String English;
    private AdView advt;
    private Button fav,back,addf,copy,share;
    private Animation animFadein,rotateAnimation,blinkAnimation,pulseAnimation,scaleAnimation;
    private MyListMeanAdapter adapterMean;
    private AlternateRowCursorAdapterMean2 adapterMean2;
    private ListView listView,list1;
    Toolbar tol;
    private TextToSpeech tts;
    private Button sound;
    /**
     * Not read anywhere in this class.
     */
    int COUNT = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning);
        tol = findViewById(R.id.toolbar);
        setSupportActionBar(tol);
        tts = new TextToSpeech(this, this);
        sound = findViewById(R.id.pronoun);
        sound.setOnClickListener(this);
        // These calls have to run before engText.setText below, because they are what fill
        // English.
        final ArrayList<ListModel> meaning = getMeaning();
        final ArrayList<ListModel> meaningM = getMeaningM();
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        engText = findViewById(R.id.hi);
        engText.setText(English);
        listView = findViewById(R.id.listview);
        list1 = findViewById(R.id.list1);
        // The Hindi rows go through MyListMeanAdapter, which shows only the Hindi field; the
        // Marathi rows go through AlternateRowCursorAdapterMean2.
        adapterMean = new MyListMeanAdapter(getApplicationContext(), meaning);
        adapterMean2 = new AlternateRowCursorAdapterMean2(getApplicationContext(), meaningM);
        advt = findViewById(R.id.advt);
        listView.setAdapter(adapterMean);
        list1.setAdapter(adapterMean2);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fontfile.ttf");
        registerForContextMenu(listView);
        registerForContextMenu(list1);
        listView.setDivider(null);
        list1.setDivider(null);
        marathiMeaningText = findViewById(R.id.mm);
        hindiMeaningText = findViewById(R.id.hm);
        titleText = findViewById(R.id.t);
        marathiMeaningText.setTypeface(typeface);
        hindiMeaningText.setTypeface(typeface);
        engText.setTypeface(typeface);
        titleText.setTypeface(typeface);

        //AD CALL
        if (isOnline()) {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            b.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            b.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            b.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            AdRequest adRequest = b.build();
            advt.loadAd(adRequest);
            advt.setVisibility(advt.VISIBLE);
            Log.i("net ", "Avalable");
        } else {
            Log.i("net ", "Not Avalable");
            advt.setVisibility(advt.GONE);
        }
        // Runs on every onCreate, so each opening of the screen passes one entry to the history
        // handler, even for a word opened before.
        History();
    }

    //Save History Table
    private void History()
    {
        HistoryDataBaseHandler handler = new HistoryDataBaseHandler(getApplicationContext());
        ListModel l = new ListModel();
        l.setId(ListModel.TableId);
        l.setEnglish(ListModel.meanEnglish);
        l.setHindi(ListModel.meanHindi);
        l.setMarathi(ListModel.meanMarathi);
        handler.addEntry(l);
    }

    /**
     * Uses the same connectivity test as MainActivity: an active network that is
     * connecting-or-connected, available and connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        return netinfo != null && netinfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * meanMarathi must be non-null. The text is split on commas and duplicates are dropped by
     * the HashSet, which does not keep input order. Parts are not trimmed, so "a, a" gives two
     * rows, "a" and " a".
     */
    private ArrayList<ListModel> getMeaningM() {

        String marathiMeaning = ListModel.meanMarathi;
        English=ListModel.meanEnglish;
        Log.i("MyString",""+marathiMeaning);
        String[] marathiMean = marathiMeaning.split(",");
        Set<String> uniqueWords = new HashSet<String>();
        for (int i = 0; i < marathiMean.length; i++) {
            uniqueWords.add(marathiMean[i]);
        }
        String[] unique = uniqueWords.toArray(new String[0]);
        for (int k = 0; k < marathiMean.length; k++) {
            uniqueWords.add(marathiMean[k]);
        }

        return infoListDetailsM(unique);

    }

    /**
     * Wraps each string in a ListModel with only its Marathi field set. For example, "x,y,x" gives
     * two rows, x and y, in HashSet order; an empty array gives an empty list.
     */
    private ArrayList<ListModel> infoListDetailsM(String[] unique) {
        ArrayList<ListModel> listModels1 = new ArrayList<ListModel>();
        if (unique.length != 0) {
            for (int i = 0; i < unique.length; i++) {
                ListModel l = new ListModel();
                l.setMarathi(unique[i]);
                listModels1.add(l);
            }

        }
        return listModels1;
    }
    /**
     * meanHindi must be non-null. Split and deduplicated the same way as getMeaningM, so the row
     * order is not the stored order.
     */
    private ArrayList<ListModel> getMeaning()
    {

        String str = ListModel.meanHindi;
        English=ListModel.meanEnglish;
        Log.i("MyString",""+str);
        String[] strArray = str.split(",");
        Set<String> uniqueWords = new HashSet<String>();
        for (int i = 0; i < strArray.length; i++) {
            uniqueWords.add(strArray[i]);
        }
        String[] uniqueword = uniqueWords.toArray(new String[0]);
        for (int k = 0; k < strArray.length; k++) {
            uniqueWords.add(strArray[k]);
        }
        return infoListDetails1(uniqueword);
    }
    /**
     * Wraps each string in a ListModel with only its Hindi field set, the field MyListMeanAdapter
     * displays.
     */
    public ArrayList<ListModel> infoListDetails1(String[] uniqueword) {
        ArrayList<ListModel> listModels2 = new ArrayList<ListModel>();
        if(uniqueword.length != 0)
        {
        for(int i=0;i<uniqueword.length;i++)
        {
            ListModel l = new ListModel();
            l.setHindi(uniqueword[i]);
            listModels2.add(l);

        }}
        return listModels2;
    }
    /**
     * Calls finish after the default back handling, which also ends this screen.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Called by the speech engine once it has started. On success it selects US English; missing
     * data or an unsupported language is only logged and leaves the button unchanged.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                sound.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Speaks whatever engText shows. QUEUE_FLUSH drops any utterance still queued, so repeated
     * taps restart the word instead of queueing copies.
     */
    private void speakOut() {
        String text = engText.getText().toString();
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        tts.setSpeechRate(-1f);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection that onCreate opened.
        tts.shutdown();
        super.onDestroy();
    }
    /**
     * Only the sound button is registered with this listener; it blinks and then speaks.
     */
    @Override
    public void onClick(View v) {
        if (v == sound) {
            sound.startAnimation(blinkAnimation);
            speakOut();
        }
    }
}

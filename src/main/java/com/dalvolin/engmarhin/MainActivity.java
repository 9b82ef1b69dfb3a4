/*
 * Shows a searchable list of English words, each with Hindi and Marathi meanings read from a local
 * database, and opens the meaning screen for a tapped word. onCreate wires the views, requests
 * banner and interstitial ads when a network is present, binds an adapter to listModels and starts
 * loadData. loadData fills listModels on a background thread through infoListDetails, holding a
 * lock on that list. Each keystroke rebuilds searchModel from listModels by prefix match and binds
 * a fresh adapter. A tap copies the chosen entry into static ListModel fields before starting
 * Meaning, which reads them.
 */
package com.dalvolin.engmarhin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public EditText searchBox;
    private Button search,back,searchCancel,pp;
    private KeyListener originalKeyListener;
    private RelativeLayout rel1,rel3,rel2;
    private ListView listView;
    private ImageButton rat,his;
    private InterstitialAd interstitial = new InterstitialAd(this);
    private AdView advt;
    private EditText box;
    private TextView labelA;
    private TextView labelB;
    private TextView labelC;
    /**
     * Matches for the current query. It is cleared and refilled on every text change and shown
     * through a new adapter; item taps read from it while the box holds text.
     */
    private ArrayList<ListModel> searchModel = new ArrayList<>();
    /**
     * Every word read from the database, appended by the loader thread. Both the loader and the
     * search loop synchronize on this list, so a scan never runs while a row is being added.
     */
    private ArrayList<ListModel> listModels = new ArrayList<>();
    /**
     * Set to true in the loader thread's finally block, so it becomes true whether the load
     * succeeded or threw.
     */
    private boolean isDataLoadComplete = false;
    /**
     * Counts list taps toward the extra interstitial request; it is reset on the second tap, so it
     * cycles 1, 2, 0.
     */
    int countclick = 0;
    private Toolbar toolbar;
    DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    FrameLayout fm;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        searchBox = findViewById(R.id.box);
        listView = findViewById(R.id.listview);
        // The ad unit has to be set on the interstitial before its loadAd call further down.
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        searchCancel = findViewById(R.id.searchBoxCancel);
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        rat = findViewById(R.id.rat);
        his = findViewById(R.id.his);
        pp = findViewById(R.id.searchBoxCance2);
        rel1 = findViewById(R.id.rel1);
        rel3 = findViewById(R.id.rel3);
        // The list stays hidden until the user types; onTextChanged shows it once the query is
        // non-empty.
        listView.setVisibility(View.GONE);
        advt = findViewById(R.id.advt);
        // The same font asset is applied to the three labels below and, at the end of onCreate, to
        // the search box.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fontfile.ttf");
        labelA = findViewById(R.id.a);
        labelB = findViewById(R.id.b);
        labelC = findViewById(R.id.c);


        //AD CALL
        if (isOnline()) {
            listView.setPadding(0,0,0,5);
            // The registered devices receive test ads. The same built request is passed to both
            // the banner and the interstitial.
            AdRequest.Builder b = new AdRequest.Builder();
            b.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            b.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            b.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            b.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            AdRequest adRequest = b.build();
            advt.loadAd(adRequest);
            advt.setVisibility(advt.VISIBLE);
            interstitial.loadAd(adRequest);
            Log.i("net ", "Avalable");
        } else {
            Log.i("net ", "Not Avalable");
            advt.setVisibility(advt.GONE);
        }
        // A failure while setting the label typefaces is caught and ignored, so the rest of
        // onCreate still runs.
        try {
            labelA.setTypeface(typeface);
            labelB.setTypeface(typeface);
            labelC.setTypeface(typeface);
        }
        catch(Exception exc)
        {

        }
        searchCancel.setVisibility(View.INVISIBLE);
        // The adapter stores the listModels reference it is given, so its row count follows
        // whatever the loader thread has added so far.
        MyListAdapter adapter = new MyListAdapter(getApplicationContext(), listModels);
        listView.setAdapter(adapter);
        // Loading runs off the UI thread. A search typed before it finishes scans only the words
        // added up to that moment.
        loadData();

        // Enters editing mode: swaps the search button for back, shows the cursor, sets the hint
        // colour from R.color.trans and toggles the soft keyboard.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                search.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                searchBox.setCursorVisible(true);
                searchBox.setHintTextColor(getResources().getColor(R.color.trans));
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                // Starts MainActivity again rather than calling finish(). CLEAR_TOP makes the new
                // copy replace this one instead of stacking on it.
                Intent i= new Intent();
                i.setClass(getApplicationContext(),MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Opens HistoryActivity on top of this screen, with a short vibration first.
        his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                Intent i= new Intent();
                i.setClass(getApplicationContext(),HistoryActivity.class);
                startActivity(i);
            }
        });

        // Uses a 30 ms vibration, shorter than the other buttons, then hands this activity to
        // RateThisApp.showRateDialog.
        rat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(30);
                RateThisApp.showRateDialog(MainActivity.this);
            }
        });

        // Opens the privatepolicy activity, without the vibration the other buttons use.
        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent();
                i.setClass(getApplicationContext(),privatepolicy.class);
                startActivity(i);
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the box directly rather than the charSequence argument; both hold the text
                // after the change.
                String query = searchBox.getText().toString();
                int textlength = query.length();
                searchModel.clear();
                if(textlength>0) {
                    searchCancel.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    // rel1 is hidden as soon as there is text, and this watcher does not make it
                    // visible again.
                    rel1.setVisibility(View.INVISIBLE);
                }
                else
                {
                    searchCancel.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
                // Case-insensitive prefix match, e.g. "ab" keeps "Abandon" and "able". The length
                // check skips words shorter than the query so substring cannot throw, and an
                // empty box matches nothing, so the list stays hidden. The loading thread adds to
                // listModels under the same lock.
                synchronized (listModels) {
                    for (int i3 = 0; i3 < listModels.size(); i3++) {
                        String word = listModels.get(i3).getEnglish();
                        if (textlength > 0 && textlength <= word.length()) {
                            if (query.equalsIgnoreCase(word.substring(0, textlength))) {
                                searchModel.add(listModels.get(i3));
                            }
                        }
                    }
                }
                // A new adapter is bound on every keystroke. When searchModel is empty the
                // emptyElement view is shown in place of the list.
                MyListAdapter adapter = new MyListAdapter(getApplicationContext(), searchModel);
                listView.setAdapter(adapter);
                listView.setEmptyView(findViewById(R.id.emptyElement));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // An interstitial is shown on each tap if one is loaded. On every second tap a new
                // ad is also requested and displayInterstitial is called again, which shows an ad
                // only if isLoaded reports one ready.
                displayInterstitial();
                countclick++;
                if (countclick == 2)
                {
                    AdRequest.Builder b = new AdRequest.Builder();
                    b.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
                    b.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
                    b.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
                    AdRequest adRequest = b.build();
                    interstitial.loadAd(adRequest);
                    displayInterstitial();
                    countclick=0;
                }

                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), Meaning.class);
                // An empty box picks from listModels; otherwise position indexes searchModel. For
                // example, after typing "ab", position 0 is the first word starting with "ab", not
                // the first word overall.
                if (searchBox.getText().length() == 0)
                {
                    // Meaning reads these static fields in its onCreate, so they must be set
                    // before startActivity.
                    int id1 = ListModel.TableId = listModels.get(position).getId();
                    ListModel.meanEnglish = listModels.get(position).getEnglish();
                    ListModel.meanHindi = listModels.get(position).getHindi();
                    ListModel.meanMarathi = listModels.get(position).getMarathi();
                    Log.i("data ", "   " + id1);
                }
                else
                {
                    int id1 = ListModel.TableId = searchModel.get(position).getId();
                    ListModel.meanEnglish = searchModel.get(position).getEnglish();
                    ListModel.meanHindi = searchModel.get(position).getHindi();
                    ListModel.meanMarathi = searchModel.get(position).getMarathi();
                    Log.i("data ", "   " + id1);
                }
                startActivity(intent);
            }
        });

        // Clearing the box fires onTextChanged, which empties searchModel and hides the list; the
        // cancel button is hidden here as well.
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                searchBox.setText("");
                searchCancel.setVisibility(View.INVISIBLE);
            }
        });

        // Leaves editing mode, the reverse of the search button: hides the keyboard, restores the
        // search button, hides the cursor and sets the hint back to white.
        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                search.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                searchBox.setCursorVisible(false);
                searchBox.setHintTextColor(Color.WHITE);
            }
        });

        // Tapping the box enters editing mode the same way as the search button, except that it
        // does not toggle the keyboard.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                search.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                searchBox.setCursorVisible(true);
                searchBox.setHintTextColor(getResources().getColor(R.color.trans));
            }
        });
        searchBox.setTypeface(typeface);
    }

    /**
     * The flag is set to true just before it is tested, so back always falls through to the
     * default behaviour.
     */
    @Override
    public void onBackPressed()
    {
        isDataLoadComplete = true;
        if (isDataLoadComplete)
            super.onBackPressed();
    }



    /**
     * Reads every row of the word table through DataBaseHandler, builds one ListModel per row by
     * looking up the English, Id, Hindi and Marathi columns by name, and appends each under the
     * list lock. It returns the shared listModels, not a new list.
     */
    public ArrayList<ListModel> infoListDetails() {
        DataBaseHandler handler = new DataBaseHandler(getApplicationContext());
        handler.opendb();
        Cursor c = handler.getAllWord();
        // moveToFirst is false for an empty table, so nothing is added, but the cursor and handler
        // are still closed afterwards.
        if (c.moveToFirst()) {
            do {
                ListModel note = new ListModel();
                note.setEnglish(c.getString(c.getColumnIndex("English")));
                note.setId(c.getInt(c.getColumnIndex("Id")));
                note.setHindi(c.getString(c.getColumnIndex("Hindi")));
                note.setMarathi(c.getString(c.getColumnIndex("Marathi")));
                synchronized (listModels) {
                    listModels.add(note);
                }
            } while (c.moveToNext());
        }
        c.close();
        handler.close();
        return listModels;
    }

    /**
     * Starts a one-off loader thread. An exception thrown by infoListDetails is caught and logged,
     * and the finally block still marks loading as done.
     */
    private void loadData() {
        try {
            Thread t1 = new Thread(new Runnable() {
                public void run() {
                    try {
                        infoListDetails();
                        Log.i("Thread", "Load complete");
                    } catch (Exception ex) {
                        Log.i("Thread Error", "Load data not completed");
                    } finally {
                        Log.i("Thread", "Load complete in FINALLY");
                        isDataLoadComplete = true;
                    }
                }
            });
            t1.start();
        } catch (Exception threadException) {
        }
    }

    /**
     * Returns true only when there is an active network that reports connecting-or-connected,
     * available and connected; with no active network it returns false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        return netinfo != null && netinfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows the interstitial only when isLoaded reports a loaded ad; otherwise it does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Passes this activity to RateThisApp.onStart each time the screen starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        RateThisApp.onStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
    }


}

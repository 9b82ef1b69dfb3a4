/*
 * Builds a screen that lists the lookup history and reopens a word's meanings when a row is
 * tapped. The list is read once in onCreate and shared by the adapter and the click listener, so a
 * tapped position indexes the same entry the row shows. A tap copies the entry into ListModel's
 * static fields and then starts Meaning.
 */
package com.dalvolin.engmarhin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the words looked up in Meaning. A tap opens that word's meanings again.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        // Reads the history on the main thread, oldest lookup first, so the list is fixed for the
        // life of this screen.
        final ArrayList<ListModel> history = new HistoryDataBaseHandler(getApplicationContext()).getAllEntries();
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new MyListAdapter(getApplicationContext(), history));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Meaning reads these static fields in its onCreate, as when MainActivity starts it.
                ListModel word = history.get(position);
                ListModel.TableId = word.getId();
                ListModel.meanEnglish = word.getEnglish();
                ListModel.meanHindi = word.getHindi();
                ListModel.meanMarathi = word.getMarathi();
                // The intent carries no extras, so the static fields above must be set before
                // startActivity.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), Meaning.class);
                startActivity(intent);
            }
        });
    }
}

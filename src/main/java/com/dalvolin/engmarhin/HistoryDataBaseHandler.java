/*
 * Stores each word the user opens in history.db, so it can be listed again later. addEntry appends
 * one row, and getAllEntries reads every row back into new ListModels, oldest first. Each method
 * opens the database, works on it and closes the helper again, so no connection stays open between
 * calls.
 */
package com.dalvolin.engmarhin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The lookup history: each word opened in Meaning, in the order it was opened.
 */
public class HistoryDataBaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_HISTORY = "history";

    public HistoryDataBaseHandler(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique column, so opening the same word twice stores two rows, and
        // both are listed.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY
                + " (Id INTEGER, English TEXT, Hindi TEXT, Marathi TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addEntry(ListModel word) {
        ContentValues values = new ContentValues();
        values.put("Id", word.getId());
        values.put("English", word.getEnglish());
        values.put("Hindi", word.getHindi());
        values.put("Marathi", word.getMarathi());
        getWritableDatabase().insert(TABLE_HISTORY, null, values);
        // Closes the cached connection; the next getWritableDatabase or getReadableDatabase call
        // opens a new one.
        close();
    }

    public ArrayList<ListModel> getAllEntries() {
        ArrayList<ListModel> entries = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE_HISTORY,
                new String[]{"Id", "English", "Hindi", "Marathi"}, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                ListModel word = new ListModel();
                word.setId(c.getInt(0));
                word.setEnglish(c.getString(1));
                word.setHindi(c.getString(2));
                word.setMarathi(c.getString(3));
                entries.add(word);
            }
        }
        // Runs after the try block has closed the cursor, so the cursor is never used on a closed
        // database.
        close();
        return entries;
    }
}

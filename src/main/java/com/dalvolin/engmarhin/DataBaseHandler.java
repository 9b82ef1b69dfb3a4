/*
 * Keeps the word dictionary in a SQLite database named dictionary.db at version 1. On the first
 * open, onCreate builds the words table and fills it from the words.txt asset, one row per line.
 * opendb must run before getAllWord, because the db field is set only there. getAllWord returns a
 * cursor over every row, ordered by Id, and the caller must close it.
 */
package com.dalvolin.engmarhin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary: one table of words, filled on first creation from assets/words.txt, where each
 * line holds Id, English, Hindi meanings and Marathi meanings, separated by tabs.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dictionary.db";
    private static final String TABLE_WORDS = "words";
    private final Context context;
    private SQLiteDatabase db;

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WORDS
                + " (Id INTEGER PRIMARY KEY, English TEXT, Hindi TEXT, Marathi TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty strings, so a line such as "7\tCat\tबिल्ली\t"
                // gives three fields, and fields[3] then throws.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("Id", Integer.parseInt(fields[0]));
                values.put("English", fields[1]);
                values.put("Hindi", fields[2]);
                values.put("Marathi", fields[3]);
                // A repeated Id, a non-numeric Id or a short line throws out of onCreate.
                // SQLiteOpenHelper runs onCreate in a transaction, so the partial load is rolled
                // back and creation is tried again on the next open.
                db.insertOrThrow(TABLE_WORDS, null, values);
            }
        } catch (IOException e) {
            // Unchecked, so a missing asset fails the open itself instead of leaving an empty
            // dictionary behind.
            throw new IllegalStateException("words.txt could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void opendb() {
        db = getReadableDatabase();
    }

    public Cursor getAllWord() {
        return db.query(TABLE_WORDS, new String[]{"Id", "English", "Hindi", "Marathi"},
                null, null, null, null, "Id");
    }
}

/*
 * Holds two separate static helpers that share no fields. onStart adds one to a launch count kept
 * in the private preferences file rate_this_app. showRateDialog shows a dialog whose positive
 * button opens this app's store page, while the negative button only dismisses it.
 */
package com.dalvolin.engmarhin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app on its store page, and counts the app's starts.
 */
public class RateThisApp {
    private static final String PREFS = "rate_this_app";
    private static final String KEY_LAUNCH_COUNT = "launch_count";

    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first start stores 1, as MainActivityTest checks. apply
        // writes the value to disk in the background.
        prefs.edit().putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_cancel, null)
                .show();
    }
}

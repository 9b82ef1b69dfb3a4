/*
 * Shows the privatepolicy layout as a screen of its own, with no behavior beyond inflating it.
 */
package com.dalvolin.engmarhin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class privatepolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatepolicy);
    }
}

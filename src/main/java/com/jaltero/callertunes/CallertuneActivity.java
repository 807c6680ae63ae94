/*
 * Shows the activity_callertune layout and does nothing else; it reads no extras from the intent
 * that opened it.
 */
package com.jaltero.callertunes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

/*this activity is opened by the caller tune button of the sound screen*/

public class CallertuneActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callertune);
    }
}

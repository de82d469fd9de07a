/*
 * Displays an event name and its description as plain text, both taken from the extras "name" and
 * "description" of the intent that started it.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.normelor.R;

/**
 * The full description of an event under its name.
 */
public class ShowMoreDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more_details);
        ((TextView) findViewById(R.id.show_more_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.show_more_description)).setText(getIntent().getStringExtra("description"));
    }
}

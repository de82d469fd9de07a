/*
 * Shows a venue's name and coordinates as plain text, read from the starting intent's extras
 * "venue_name", "latitude" and "longitude". A missing coordinate defaults to 0, so an intent with
 * neither shows "0.0, 0.0".
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.normelor.R;

/**
 * The event's venue: its name and coordinates.
 */
public class MapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_venue);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        ((TextView) findViewById(R.id.map_venue_name)).setText(getIntent().getStringExtra("venue_name"));
        ((TextView) findViewById(R.id.map_coordinates)).setText(latitude + ", " + longitude);
    }
}

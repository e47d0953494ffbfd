/*
 * Shows one place by passing every launch extra to a LocationFragment in the detail container, and
 * uses the "title" extra as the screen title.
 */
package com.prineria.mcity.tangerangselatan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.LocationFragment;

/**
 * Detail of a place: its location map, given the screen's extras (title, lat, lng ...).
 */
public class NewDetailDestinationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail_destination);
        setTitle(getIntent().getStringExtra("title"));
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            LocationFragment fragment = new LocationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.detail_container, fragment).commit();
        }
    }
}

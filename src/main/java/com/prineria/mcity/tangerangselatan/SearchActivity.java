package com.prineria.mcity.tangerangselatan;

import android.support.v7.app.AppCompatActivity;

/**
 * Search results, started with the query and the location in app_data.
 */
public class SearchActivity extends AppCompatActivity {
}

package com.prineria.mcity.tangerangselatan.viewpager;

import android.support.v7.app.AppCompatActivity;

/**
 * Places of one category, started with the category and the location (lat, lng).
 */
public class CategoryPager extends AppCompatActivity {
}

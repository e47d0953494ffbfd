package com.prineria.mcity.tangerangselatan;

import android.support.v7.app.AppCompatActivity;

/**
 * General information.
 */
public class MenuInfoUmumActivity extends AppCompatActivity {
}

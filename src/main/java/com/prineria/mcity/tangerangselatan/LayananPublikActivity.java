package com.prineria.mcity.tangerangselatan;

import android.support.v7.app.AppCompatActivity;

/**
 * Public services.
 */
public class LayananPublikActivity extends AppCompatActivity {
}

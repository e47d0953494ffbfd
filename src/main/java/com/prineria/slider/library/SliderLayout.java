package com.prineria.slider.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's image slider, the slider library's SliderLayout.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.prineria.slider.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's image slider: the slider library's SliderLayout, with the indicator place
 * Center (centred at the bottom of the slides).
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public enum PresetIndicators {
        Center(com.daimajia.slider.library.SliderLayout.PresetIndicators.Center_Bottom);

        private final com.daimajia.slider.library.SliderLayout.PresetIndicators preset;

        PresetIndicators(com.daimajia.slider.library.SliderLayout.PresetIndicators preset) {
            this.preset = preset;
        }
    }

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        setPresetIndicator(indicator.preset);
    }
}

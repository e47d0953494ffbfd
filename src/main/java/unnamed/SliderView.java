package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide of the slider library with chainable setters and a click listener that receives the
 * SliderView.
 */
public abstract class SliderView extends BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(SliderView slider);
    }

    /** Every slide has a bundle for the data of its click. */
    protected SliderView(Context context) {
        super(context);
        bundle(new Bundle());
    }

    /** The title is the slide's description text. */
    public SliderView setTitle(String title) {
        description(title);
        return this;
    }

    public SliderView setImageUrl(String url) {
        image(url);
        return this;
    }

    @Override
    public SliderView setScaleType(ScaleType type) {
        super.setScaleType(type);
        return this;
    }

    public SliderView setOnSliderClickListener(final OnSliderClickListener listener) {
        super.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                listener.onSliderClick(SliderView.this);
            }
        });
        return this;
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide with its image and its HTML title over it.
 */
public class TextSliderView extends BaseSliderView {

    /** Every slide has a bundle for the data of its click. */
    public TextSliderView(Context context) {
        super(context);
        bundle(new Bundle());
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(com.daimajia.slider.library.R.layout.render_type_text, null);
        ImageView image = view.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        TextView title = view.findViewById(com.daimajia.slider.library.R.id.description);
        title.setText(Html.fromHtml(getDescription()));
        bindEventAndShow(view, image);
        return view;
    }
}

package unnamed;

import com.daimajia.slider.library.Animations.DescriptionAnimation;

/**
 * The slider's description animation: the title slides in with each new slide.
 */
public class SliderAnimation extends DescriptionAnimation {
}

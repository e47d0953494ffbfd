/*
 * Wraps a CardArrayAdapter, which still builds each view, and adds a fade from fully transparent
 * to opaque as each card appears.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The cards of a CardArrayAdapter, each fading in as it appears.
 */
public class CardGridArrayAdapter extends AnimationAdapter {

    public CardGridArrayAdapter(CardArrayAdapter adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        // Animates the view's alpha property from 0 to 1.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
    }
}

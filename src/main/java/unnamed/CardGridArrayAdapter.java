package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The cards of a CardArrayAdapter, each fading in as it appears.
 */
public class CardGridArrayAdapter extends CardGridAdapterBase {

    public CardGridArrayAdapter(CardArrayAdapter adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup parent, View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
    }
}

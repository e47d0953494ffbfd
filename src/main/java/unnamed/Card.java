package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid card: its inner layout, set up by setupInnerViewElements, and a click listener.
 */
public class Card {

    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    private final int innerLayout;
    private OnCardClickListener onClickListener;

    public Card(Context context, int innerLayout) {
        this.innerLayout = innerLayout;
    }

    public int getInnerLayout() {
        return innerLayout;
    }

    public OnCardClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnCardClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Fills the inner layout; parent is the card's view that holds it. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }
}

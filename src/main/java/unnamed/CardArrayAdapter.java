/*
 * Builds a fresh FrameLayout for every row, inflates the card's inner layout into it, lets the
 * card fill it and forwards clicks on the whole cell to the card's listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Shows each card's inner layout, set up by the card, and passes clicks to the card's listener.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        // Resource 0 because getView is overridden and never uses ArrayAdapter's own inflation.
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Card card = getItem(position);
        FrameLayout cardView = new FrameLayout(getContext());
        // Inflated against the frame but not attached, so the inner layout's params are resolved
        // for a FrameLayout before addView.
        View inner = LayoutInflater.from(getContext()).inflate(card.getInnerLayout(), cardView, false);
        cardView.addView(inner);
        card.setupInnerViewElements(cardView, inner);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so a listener set after the row was built still fires; with
                // none set the click is ignored.
                if (card.getOnClickListener() != null) {
                    card.getOnClickListener().onClick(card, view);
                }
            }
        });
        return cardView;
    }
}

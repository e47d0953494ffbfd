/*
 * Stand-in for cardslib's CardGridView, which no registry here serves: a GridView that shows
 * the cards through an external (animating) adapter.
 */
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class CardGridView extends GridView {

    public CardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cards of cardAdapter through adapter, which wraps it. */
    public void setExternalAdapter(ListAdapter adapter, BaseAdapter cardAdapter) {
        setAdapter(adapter);
    }
}

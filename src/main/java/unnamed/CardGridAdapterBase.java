package unnamed;

import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;

/**
 * A card grid adapter that animates each card as it first appears (ListViewAnimations).
 */
public abstract class CardGridAdapterBase extends AnimationAdapter {

    protected CardGridAdapterBase(BaseAdapter adapter) {
        super(adapter);
    }
}

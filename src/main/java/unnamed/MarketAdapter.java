/*
 * Binds a list of MarketItem to grid cells whose layout root is a single TextView showing the
 * market's name.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.R;

import java.util.List;

/**
 * One grid cell per market, showing its name.
 */
public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketViewHolder> {
    /**
     * Held by reference, so changes to the caller's list show only after the adapter is notified.
     */
    private final List<MarketItem> items;
    private final Context context;

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        MarketViewHolder(TextView v) {
            super(v);
            nameView = v;
        }
    }

    public MarketAdapter(List<MarketItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The cast requires item_market's root view to be a TextView; any other root throws
        // ClassCastException here.
        return new MarketViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_market, parent, false));
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

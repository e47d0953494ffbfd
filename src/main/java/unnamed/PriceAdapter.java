/*
 * Binds PriceItem rows to item_price views. The holder looks up its three text views once, and
 * onBindViewHolder writes the name, the price with its unit, and the trend with its difference,
 * all as strings without formatting.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.R;

import java.util.List;

/**
 * One row per commodity: name, price per unit, and the change with its trend.
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
    private final List<PriceItem> items;
    private final Context context;

    static class PriceViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView priceView;
        final TextView diffView;

        PriceViewHolder(View v) {
            super(v);
            // item_price must contain price_name, price_value and price_diff; a missing id leaves
            // a null field and binding then throws.
            nameView = v.findViewById(R.id.price_name);
            priceView = v.findViewById(R.id.price_value);
            diffView = v.findViewById(R.id.price_diff);
        }
    }

    public PriceAdapter(List<PriceItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new PriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        PriceItem item = items.get(position);
        holder.nameView.setText(item.getName());
        // Price "12000" with denom "kg" shows "Rp 12000 / kg"; a null field prints as "null".
        holder.priceView.setText("Rp " + item.getPrice() + " / " + item.getDenom());
        holder.diffView.setText(item.getTrend() + " " + item.getDiff());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

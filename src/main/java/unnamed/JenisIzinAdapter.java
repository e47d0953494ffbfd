/*
 * Feeds a RecyclerView from a list of IzinType items: onCreateViewHolder inflates one card layout
 * per row and caches its title and image views, onBindViewHolder writes the item's name into the
 * title, and getItemCount reports the list size.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.R;

import java.util.List;

public class JenisIzinAdapter extends RecyclerView.Adapter<JenisIzinAdapter.JenisIzinViewHolder> {
    private List<IzinType> items;

    public class JenisIzinViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView thumbView;

        public JenisIzinViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.txtTitle);
            thumbView = v.findViewById(R.id.imgThumb);
        }
    }

    public JenisIzinAdapter(List<IzinType> items) {
        this.items = items;
    }

    @Override
    public JenisIzinViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_jenis_izin, parent, false);

        return new JenisIzinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(JenisIzinViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

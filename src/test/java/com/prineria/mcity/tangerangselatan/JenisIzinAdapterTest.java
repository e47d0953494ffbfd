/*
 * Robolectric test that the permit-type adapter reports the size of the list it was given and
 * binds an item's name into the txtTitle view of a holder it creates.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.IzinType;
import unnamed.JenisIzinAdapter;

@RunWith(RobolectricTestRunner.class)
public class JenisIzinAdapterTest {

    @Test
    public void bindsEachPermitTypeNameIntoItsCard() {
        List<IzinType> types = new ArrayList<>();
        types.add(new IzinType("Izin Mendirikan Bangunan"));
        JenisIzinAdapter adapter = new JenisIzinAdapter(types);
        // This item is added after the adapter is built, so the expected count of 2 requires the
        // adapter to see later changes to this list.
        types.add(new IzinType("Izin Usaha Perdagangan"));
        assertEquals(2, adapter.getItemCount());

        JenisIzinAdapter.JenisIzinViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Position 1 is the late-added item, so the bound title must come from it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Izin Usaha Perdagangan",
                ((TextView) holder.itemView.findViewById(R.id.txtTitle)).getText().toString());
    }
}

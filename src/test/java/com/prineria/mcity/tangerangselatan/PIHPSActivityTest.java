package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.pihps.PIHPSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import unnamed.Card;
import unnamed.CardArrayAdapter;

@RunWith(RobolectricTestRunner.class)
public class PIHPSActivityTest {

    private static PIHPSActivity startOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(PIHPSActivity.class).setup().get();
    }

    @Test
    public void offlineShowsTheToastAndTheEmptyView() {
        PIHPSActivity activity = startOffline();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void failedRequestShowsTheFailureAndPullToRefreshTriesAgain() throws Exception {
        PIHPSActivity activity = Robolectric.buildActivity(PIHPSActivity.class).setup().get();
        TestSupport.idleUntil(() -> "Gagal Update data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.containerdate).getVisibility());

        ShadowToast.reset();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe))).onRefresh();
        TestSupport.idleUntil(() -> "Gagal Update data".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardsShowRiseFallOrStableInTheirColours() {
        PIHPSActivity activity = startOffline();
        CardArrayAdapter adapter = new CardArrayAdapter(activity, Arrays.<Card>asList(
                activity.new PriceCard(activity, "Beras", "https://admin.city-portal.example/uploads/beras.png", 12000, 10000, "kg"),
                activity.new PriceCard(activity, "Cabai", "https://admin.city-portal.example/uploads/cabai.png", 9000, 10000, "kg"),
                activity.new PriceCard(activity, "Gula", "https://admin.city-portal.example/uploads/gula.png", 0, 0, "kg")));
        String[] texts = {"Naik 20.0% - Rp2.000,00", "Turun 10.0% - Rp1.000,00", "Harga Stabil"};
        int[] colours = {R.color.harga_naik, R.color.harga_turun, R.color.harga_stabil};
        for (int i = 0; i < 3; i++) {
            View card = adapter.getView(i, null, new FrameLayout(activity));
            assertEquals(texts[i], ((TextView) card.findViewById(R.id.card_info_perubahanharga)).getText().toString());
            int colour = ContextCompat.getColor(activity, colours[i]);
            assertEquals(colour, ((ColorDrawable) card.findViewById(R.id.header_background).getBackground()).getColor());
            assertEquals(colour, ((ColorDrawable) card.findViewById(R.id.container_perubahan_harga).getBackground()).getColor());
        }
        View card = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("per KG", ((TextView) card.findViewById(R.id.card_jenis_satuan)).getText().toString());
        assertEquals("Rp12.000,00", ((TextView) card.findViewById(R.id.card_harga_harga)).getText().toString());
    }
}

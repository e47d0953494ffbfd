/*
 * Robolectric tests of the food price screen: an offline start, a failed request with a
 * pull-to-refresh retry, and the price cards. With no active network the screen shows a toast and
 * its empty view. With a network but no local server started in this class, the request is
 * expected to fail. Cards are checked by feeding parsed prices straight into the private showCards
 * method, so the texts and colours come from the card logic alone.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.pihps.PIHPSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import unnamed.PriceParser;

@RunWith(RobolectricTestRunner.class)
public class PIHPSActivityTest {

    private static PIHPSActivity startOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // The active network is cleared before the activity is set up, so its first connectivity
        // check already sees no connection.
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
        // The failure toast arrives asynchronously, so the looper is idled until it appears; the
        // date container then stays hidden.
        TestSupport.idleUntil(() -> "Gagal Update data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.containerdate).getVisibility());

        // Resetting toasts makes the wait below need a new failure toast from the retry, not the
        // earlier one.
        ShadowToast.reset();
        // The SwipeRefreshLayout listener is read from its private field and called directly, as a
        // pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe))).onRefresh();
        TestSupport.idleUntil(() -> "Gagal Update data".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardsShowRiseFallOrStableInTheirColours() throws Exception {
        PIHPSActivity activity = startOffline();
        // Beras rises from 10000 to 12000, 2000 up or 20.0%; Cabai falls from 10000 to 9000, 1000
        // down or 10.0%; Gula stays at 0.
        JSONArray prices = new JSONArray("[{name:Beras,image:'',price:12000,previous_price:10000,unit:kg},"
                + "{name:Cabai,image:'',price:9000,previous_price:10000,unit:kg},{name:Gula,image:'',price:0,previous_price:0,unit:kg}]");
        Method showCards = PIHPSActivity.class.getDeclaredMethod("showCards", List.class);
        showCards.setAccessible(true);
        // The activity was started offline, so no request result replaces these cards.
        showCards.invoke(activity, PriceParser.parsePrices(prices));

        GridView grid = activity.findViewById(R.id.card_grid_view);
        // Expected change texts: percentage with one decimal, then the difference in rupiah with
        // dot thousands separators and comma decimals.
        String[] texts = {"Naik 20.0% - Rp2.000,00", "Turun 10.0% - Rp1.000,00", "Harga Stabil"};
        int[] colours = {R.color.harga_naik, R.color.harga_turun, R.color.harga_stabil};
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View card = grid.getAdapter().getView(i, null, grid);
            assertEquals(texts[i], ((TextView) card.findViewById(R.id.card_info_perubahanharga)).getText().toString());
            int colour = ContextCompat.getColor(activity, colours[i]);
            // The header and the change container must both take the card's state colour.
            assertEquals(colour, ((ColorDrawable) card.findViewById(R.id.header_background).getBackground()).getColor());
            assertEquals(colour, ((ColorDrawable) card.findViewById(R.id.container_perubahan_harga).getBackground()).getColor());
        }
        View card = grid.getAdapter().getView(0, null, grid);
        // The unit is shown upper-cased after "per", and the price in the same rupiah format.
        assertEquals("per KG", ((TextView) card.findViewById(R.id.card_jenis_satuan)).getText().toString());
        assertEquals("Rp12.000,00", ((TextView) card.findViewById(R.id.card_harga_harga)).getText().toString());
    }
}

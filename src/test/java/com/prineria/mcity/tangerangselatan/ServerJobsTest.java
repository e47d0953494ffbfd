/*
 * Robolectric tests of the screens that load from the local test server through the app's own
 * requests: the home screen's news slider and weather, its cache and refresh, requests that
 * outlive their screen, and the food price and market lists. Each test starts the server and
 * resets the database first. Some tests change the server's static data map through reflection and
 * put the old value back in a finally block, so later tests see the original data.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prineria.mcity.tangerangselatan.pihps.InfoHargaPanganActivity;
import com.prineria.mcity.tangerangselatan.pihps.PilihPasarActivity;
import com.prineria.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import citystub.CityPortalServer;

import unnamed.TableHelper;

/** The screens that load from the stand-in server (stubs/server), through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        TestSupport.resetDatabase();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the screen, waits for its list and binds every item through the adapter: the texts of textId. */
    private static List<String> listed(Class<? extends Activity> screen, int listId, int textId) {
        // The activity's adapter may be set only after its request returns, so the looper is idled
        // until the list has one.
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(listId);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of view type 0 inside a FrameLayout parent, so no
            // text carries over from an earlier bind.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), 0);
            adapter.bindViewHolder(holder, i);
            texts.add(text(holder.itemView, textId));
        }
        return texts;
    }

    @Test
    public void homeShowsAndCachesTheNewsAndWeatherAndRefreshRefetches() {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SliderLayout slider = activity.findViewById(R.id.slider);
        // Loaded weather shows as "29 °C", and ten pager indicator children mean ten news slides.
        TestSupport.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.temp).equals("29 \u00B0C") && slider.getPagerIndicator().getChildCount() == 10);
        assertEquals("light rain", text(activity.getWindow().getDecorView(), R.id.detail_weather));
        // The date must be today in the US-locale pattern, e.g. "Mon, 1 Jan 18".
        assertEquals(new SimpleDateFormat("EEE, d MMM yy", Locale.US).format(new Date()), text(activity.getWindow().getDecorView(), R.id.date));
        assertNotNull(activity.findViewById(R.id.weather_icon).getBackground());
        TableHelper cache = new TableHelper(activity);
        // After the load the cache must hold ten news rows and one weather row.
        assertEquals(10, cache.countSlideNews());
        assertEquals(1, cache.countWeather());

        // a slide opens its article
        View slide = (View) slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image).getParent();
        // The slide's description is matched to the cached row whose title (index 1) it starts
        // with, and that row's id (index 0) must end the article URL the click opens.
        String title = text(slide, com.daimajia.slider.library.R.id.description);
        String id = null;
        for (List<Object> news : cache.getAllSlideNews()) {
            if (title.startsWith(news.get(1).toString())) {
                id = news.get(0).toString();
            }
        }
        slide.performClick();
        assertEquals("https://city-portal.example/main/news/view/" + id,
                shadowOf(activity).getNextStartedActivity().getDataString());

        // a refresh of the screen that fetched its own news shows each item once
        activity.findViewById(R.id.refresh_icon).performClick();
        // After the refresh both counts stay at 10, so refreshed news replaces rows rather than
        // adding duplicates.
        TestSupport.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.temp).equals("29 \u00B0C") && cache.countSlideNews() > 0);
        assertEquals(10, cache.countSlideNews());
        assertEquals(10, slider.getPagerIndicator().getChildCount());

        // a second start shows the cache at once, without a request
        cache.deleteAllWeather();
        // With this weather row in the cache, the new activity must show "1 °C" at once, before
        // any looper idle, so it reads the cache before requesting.
        cache.saveWeather("cached", "1 \u00B0C", "Mon, 1 Jan 18", "weather_01");
        MainActivityNew again = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals("1 \u00B0C", text(again.getWindow().getDecorView(), R.id.temp));
        assertEquals(10, ((SliderLayout) again.findViewById(R.id.slider)).getPagerIndicator().getChildCount());

        // Refreshing the second instance must fetch the weather and news again.
        again.findViewById(R.id.refresh_icon).performClick();
        TestSupport.idleUntil(() -> text(again.getWindow().getDecorView(), R.id.temp).equals("29 \u00B0C"));
        TestSupport.idleUntil(() -> cache.countSlideNews() == 10);
    }

    @Test
    public void homeLeftBeforeItsAnswersArriveIsNotCalledBack() throws Exception {
        ActivityController<MainActivityNew> home = Robolectric.buildActivity(MainActivityNew.class).setup();
        TableHelper cache = new TableHelper(home.get());
        // Waits for the first load so the counters below only see the refresh requests.
        TestSupport.idleUntil(() -> cache.countSlideNews() == 10 && cache.countWeather() == 1);
        AtomicInteger news = TestSupport.finished("NEWS");
        AtomicInteger weather = TestSupport.finished("tp");
        home.get().findViewById(R.id.refresh_icon).performClick();
        // The screen is destroyed right after the refresh starts; the NEWS and tp requests must
        // each still finish exactly once.
        home.pause().stop().destroy();
        TestSupport.idleUntil(() -> news.get() == 1 && weather.get() == 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> serverData() throws Exception {
        // data is a static field of the server, hence get(null); put returns the previous value,
        // which the finally block puts back.
        Field field = CityPortalServer.class.getDeclaredField("data");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(null);
    }

    @Test
    public void homeRefreshFetchesAnEmptyNewsListOnce() throws Exception {
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        TableHelper cache = new TableHelper(activity);
        TestSupport.idleUntil(() -> cache.countSlideNews() == 10);
        Map<String, Object> data = serverData();
        // An empty news list on the server.
        Object news = data.put("news", new ArrayList<>());
        try {
            AtomicInteger fetched = TestSupport.finished("NEWS");
            activity.findViewById(R.id.refresh_icon).performClick();
            TestSupport.idleUntil(() -> fetched.get() == 1);
            // Half a second of looper time in 10 ms steps, with real sleeps as well, gives any
            // repeated fetch time to happen; the count must stay at 1.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertEquals(1, fetched.get());
        } finally {
            data.put("news", news);
        }
    }

    @Test
    public void homeShowsNoDataAndTheErrorWhenTheWeatherServerDoesNotKnowTheCity() throws Exception {
        Map<String, Object> data = serverData();
        // With no cities, the weather request fails with a Volley ClientError, shown in the toast,
        // and the temperature reads "No Data".
        Object cities = data.put("cities", new ArrayList<>());
        try {
            MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            TestSupport.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.temp).equals("No Data"));
            assertEquals("Gagal memuat data: com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        } finally {
            data.put("cities", cities);
        }
    }

    @Test
    public void foodPricesListTheNewestCommoditiesWithoutCategoryRows() {
        List<String> names = listed(InfoHargaPanganActivity.class, R.id.rv_info_harga, R.id.price_name);
        // Seven commodities in server order; category names such as Beras, Cabai Merah and Bawang
        // must not appear as items.
        assertEquals(7, names.size());
        assertEquals("Beras Kualitas Bawah I", names.get(0));
        assertEquals("Bawang Merah", names.get(6));
        assertTrue(!names.contains("Beras") && !names.contains("Cabai Merah") && !names.contains("Bawang"));
    }

    @Test
    public void marketListLeavesOutTheExcludedRegencies() {
        // Exactly these six markets, in this order.
        assertEquals(List.of("Pasar Ciputat", "Pasar Serpong", "Pasar Jombang", "Pasar Modern BSD", "Pasar Anyar", "Pasar Ciledug"),
                listed(PilihPasarActivity.class, R.id.rv_pasar, R.id.market_name));
    }
}

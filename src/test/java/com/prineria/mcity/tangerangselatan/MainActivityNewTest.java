/*
 * Robolectric tests of the home screen activity: its bottom navigation and first tab, the category
 * tiles and the intents they start, the search view in the app bar, tab switching with back
 * handling, and the toast shown when the connection is lost. Each test starts from a reset
 * database and a freshly set-up activity. Fragments are looked up by tag through the support
 * fragment manager. Work posted to the main looper is run by idling it before results are checked.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lapism.searchview.SearchView;
import com.prineria.mcity.tangerangselatan.viewpager.CategoryPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private MainActivityNew activity;
    private BottomNavigationView navigation;

    @Before
    public void start() throws Exception {
        TestSupport.resetDatabase();
        activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        navigation = activity.findViewById(R.id.btm_navigation);
    }

    /**
     * Tabs are switched by hiding and showing, so a visited tab stays added; it counts as shown
     * only when it is found and not hidden.
     */
    private boolean shown(String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return fm.findFragmentByTag(tag) != null && !fm.findFragmentByTag(tag).isHidden();
    }

    @Test
    public void startsOnHomeTabWithItsViewsAndLanguage() {
        assertEquals(4, navigation.getMenu().size());
        assertTrue(navigation.getMenu().findItem(R.id.btm_nav_home).isChecked());
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, navigation.getLabelVisibilityMode());
        assertFalse(navigation.isItemHorizontalTranslationEnabled());
        assertTrue(shown("HomeFragment"));
        for (int id : new int[]{R.id.slider, R.id.temp, R.id.detail_weather, R.id.date, R.id.weather_icon, R.id.refresh_icon}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // phone-sized screen: 24 dp icons
        View icon = navigation.getChildAt(0).findViewById(R.id.icon);
        // 24 dp is converted with the screen density and rounded, e.g. a density of 1.5 gives 36
        // px.
        assertEquals(Math.round(24 * activity.getResources().getDisplayMetrics().density), icon.getLayoutParams().height);
        // The activity must run with its configuration locale set to the Indonesian language code.
        assertEquals("id", activity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void tilesOpenTheirScreensWithCategoryAndCityCentre() {
        // Each pair is a tile's view id and the category number its intent must carry; the
        // public-service and transport tiles open other screens and are checked after the loop.
        int[][] tiles = {{R.id.lay_pariwisata, 4}, {R.id.lay_kuliner, 1}, {R.id.lay_fasilitas, 17}, {R.id.lay_hotel, 2},
                {R.id.lay_belanja, 3}, {R.id.lay_kantor_pemerintahan, 26}, {R.id.lay_seni_budaya, 22},
                {R.id.lay_kerajinan, 7}, {R.id.lay_pendidikan, 25}, {R.id.lay_kesehatan, 24}};
        for (int[] tile : tiles) {
            activity.findViewById(tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CategoryPager.class.getName(), intent.getComponent().getClassName());
            assertEquals(tile[1], intent.getIntExtra("category", -1));
            // Every tile passes the same city-centre coordinates, compared within 1e-9.
            assertEquals(-6.2886, intent.getDoubleExtra("lat", 0), 1e-9);
            assertEquals(106.7180, intent.getDoubleExtra("lng", 0), 1e-9);
        }
        activity.findViewById(R.id.lay_layanan).performClick();
        assertEquals(LayananPublikActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lay_transportasi).performClick();
        assertEquals(MenuInfoUmumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOpensOverTheLogoAndSubmitsTheQueryWithTheLocation() {
        View logo = activity.findViewById(R.id.lay_logo_header);
        SearchView search = activity.findViewById(R.id.searchView);
        // Opening search must show the SearchView in place of the header logo and set the app bar
        // height to 264 dp, rounded half up by adding 0.5 before truncation, e.g. 396 px at
        // density 1.5.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals((int) (264 * activity.getResources().getDisplayMetrics().density + 0.5f),
                activity.findViewById(R.id.app_bar).getLayoutParams().height);

        // The SearchView's second child is used as its text field; setting text and sending the
        // search editor action submits the query.
        EditText field = (EditText) search.getChildAt(1);
        field.setText("masjid raya");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals("masjid raya", intent.getStringExtra("query"));
        // The location travels in the intent's app_data bundle, not as top-level extras.
        assertEquals(-6.2886, intent.getBundleExtra("app_data").getDouble("lat"), 1e-9);
        // After submitting, the logo is visible again.
        assertEquals(View.VISIBLE, logo.getVisibility());
    }

    @Test
    public void tabsSwitchByHideShowAndBackReturnsHomeThenDoubleBackExits() throws InterruptedException {
        // The selection is handled through the main looper, so the looper is idled before checking
        // which fragment shows.
        navigation.setSelectedItemId(R.id.btm_nav_event);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("EventFragment"));
        assertFalse(shown("HomeFragment"));
        navigation.setSelectedItemId(R.id.btm_nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("MoreFragment"));
        assertFalse(shown("EventFragment"));

        // Back from another tab must return to the home tab and leave the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("HomeFragment"));
        assertFalse(shown("MoreFragment"));
        assertFalse(activity.isFinishing());

        // The first back on the home tab only shows the confirm toast; after a wait longer than
        // its window the next back just re-arms it, and only the following back, inside the new
        // window, finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is measured with System.currentTimeMillis
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void losingTheConnectionShowsTheInfoToast() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the CONNECTIVITY_ACTION broadcast reaches the activity's
        // receiver; idling the looper lets it run before the toast is read.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.txt_InfoConnection), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Hosts the main screen, where a bottom navigation bar switches a frame container between four
 * fragments that are kept alive and toggled with hide and show instead of being replaced. onCreate
 * picks size values from the density bucket, measures the screen diagonal to size the bar's icons,
 * wires the item listener and restores the last selected item from saved state. selectFragment
 * handles every switch, whether from taps, restore or back presses, and records selectedItemId,
 * which onSaveInstanceState and onBackPressed then read. While the activity is resumed, a
 * broadcast receiver tracks Wi-Fi and mobile connectivity and shows a message when no network is
 * active.
 */
package com.prineria.mcity.tangerangselatan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import unnamed.AppUtils;
import android.support.design.internal.BottomNavigationMenuView;
import unnamed.BottomNavigationHelper;
import unnamed.EventFragment;
import unnamed.HomeFragment;
import unnamed.MoreFragment;
import unnamed.NearbyFragment;

import xcod.dev.mcitylibs.permission.ActivityManagePermission;

public class MainActivityNew extends ActivityManagePermission  {

    /**
     * These public static size values start from the defaults here and are overwritten in onCreate
     * by density bucket; being static, they keep whatever was last assigned across activity
     * instances.
     */
    public static float layoutScale = 70;
    public static int textSize = 14;
    public static int itemWidth = 72;
    public static int itemHeight = 100;
    public static int itemPadding = 4;
    public static int iconMargin = 300;
    /**
     * Window in milliseconds within which a second back press on the home item leaves the
     * activity.
     */
    private static int backPressIntervalMs = 2000;

    /**
     * Each tag is the fragment's simple class name, the same tag selectFragment uses when adding
     * it, so these lookups find the added fragments.
     */
    private static final String homeFragmentTag = HomeFragment.class.getSimpleName();
    private static final String nearbyFragmentTag = NearbyFragment.class.getSimpleName();
    private static final String eventFragmentTag = EventFragment.class.getSimpleName();
    private static final String moreFragmentTag = MoreFragment.class.getSimpleName();

    /**
     * Starts at 0, so the first back press on the home item always falls outside the window and
     * only shows the exit prompt.
     */
    private long lastBackPressTime;

    Bundle extras;
    FragmentManager fragmentManager;
    private BottomNavigationView bottomNavigation;
    /**
     * Menu item id of the current tab, set in selectFragment, saved under "arg_selected_item" and
     * compared with the first menu item in onBackPressed.
     */
    private int selectedItemId;
    private boolean initialized = false;
    boolean mobileConnected = false;
    boolean wifiConnected = false;
    private double screenDiagonalInches;

    /**
     * Runs only between onResume and onPause. Only the flag matching the active network's type is
     * updated and the other keeps its previous value; with no active network neither flag changes
     * and an info message is shown instead.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // connected to the internet
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    wifiConnected = activeNetwork.isConnected();
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to the mobile provider's data plan
                    mobileConnected = activeNetwork.isConnected();
                }
            } else {
                // not connected to the internet
                AppUtils.showInfo(getApplicationContext(), getResources().getString(R.string.txt_InfoConnection));
            }
            AppUtils.log("network status", "wifi == "+wifiConnected+" and mobile == "+mobileConnected);
        }
    };
    private Context appContext;
    private Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.init(getApplicationContext());
        // size values depend on the screen density bucket
        String densityBucket = AppUtils.getDensityName(getApplicationContext());
        // Each matched bucket overwrites all six size values together; a bucket matching no branch
        // leaves them as they were.
        if (densityBucket.equals("")) {
            MainActivityNew.layoutScale = 180;
            MainActivityNew.textSize = 26;
            MainActivityNew.itemWidth = 150;
            MainActivityNew.itemHeight = 230;
            MainActivityNew.itemPadding = 10;
            MainActivityNew.iconMargin = 650;
        } else if (densityBucket.equals("xxhdpi")) {
            MainActivityNew.layoutScale = 150;
            MainActivityNew.textSize = 28;
            MainActivityNew.itemWidth = 120;
            MainActivityNew.itemHeight = 200;
            MainActivityNew.itemPadding = 8;
            MainActivityNew.iconMargin = 550;
        } else if (densityBucket.equals("xhdpi")) {
            MainActivityNew.layoutScale = 100;
            MainActivityNew.textSize = 24;
            MainActivityNew.itemWidth = 80;
            MainActivityNew.itemHeight = 150;
            MainActivityNew.itemPadding = 6;
            MainActivityNew.iconMargin = 380;
        } else if (densityBucket.equals("hdpi")) {
            MainActivityNew.layoutScale = 70;
            MainActivityNew.textSize = 16;
            MainActivityNew.itemWidth = 72;
            MainActivityNew.itemHeight = 120;
            MainActivityNew.itemPadding = 4;
            MainActivityNew.iconMargin = 350;
        }

        appContext = this.getApplicationContext();
        activity = MainActivityNew.this;

        setContentView(R.layout.activity_main_new);

        fragmentManager = getSupportFragmentManager();

        extras = new Bundle();
        // The display's pixel size and per-axis dots per inch give its physical size in inches.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width_pixels = metrics.widthPixels;
        int height_pixels = metrics.heightPixels;

        double width_dpi = metrics.xdpi;
        double height_dpi = metrics.ydpi;

        // Example: 1080 by 1920 pixels at 480 dpi on both axes gives x 2.25 and y 4.0, so the
        // diagonal is sqrt(5.0625 + 16) ≈ 4.59 inches, which takes the 24dp icon branch below.
        double x = (width_pixels / width_dpi);
        double y = (height_pixels / height_dpi);

        screenDiagonalInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));


        bottomNavigation = findViewById(R.id.btm_navigation);
        // The cast requires the navigation view's first child to be a BottomNavigationMenuView.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        // Every menu item's icon is resized. applyDimension converts dp to pixels by screen
        // density, so 24dp at density 3.0 gives 72 pixels, and the int cast truncates any
        // fraction.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // Diagonals from 7 up to 8.367 inches get 32dp, larger ones 48dp, phones 24dp.
            if (screenDiagonalInches >= 7.0 && screenDiagonalInches < 8.367) {
                // ukuran tablet 7 to 8.367 inch
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                        displayMetrics);
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                        displayMetrics);
            } else if (screenDiagonalInches >= 8.367) {
                // ukuran tablet 8.367 inch
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                        displayMetrics);
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                        displayMetrics);
            } else {
                // ini untuk ukuran hp biasa
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        displayMetrics);
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        displayMetrics);
            }
            iconView.setLayoutParams(layoutParams);
        }

        BottomNavigationHelper.configure(bottomNavigation);

        // The first menu item, kept as the fallback when the restored id matches no item.
        final MenuItem reselectIfForceClosed = bottomNavigation.getMenu().getItem(0);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Returning true lets the view mark the tapped item as selected.
                        selectFragment(item);
                        return true;
                    }
                });

        MenuItem selecteditem;

        // findItem returns null for an id not in the menu, such as the default 0 when nothing was
        // saved, and the fallback first item is used instead.
        if (savedInstanceState != null) {
            selectedItemId =
                    savedInstanceState.getInt("arg_selected_item", 0);
            selecteditem = bottomNavigation.getMenu().findItem(selectedItemId);
        } else {
            selecteditem = bottomNavigation.getMenu().getItem(0);
        }

        Log.d("MainActivityNew", "selectedItem: " + selecteditem);
        Log.d("MainActivityNew", "reselectIfForceClosed: " + reselectIfForceClosed);
        if (selecteditem == null) {
            selectFragment(reselectIfForceClosed);
        } else {
            selectFragment(selecteditem);
        }

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // activity is in the foreground; the language from the "bahasa" setting is reapplied on
        // every resume.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        AppUtils.applyLanguage(this, AppUtils.getSetting(this, "bahasa"));
    }

    @Override
    protected void onPause()
    {
        // Paired with the register in onResume. It runs before super.onPause.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the same tab after recreation.
        outState.putInt("arg_selected_item", selectedItemId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        System.gc();
        // Resets the "stream" setting to false whenever the activity is destroyed.
        AppUtils.setSetting(getApplicationContext(), "stream", false);
    }

    @Override
    public void onBackPressed() {
        MenuItem homeItem = bottomNavigation.getMenu().getItem(
                0); // first position in menu item
        // From any other tab, back returns to the home tab instead of leaving.
        if (selectedItemId != homeItem.getItemId()) {
            selectFragment(homeItem);
        } else {
            // Example: a press at 10000 ms stores that time; a second press at 11500 ms passes
            // because 10000 + 2000 = 12000 is later, while a press at 12500 ms only shows the
            // prompt again.
            if (lastBackPressTime + backPressIntervalMs > System.currentTimeMillis()) {
                super.onBackPressed();
                finish();
            } else {
                Toast.makeText(getBaseContext(), R.string.confirm_exit, Toast.LENGTH_SHORT).show();
            }
            // Updated on every press on the home tab, so each press starts a fresh window.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    private void selectFragment(MenuItem item) {
        // A new instance is made on every call; if a fragment with the same tag already exists,
        // this one is used only for its class name and then dropped.
        Fragment frag = null;
        // init corresponding fragment
        switch (item.getItemId()) {
            case R.id.btm_nav_home:
                frag = new HomeFragment();
                break;
            case R.id.btm_nav_nearby:
                frag = new NearbyFragment();
                break;
            case R.id.btm_nav_event:
                frag = new EventFragment();
                break;
            case R.id.btm_nav_more:
                frag = new MoreFragment();
                break;

            default:
                break;
        }

        selectedItemId = item.getItemId();
        AppUtils.log("mainActivity", "mSelectedItem "+selectedItemId);


        // update selected item
        AppUtils.log("mainActivity", "btmNav "+bottomNavigation.getMenu().size());
        // Checks only the chosen item, so the highlight also follows programmatic selection from
        // restore and back presses.
        for (int i = bottomNavigation.getMenu().size() - 1; i >= 0; i--) {
            final MenuItem iconMenu = bottomNavigation.getMenu().getItem(i);
            iconMenu.setChecked(iconMenu.getItemId() == item.getItemId());
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(frag.getClass().getSimpleName());

        // A fragment is added only once per tag; later selections reuse it by switching its
        // visibility.
        if (fragmentByTag == null) {
            transaction.add(R.id.frame_container, frag, frag.getClass().getSimpleName());
        }

        // These lookups do not see the add queued in this uncommitted transaction, so a fragment
        // added just now is neither hidden nor shown here and stays visible as added.
        Fragment homeFragemnt = fragmentManager.findFragmentByTag(homeFragmentTag);
        Fragment nearbyFragment = fragmentManager.findFragmentByTag(nearbyFragmentTag);
        Fragment eventFragment = fragmentManager.findFragmentByTag(eventFragmentTag);
        Fragment moreFragemnt = fragmentManager.findFragmentByTag(moreFragmentTag);
        if (homeFragemnt != null) {
            transaction.hide(homeFragemnt);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
        if (eventFragment != null) {
            transaction.hide(eventFragment);
        }
        if (moreFragemnt != null) {
            transaction.hide(moreFragemnt);
        }
        // After all existing fragments are hidden, only the one matching the chosen class is shown
        // again, and since hide and show are in one transaction the show wins for that fragment.
        if (frag.getClass().getSimpleName().equals(homeFragmentTag) && homeFragemnt != null) {
            transaction.show(homeFragemnt);
        }
        if (frag.getClass().getSimpleName().equals(nearbyFragmentTag) && nearbyFragment != null) {
            transaction.show(nearbyFragment);
        }
        if (frag.getClass().getSimpleName().equals(eventFragmentTag) && eventFragment != null) {
            transaction.show(eventFragment);
        }
        if (frag.getClass().getSimpleName().equals(moreFragmentTag) && moreFragemnt != null) {
            transaction.show(moreFragemnt);
        }

        // Unlike commit, this does not throw when state has already been saved, but the switch can
        // then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}

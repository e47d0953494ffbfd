/*
 * Builds the home screen: a news slider, a weather header, a grid of category tiles and a search
 * box. News and weather are cache first: loadNews and loadWeather read the TableHelper tables and
 * make a Volley request only when a table is empty. Each response is parsed, saved to the cache,
 * and then shown from the cache, so the screen always reflects stored rows. The refresh icon
 * empties both tables and reruns the loaders, which forces a fetch. Latitude and longitude are
 * read from preferences in onCreate and onResume and are passed to the search and category
 * screens.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import com.prineria.mcity.tangerangselatan.BaseApplication;
import com.prineria.mcity.tangerangselatan.LayananPublikActivity;
import com.prineria.mcity.tangerangselatan.MenuInfoUmumActivity;
import com.prineria.mcity.tangerangselatan.R;
import com.prineria.mcity.tangerangselatan.SearchActivity;
import com.prineria.mcity.tangerangselatan.viewpager.CategoryPager;
import com.prineria.slider.library.SliderLayout;
import com.google.android.gms.maps.model.LatLng;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment implements SearchView.OnQueryTextListener,
        View.OnClickListener, BaseSliderView.OnSliderClickListener {


    private com.lapism.searchview.SearchView searchView;
    /**
     * Shared by both loaders and the refresh icon; its row counts decide whether a network request
     * is made.
     */
    TableHelper cache;
    ProgressDialog progressDialog;
    private ProgressBar loader;
    private LinearLayout pariwisataLayout;
    private LinearLayout fasilitasLayout;
    private LinearLayout hotelLayout;
    private LinearLayout belanjaLayout;
    private LinearLayout kantorPemerintahanLayout;
    private LinearLayout seniBudayaLayout;
    private LinearLayout kulinerLayout;
    private LinearLayout kerajinanLayout;

    /**
     * One Bundle is reused for every tile click, so keys written by an earlier click stay in it
     * until they are overwritten.
     */
    Bundle extras = new Bundle();
    /**
     * Set once in onCreate and stamped on every weather row saved later, so it records when the
     * fragment was created, not when the response arrived.
     */
    Date lastUpdate;
    SimpleDateFormat dateFormat;
    /**
     * Written by the weather response and read by saveWeather, so the response must be parsed
     * before the rows are saved.
     */
    String temperature;
    String language;
    private String savedDate;
    private static final String TAG = "tp";
    /**
     * Screen diagonal in inches, computed in onCreateView; onOptionsItemSelected uses it to pick
     * the app bar height.
     */
    private double screenInches;
    private LinearLayout pendidikanLayout, kesehatanLayout,
                layananLayout, transportasiLayout, logoHeaderLayout;
    private RecyclerView priceRecycler;
    private List<PriceItem> priceItems;
    private List<NewsItem> newsItems;
    private ImageView refreshIcon;
    private TextView cityText, tempText, dateText, detailWeatherText;
    private ImageView weatherIcon;
    double latitude = 0.0, longitude = 0.0;
    LatLng location = null;
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbar;
    public static boolean isRunning;
    Toolbar toolbar;

    private SliderLayout slider;
    private List<WeatherItem> weatherItems;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize Database
        cache = new TableHelper(getActivity());

        lastUpdate = Calendar.getInstance().getTime();
        dateFormat = new SimpleDateFormat("EEE, d MMM yy", Locale.getDefault());

        // parseDouble throws if the stored preference text is not a number.
        latitude = Double.parseDouble(AppUtils.getPreference(getActivity(), "latitude"));
        longitude = Double.parseDouble(AppUtils.getPreference(getActivity(), "longitude"));
        newsItems = new ArrayList<>();
        AppUtils.log("Dari MainActivity", "Latitude: " + latitude);
        AppUtils.log("Dari MainActivity", "Latitude: " + longitude);
        location = new LatLng(latitude, longitude);
        AppUtils.log("Dari MainActivity", "Location: " + location);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        appBar = view.findViewById(R.id.app_bar);
        toolbar = view.findViewById(R.id.toolbar_home);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        searchView = view.findViewById(R.id.searchView);
        slider = view.findViewById(R.id.slider);
        language = AppUtils.getPreference(getActivity(), "bahasa");
        loader = view.findViewById(R.id.loader);
        logoHeaderLayout = view.findViewById(R.id.lay_logo_header);
        cityText = view.findViewById(R.id.city);
        tempText = view.findViewById(R.id.temp);
        detailWeatherText = view.findViewById(R.id.detail_weather);
        dateText = view.findViewById(R.id.date);
        weatherIcon = view.findViewById(R.id.weather_icon);
        refreshIcon = view.findViewById(R.id.refresh_icon);

        // Emptying both tables makes their counts zero, so the two loaders below take their fetch
        // branch. Without a network, the tap does nothing and the cached rows stay in place.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("user interaction", "tap refresh", "icon");
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    cache.deleteAllSlideNews();
                    cache.deleteAllWeather();
                    loadNews();
                    loadWeather();
                }
            }
        });

        collapsingToolbar = view.findViewById(R.id.detail_header_collapse);
        if (collapsingToolbar != null) {
            // A transparent expanded title means the title shows only once the toolbar has
            // collapsed.
            collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
            collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        }

        pariwisataLayout = view.findViewById(R.id.lay_pariwisata);
        kulinerLayout = view.findViewById(R.id.lay_kuliner);
        fasilitasLayout = view.findViewById(R.id.lay_fasilitas);
        belanjaLayout = view.findViewById(R.id.lay_belanja);
        kantorPemerintahanLayout = view.findViewById(R.id.lay_kantor_pemerintahan);
        kerajinanLayout = view.findViewById(R.id.lay_kerajinan);
        seniBudayaLayout = view.findViewById(R.id.lay_seni_budaya);
        hotelLayout = view.findViewById(R.id.lay_hotel);
        pendidikanLayout = view.findViewById(R.id.lay_pendidikan);
        kesehatanLayout = view.findViewById(R.id.lay_kesehatan);
        layananLayout = view.findViewById(R.id.lay_layanan);
        transportasiLayout = view.findViewById(R.id.lay_transportasi);


        priceItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        priceRecycler = view.findViewById(R.id.rv_price);
        priceRecycler.setHasFixedSize(true);
        priceRecycler.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");


        // Runs after the slider, loader and weather views are found, because the loaders write to
        // those views.
        loadNews();
        loadWeather();

        savedDate = AppUtils.getPreference(getActivity(), "date");

        pariwisataLayout.setOnClickListener(this);
        kulinerLayout.setOnClickListener(this);
        fasilitasLayout.setOnClickListener(this);
        hotelLayout.setOnClickListener(this);
        seniBudayaLayout.setOnClickListener(this);
        belanjaLayout.setOnClickListener(this);
        kerajinanLayout.setOnClickListener(this);
        kantorPemerintahanLayout.setOnClickListener(this);
        pendidikanLayout.setOnClickListener(this);
        kesehatanLayout.setOnClickListener(this);
        transportasiLayout.setOnClickListener(this);
        layananLayout.setOnClickListener(this);

        // Diagonal from pixel size and physical dpi. For example, 1080 x 1920 px at 420 dpi on
        // both axes gives x = 2.571 in and y = 4.571 in, so sqrt(6.61 + 20.90) ≈ 5.25 in.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        double x = (double) widthPixels / metrics.xdpi;
        double y = (double) heightPixels / metrics.ydpi;
        screenInches = Math.sqrt( Math.pow(x, 2) + Math.pow(y, 2));




        // The search view is optional in the layout, so all of its setup is skipped when it is
        // absent.
        if (searchView != null) {
            searchView.setNavigationIcon(R.drawable.ic_search_black_24dp);
            searchView.setHint(R.string.txt_hint_search);
            searchView.setVersionMargins(2002);

            searchView.setOnQueryTextListener(new com.lapism.searchview.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Closes the search view before the search screen starts. The coordinates
                    // travel in an "app_data" Bundle with ACTION_SEARCH, and SearchActivity reads
                    // them from there.
                    searchView.close(true);
                    Intent iSearch = new Intent(getActivity(), SearchActivity.class);
                    iSearch.putExtra("query", query);
                    Bundle appData = new Bundle();
                    appData.putDouble("lat", latitude);
                    appData.putDouble("lng", longitude);
                    iSearch.putExtra("app_data", appData);
                    iSearch.setAction(Intent.ACTION_SEARCH);
                    startActivity(iSearch);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newQuery) {
                    // Returning false leaves typing to the library's default handling.
                    return false;
                }

            });

            // The logo header is hidden while search is open and shown again when search closes.
            searchView.setOnOpenCloseListener(new com.lapism.searchview.SearchView.OnOpenCloseListener() {
                @Override
                public boolean onClose() {
                    logoHeaderLayout.setVisibility(View.VISIBLE);
                    return true;
                }

                @Override
                public boolean onOpen() {
                    logoHeaderLayout.setVisibility(View.GONE);
                    return true;
                }

            });

        }



        return view;
    }

    /**
     * Cache first: if any news rows exist they are shown and no request is made. Otherwise the
     * table is emptied and refetched, and saveNews displays what was stored.
     */
    private void loadNews() {
        Log.d("Home", "NewsSize: " + cache.countSlideNews());
        if (cache.countSlideNews() > 0) {
            showNewsSlider(cache.getAllSlideNews());
        } else {
            cache.deleteAllSlideNews();
            fetchNews("https://news.city-portal.example/api/news/terbaru/10");
        }
    }

    /**
     * Rebuilds the slider from cached rows. Each row holds id, name, intro, entry date and image
     * path at indexes 0 to 4. removeAllSliders runs first so that repeated calls do not stack
     * duplicate slides.
     */
    private void showNewsSlider(ArrayList<ArrayList<Object>> list) {
        ArrayList<Object> item;
        slider.removeAllSliders();
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            HashMap<String, String> imgSliderMap = new HashMap<>();
            Point size = new Point();
            imgSliderMap.clear();
            int width, height;
            WindowManager w = getActivity().getWindowManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                w.getDefaultDisplay().getSize(size);
                width = size.x;
                height = size.y;
            } else {
                Display d = w.getDefaultDisplay();
                width = d.getWidth();
                height = d.getHeight();
            }
            String id = item.get(0).toString();
            String name = item.get(1).toString();
            String vIntro = item.get(2).toString();
            String dEntry = item.get(3).toString();
            // The image path is split on "/" and its seventh segment is used as the file name. For
            // example, "a/b/c/d/e/f/photo.jpg" yields "photo.jpg". A path with fewer than seven
            // segments throws ArrayIndexOutOfBoundsException.
            String[] str = item.get(4).toString().split("/");
            String flag = str[6];
            String img = "https://admin.city-portal.example/uploads/berita/" + id + "/" + flag;
            String newText;
            // Intro length depends on screen width in pixels. At 480 px or less, an intro of 200
            // or more characters is cut to 150 characters plus "...". Above 480 px, an intro of
            // 300 or more characters is cut to 200 characters plus "...". For example, a
            // 250-character intro stays whole at 720 px but is cut at 480 px.
            if ((width <= 320 && vIntro.length() >= 200) || (width <= 480 && vIntro.length() >= 200)) {
                newText = vIntro.substring(0, 150) + "...";
            } else if (width > 480 && vIntro.length() >= 300) {
                newText = vIntro.substring(0, 200) + "...";
            } else {
                newText = vIntro.substring(0, vIntro.length());
            }
            // The map holds a single entry, so the loop below runs exactly once per row. The key
            // is the HTML caption and the value is the image URL.
            imgSliderMap.put("<b>" + name + "</b><br><small>" + newText + "</small><br>", img);

            for (String title : imgSliderMap.keySet()) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView.description(title)
                        .image(imgSliderMap.get(title))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);

                // The id stored here is what onSliderClick reads to build the article URL.
                textSliderView.getBundle().putString("id", id);
                textSliderView.getBundle().putString("name", title);
                textSliderView.getBundle().putString("v_intro", vIntro);
                textSliderView.getBundle().putString("d_entry", dEntry);
                textSliderView.getBundle().putString("img", img);
                slider.addSlider(textSliderView);
            }
            // These settings are reapplied for each row; each slide stays 10000 ms before the
            // slider moves on.
            slider.setPresetTransformer(SliderLayout.Transformer.DepthPage);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center);
            slider.setCustomAnimation(new DescriptionAnimation());
            slider.setDuration(10000);
        }
    }

    private void fetchNews(String url) {
        JsonArrayRequest newsRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                AppUtils.log("Home.getNews", "getFeatureImage : " + response.toString());

                // The loader is hidden on success here and on failure in the error listener.
                loader.setVisibility(View.GONE);

                try {
                    // Clearing the list prevents items from an earlier response from being saved
                    // again.
                    newsItems.clear();
                    for (int i = 0; i < response.length(); i++) {
                        NewsItem newsItem = new NewsItem();
                        // getString throws JSONException when a key is missing. The loop then
                        // stops and nothing is saved, because saveNews runs only after the loop
                        // finishes.
                        JSONObject obj = response.getJSONObject(i);
                        newsItem.setId(obj.getString("id"));
                        newsItem.setName(obj.getString("name"));
                        newsItem.setVIntro(obj.getString("v_intro"));
                        newsItem.setDEntry(obj.getString("d_entry"));
                        newsItem.setImg(obj.getString("img"));
                        newsItems.add(newsItem);

                    }
                    saveNews(newsItems);
                } catch (JSONException e) {
                    AppUtils.log("Home.getFeatureImage", "onResponse : " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.log("MainActivity.getFeatureImage", "getFeatureImage : " + error);
                AppUtils.showError(getActivity(), error);
                loader.setVisibility(View.GONE);
            }
        });
        // The "NEWS" tag lets onDestroy cancel this request.
        BaseApplication.getInstance().addToRequestQueue(newsRequest, "NEWS");
        // The loader is shown once the request is queued; Volley calls the listeners on the main
        // thread, and they hide it again.
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Save news to cache
     */
    private void saveNews(List<NewsItem> items) {
        for (NewsItem newsItem : items) {
            cache.saveSlideNews(
                    newsItem.getId(),
                    newsItem.getName(),
                    newsItem.getVIntro(),
                    newsItem.getDEntry(),
                    newsItem.getImg()
            );
        }

        // Shows what is stored; an empty response stores nothing, and loadNews would fetch again.
        showNewsSlider(cache.getAllSlideNews());
    }

    private void loadWeather() {
        if (cache.countWeather() > 0) {
            showWeather(cache.getAllWeather());
        } else {
            // units=metric makes "temp" Celsius, which matches the °C suffix added in
            // fetchWeather.
            fetchWeather("http://api.openweathermap.org/data/2.5/weather?q=ciputat,ID&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID");
        }
    }

    /**
     * Save data weather to cache
     */
    private void saveWeather(List<WeatherItem> items) {
        // Every item gets the same temperature and the same date text, formatted with the "EEE, d
        // MMM yy" pattern from onCreate.
        for (WeatherItem weatherItem : items) {
            cache.saveWeather(
                    weatherItem.getDescription(),
                    temperature,
                    dateFormat.format(lastUpdate) + "",
                    weatherItem.getIcon()
            );
        }

        // Shows what is stored, without fetching again when the response held no weather.
        showWeather(cache.getAllWeather());
    }

    private void fetchWeather(String url) {
        JsonObjectRequest weatherRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                AppUtils.log("MainActivity.getCurrentWeather", "getCurrentWeather : " + response.toString());
                try {
                    // getJSONObject throws JSONException when "main" is absent; the catch block
                    // then only logs, and nothing is saved.
                    JSONObject objTemp = response.getJSONObject("main");
                    if (objTemp.has("temp")) {
                        // getInt truncates a fractional value, so 29.7 becomes "29 °C". When
                        // "temp" is missing, the value from the previous response is kept.
                        temperature = objTemp.getInt("temp") + " \u00B0C";
                    }
                    tempText.setText(temperature);
                    // The "weather" array is parsed into items that saveWeather stores, one row
                    // per item.
                    weatherItems = PriceParser.parseWeather(response.getJSONArray("weather"));
                    saveWeather(weatherItems);

                } catch (JSONException e) {
                    AppUtils.log("MainActivity.getCurrentWeather(...).new Listener() {...}", "onResponse : " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                tempText.setText("No Data");
                AppUtils.log("MainActivity.getCurrentWeather(...).new ErrorListener() {...}", "getCurrentWeather : " + error);
                AppUtils.showError(getActivity(), error);
            }
        });

        // "Loading..." stays until the response handler or the error listener replaces it.
        tempText.setText("Loading...");
        // Tagged with TAG so that onDestroy can cancel it.
        BaseApplication.getInstance().addToRequestQueue(weatherRequest, TAG);
    }

    /**
     * Each row holds description, temperature, date and icon name at indexes 1 to 4. Every row
     * writes to the same views, so the last row is the one shown.
     */
    private void showWeather(ArrayList<ArrayList<Object>> list) {
        ArrayList<Object> item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            detailWeatherText.setText(item.get(1).toString());
            dateText.setText(item.get(3).toString());
            tempText.setText(item.get(2).toString());
            String iconName = item.get(4).toString();
            // getIdentifier looks up a drawable by the cached name and returns 0 when no drawable
            // has that name.
            int resID = getResources().getIdentifier(iconName, "drawable", getActivity().getPackageName());

            Drawable myImage = ContextCompat.getDrawable(getActivity(), resID);
            // setBackground exists only from API 16; older versions set the image resource
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                weatherIcon.setBackground(myImage);
            } else {
                weatherIcon.setImageResource(resID);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Coordinates are written on every click from the fields that onResume refreshes.
        extras.putDouble("lat", latitude);
        extras.putDouble("lng", longitude);
        location = new LatLng(latitude, longitude);
        // Each tile sends its own category number to CategoryPager. The layanan and transportasi
        // tiles open their own activities without these extras.
        switch (v.getId()) {
            case R.id.lay_belanja:
                extras.putInt("category", 3);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_fasilitas:
                extras.putInt("category", 17);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_hotel:
                extras.putInt("category", 2);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_kantor_pemerintahan:
                extras.putInt("category", 26);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_kerajinan:
                extras.putInt("category", 7);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_kesehatan:
                extras.putInt("category", 24);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_kuliner:
                extras.putInt("category", 1);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_layanan:
                startActivity(new Intent(getActivity(), LayananPublikActivity.class));
                break;
            case R.id.lay_pariwisata:
                extras.putInt("category", 4);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_pendidikan:
                extras.putInt("category", 25);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_seni_budaya:
                extras.putInt("category", 22);
                startActivity(new Intent(getActivity(), CategoryPager.class).putExtras(extras));
                break;
            case R.id.lay_transportasi:
                startActivity(new Intent(getActivity(), MenuInfoUmumActivity.class));
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Uses the id that showNewsSlider stored in the slide's bundle and opens the article page
        // outside the app.
        openUrl("https://city-portal.example/main/news/view/" + slider.getBundle().getString("id"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the search action, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_main_search, menu);
        menu.findItem(R.id.action_search);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that a location changed on another screen reaches the
        // search and tile intents.
        latitude = Double.parseDouble(AppUtils.getPreference(getActivity(), "latitude"));
        longitude = Double.parseDouble(AppUtils.getPreference(getActivity(), "longitude"));
        AppUtils.log("onResume", "Latitude: " + latitude);
        AppUtils.log("onResume", "Latitude: " + longitude);
        location = new LatLng(latitude, longitude);
        AppUtils.log("onResume", "Location: " + location);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A response that arrives once the fragment is gone would reach a null getActivity().
        BaseApplication.getInstance().cancelPendingRequests("NEWS");
        BaseApplication.getInstance().cancelPendingRequests(TAG);
        System.gc();
    }

    /**
     * Builds the same search Intent as the listener set in onCreateView, for the
     * SearchView.OnQueryTextListener interface this class implements.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent iSearch = new Intent(getActivity(), SearchActivity.class);
        iSearch.putExtra("query", query);
        Bundle appData = new Bundle();
        appData.putDouble("lat", latitude);
        appData.putDouble("lng", longitude);
        iSearch.putExtra("app_data", appData);
        iSearch.setAction(Intent.ACTION_SEARCH);
        startActivity(iSearch);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                // Opens the search view and then enlarges the app bar to the height chosen below.
                searchView.open(true);
                String densityCategory = AppUtils.getDensityCategory(getActivity());
                // App bar height in dp, chosen by screen diagonal
                int appBarHeightDp;
                // Height in dp by diagonal: 7.0 in up to 8.367 in gives 320, 8.367 in and up gives
                // 456, and smaller screens give 264.
                if (screenInches >= 7.0 && screenInches < 8.367) {
                    appBarHeightDp = 320;
                } else if (screenInches >= 8.367) {
                    appBarHeightDp = 456;
                } else {
                    appBarHeightDp = 264;
                }
                DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
                float density = metrics.density;
                float dp;
                float height = metrics.heightPixels;
                // Converts dp to pixels, and adding 0.5 before the cast rounds the result. For
                // example, 264 dp at density 2.625 gives 693.0 + 0.5 = 693.5, which becomes 693
                // px.
                int appBarHeight = (int) (appBarHeightDp * density + 0.5f);
                // Screen height in dp, which is only logged.
                dp = height / density;
                CoordinatorLayout.LayoutParams heightParam = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                heightParam.height = appBarHeight;
                Log.d(TAG, "onOptionsItemSelected: densityCategory " + densityCategory);
                Log.d(TAG, "onOptionsItemSelected: density " + density);
                Log.d(TAG, "onOptionsItemSelected: screen inches " + screenInches);
                Log.d(TAG, "onOptionsItemSelected: AppBar Height actualPixel " + appBarHeight + " px");
                Log.d(TAG, "onOptionsItemSelected: AppBar height in Dp " + dp);
                // The height change takes effect only once the params are set back on the view;
                // setExpanded then opens the bar to its full height.
                appBar.setLayoutParams(heightParam);
                appBar.setExpanded(true);
                return true;
            default:
                break;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when no app can handle it.
     */
    private void openUrl (String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


}

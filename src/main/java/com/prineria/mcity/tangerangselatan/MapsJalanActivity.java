/*
 * Shows road locations on a Google map with clustered markers and a floating info popup that
 * tracks the selected point. onCreate picks a starting center, then fetchAllRoads requests the
 * road list with Volley. A non-empty parsed result triggers getMapAsync, and onMapReady builds a
 * fresh ClusterManager and renderer from the shared roads list and frames the camera around the
 * points. Choosing a district in the options menu repeats that cycle through fetchRoadsForDistrict
 * with a different category id. Tapping an item or a fully zoomed cluster fills the popup and
 * detailExtras, which the detail and navigation buttons read, while a 16 ms Handler loop keeps the
 * popup pinned above the chosen position.
 */
package com.prineria.mcity.tangerangselatan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RemoteImageLoader;
import unnamed.AppUtils;
import unnamed.PermissionCallback;
import unnamed.ProgressHelper;
import unnamed.RoadItem;
import unnamed.PriceParser;
import unnamed.StringDecryptor;

import xcod.dev.mcitylibs.permission.ActivityManagePermission;

public class MapsJalanActivity extends ActivityManagePermission implements View.OnClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Category id used for the launch URL, the parser call in fetchAllRoads, the "cat" extra in
     * onMarkerClick and the icon choice in RoadRenderer. It is not reassigned anywhere in this
     * class.
     */
    private int roadCategory = 29;
    /**
     * Starts as the intent's "category" extra, or 0 when that extra is absent. A district id from
     * the options menu replaces it; fetchRoadsForDistrict parses with it and showRoadDetails
     * writes it to the "cat" extra.
     */
    private int categoryId = 0;

    Button detailButton, navigationButton;
    TextView infoTitleView;
    TextView infoDistanceView;
    RatingBar infoRatingBar;
    ImageView infoImageView;
    ProgressBar progressBar;
    /**
     * Camera zoom captured when a cluster is tapped and compared against 21 to choose between
     * opening the popup and zooming in.
     */
    private float zoomLevel;
    /**
     * Start position taken from the intent extras, the saved state or the stored preferences. It
     * survives recreation through onSaveInstanceState and is passed to the parser with every
     * response.
     */
    private LatLng centerLatLng;
    /**
     * Bundle read by the detail and navigation buttons. Until something is selected it is the
     * launching intent's extras; each selection replaces it with a new bundle for the chosen road.
     */
    private Bundle detailExtras;
    List<RoadItem> roadItems = new ArrayList<>();
    private RelativeLayout mapWrapper;
    private List<RoadItem> roads;
    private TextView mapTitleView;

    /**
     * Map position the popup is anchored to. While it is null the position loop does nothing, and
     * only the selection methods set it, all of which use the map.
     */
    private LatLng selectedPosition;

    private RelativeLayout.LayoutParams popupLayoutParams;
    private View popupContainer;
    private ViewTreeObserver.OnGlobalLayoutListener popupLayoutListener;
    /**
     * Refreshed together with popupHeight by PopupLayoutListener on every layout pass; both stay 0
     * until the popup has been laid out once.
     */
    private int popupHalfWidth;
    private int popupHeight;
    private Handler popupHandler;
    private Runnable popupUpdater;
    private int markerHeight;
    private GoogleMap map;
    private String currentUrl;
    private ClusterManager<RoadItem> clusterManager;
    /**
     * Marker-to-road lookup read by onMarkerClick; it is emptied on every successful response and
     * every onMapReady.
     */
    private Map<Marker, RoadItem> markerRoadMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_jalan);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Info Jalan Tangsel Map");
        mapWrapper = findViewById(R.id.wrapperMap);
        mapTitleView = findViewById(R.id.mapTitle);
        progressBar = findViewById(R.id.prMap);

        //inisialisasi popup
        popupHandler = new Handler(Looper.getMainLooper());
        popupUpdater = new PopupPositionUpdater();
        // Starts the tracking loop immediately. Before any selection it does no work, because it
        // tests selectedPosition before it touches the map.
        popupHandler.post(popupUpdater);

        markerRoadMap = new HashMap<>();
        // The pin drawable's intrinsic height is used to lift the popup clear of the pin in
        // PopupPositionUpdater, until RoadRenderer sets the height of its marker view.
        markerHeight = ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_pin_place).getIntrinsicHeight();

        popupLayoutListener = new PopupLayoutListener();
        popupContainer = findViewById(R.id.container_popup);
        popupContainer.getViewTreeObserver().addOnGlobalLayoutListener(popupLayoutListener);
        // The cast requires the popup's parent to be a RelativeLayout. PopupPositionUpdater edits
        // this same params object's margins in place.
        popupLayoutParams = (RelativeLayout.LayoutParams) popupContainer.getLayoutParams();

        infoRatingBar = popupContainer.findViewById(R.id.info_window_rating);
        infoTitleView = popupContainer.findViewById(R.id.info_window_title);
        infoDistanceView = popupContainer.findViewById(R.id.info_window_dist);
        detailButton = popupContainer.findViewById(R.id.info_window_btn_det);
        navigationButton = popupContainer.findViewById(R.id.info_window_btn_nav);
        infoImageView = popupContainer.findViewById(R.id.info_window_img);

        detailButton.setOnClickListener(this);
        navigationButton.setOnClickListener(this);

        mapWrapper.setVisibility(View.VISIBLE);
        roads = new ArrayList<>();

        detailExtras = getIntent().getExtras();

        categoryId = getIntent().getIntExtra("category", 0);
        AppUtils.log("Category", "Cat: " + categoryId);

        // On a fresh launch the intent's point wins, then the stored preferences; a preference
        // that is not a number makes parseDouble throw. Extras without "lat"/"lng" keys give 0.0
        // for each. After recreation the saved center is used.
        if (savedInstanceState == null) {
            if (detailExtras != null) {
                centerLatLng = new LatLng(
                        detailExtras.getDouble("lat"),
                        detailExtras.getDouble("lng"));
            } else {
                centerLatLng = new LatLng(
                        Double.parseDouble(AppUtils.getPreference(this, "latitude")),
                        Double.parseDouble(AppUtils.getPreference(this, "longitude")));
            }
        } else {
            centerLatLng = new LatLng(
                    savedInstanceState.getDouble("lat"),
                    savedInstanceState.getDouble("lng"));
        }

        // The launch request uses the fixed roadCategory and the stored language preference.
        // District requests build their URLs with buildCategoryUrl instead.
        currentUrl = StringDecryptor.buildUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), roadCategory);
        fetchAllRoads(currentUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the center is saved. onCreate fetches the roads again on recreation.
        outState.putDouble("lat", centerLatLng.latitude);
        outState.putDouble("lng", centerLatLng.longitude);
    }

    @Override
    protected void onDestroy() {
        // Stops the 16 ms loop, which would otherwise keep reposting itself and keep this activity
        // referenced.
        popupHandler.removeCallbacks(popupUpdater);
        // A roads response after this would look for the map fragment of a destroyed activity.
        BaseApplication.getInstance().cancelPendingRequests("LocAll");
        BaseApplication.getInstance().cancelPendingRequests("TouristMap");
        super.onDestroy();
    }

    /**
     * Requesting the map after every successful load makes onMapReady run once per load, so the
     * clusters are rebuilt from the current roads list each time.
     */
    private void showMapFragment() {
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
    }

    /**
     * Fetch jalan berdasarkan kecamatan saja
     */

    private void fetchRoadsForDistrict(String url) {
        // Same flow as fetchAllRoads, except that it parses with the district categoryId, tags the
        // request "TouristMap" and shows its own empty-result toast.
        AppUtils.log("Jalan", "getData : " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                AppUtils.log("Jalan", "onResponse : " + response.toString());

                //parsing dulu disini


                ProgressHelper.hide(MapsJalanActivity.this);
                // A response without a "result" array throws JSONException before anything is
                // cleared. The exception is only logged, so the previous markers stay on screen.
                try {
                    if (response.getJSONArray("result").length() > 0) {
                        // roads is replaced before the map is touched, so the next onMapReady
                        // draws only this district's points.
                        roads = PriceParser.parseRoads(response.getJSONArray("result"), categoryId, centerLatLng);
                        AppUtils.log("TouristMap", "listLocation: " + roads.size());
                        // Old markers are removed even if the parser returns no items. In that
                        // case showMapFragment is skipped, so the map is left empty and no toast
                        // is shown.
                        markerRoadMap.clear();
                        if (map != null) {
                            map.clear();
                        }
                        if (clusterManager != null) {
                            clusterManager.clearItems();
                        }

                        if (roads.size() > 0) {
                            showMapFragment();
                        }

                    } else if (response.getJSONArray("result").length() == 0) {
                        markerRoadMap.clear();
                        if (map != null) {
                            map.clear();
                        }
                        if (clusterManager != null) {
                            clusterManager.clearItems();
                        }

                        AppUtils.showToast(getApplicationContext(), "Data jalan kecamatan ini belum tersedia");
                    }
                } catch (JSONException e) {
                    AppUtils.log("MapJalan", "getData : " + e.getMessage());
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ProgressHelper.hide(MapsJalanActivity.this);

                AppUtils.log("InfoJalan", "onErrorResponse : " + error.toString());
            }
        });

        // The tag lets onDestroy cancel this request. The spinner is shown after queuing, and both
        // listeners hide it.
        BaseApplication.getInstance().addToRequestQueue(request, "TouristMap");
        ProgressHelper.show(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        //get map
        this.map = googleMap;
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        // This runs after every successful load, so anything tied to the previous cluster manager
        // is dropped first.
        markerRoadMap.clear();
        // Cleared so that items from earlier loads do not pile up in the list handed to the new
        // cluster manager.
        roadItems.clear();



        //cluster manager
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A new manager and renderer are created for each load. As the camera-idle listener, the
        // manager re-clusters the items each time the camera settles.
        clusterManager = new ClusterManager<RoadItem>(this, map);
        RoadRenderer renderer = new RoadRenderer(this.getApplicationContext(), this.map, this.clusterManager);
        map.setOnCameraIdleListener(clusterManager);

        for (RoadItem itemRoads : roads) {
            builder.include(new LatLng(itemRoads.getLatitude(), itemRoads.getLongitude()));

            // Each parsed road is copied field by field into a new RoadItem for the cluster
            // manager; roads itself is not modified.
            roadItems.add(new RoadItem(
                    itemRoads.getId(),
                    itemRoads.getTitle(),
                    itemRoads.getDescription(),
                    itemRoads.getLatitude(),
                    itemRoads.getLongitude(),
                    itemRoads.getImageUrl(),
                    itemRoads.getIconUrl(),
                    itemRoads.getRating(),
                    itemRoads.getCategory(),
                    itemRoads.getDistance(),
                    itemRoads.getAddress(),
                    itemRoads.getPlaceName(),
                    itemRoads.getContact(),
                    itemRoads.getImageGallery()
            ));

            AppUtils.log("TouristMap", "namePlace " + itemRoads.getPlaceName());

        }
        AppUtils.log("TouristMap", "itemLocation " + roadItems.size());
        clusterManager.addItems(roadItems);
        // The 100 px padding keeps edge markers away from the screen border when the camera frames
        // the bounds.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        // Hands marker taps to the cluster manager, which passes them to the cluster and item
        // click listeners set below.
        map.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<RoadItem>() {
            @Override
            public boolean onClusterClick(Cluster<RoadItem> cluster) {
                zoomLevel = map.getCameraPosition().zoom;
                // At exactly zoom 21 the popup opens for the cluster's first item. At any other
                // zoom the popup is hidden and the camera zooms toward the cluster to the next
                // whole level over 300 ms, e.g. 14.6 gives floor(15.6) = 15.
                if (zoomLevel == 21) {
                    showClusterDetails(cluster);
                } else {
                    popupContainer.setVisibility(View.INVISIBLE);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(map.getCameraPosition().zoom + 1)), 300, null);
                    AppUtils.log("Zoom Level", "" + zoomLevel);
                }

                // Returning true marks the tap as handled, so the map skips its default
                // marker-click behavior.
                return true;
            }
        });
        // Item taps go through selectItem, which fills the popup with showRoadDetails and consumes
        // the tap.
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                return selectItem((RoadItem) clusterItem);
            }

            public boolean selectItem(RoadItem clusterItem) {
                showRoadDetails(clusterItem);
                return true;
            }
        });

        // move camera to zoom on map
        map.animateCamera(cu);
        // add markers to the map
        clusterManager.setRenderer(renderer);

        //request runtime permission
        askPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Runs only after the permission is granted, because enabling the my-location
                // layer without it throws SecurityException.
                map.setMyLocationEnabled(true);
            }

            @Override
            public void onDenied() {

            }
        });

        // Setting the location button
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(true);
        map.setBuildingsEnabled(true);
        // The 100 px top padding moves the map controls and the camera's center point down, out of
        // the top strip of the map view.
        map.setPadding(0, 100, 0, 0);
    }

    /**
     * Fetch all jalan for activity's launching
     */

    private void fetchAllRoads(String url) {
        // Launch-time load: the same flow as fetchRoadsForDistrict, but tagged "LocAll" and parsed
        // with roadCategory.
        AppUtils.log("JalanMap", "getData : " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                AppUtils.log("Tourist", "onResponse : " + response.toString());

                //parsing dulu disini


                ProgressHelper.hide(MapsJalanActivity.this);
                try {
                    if (response.getJSONArray("result").length() > 0) {
                        // Launch data is parsed with roadCategory, not with the categoryId taken
                        // from the intent.
                        roads = PriceParser.parseRoads(response.getJSONArray("result"), roadCategory, centerLatLng);
                        AppUtils.log("TouristMap", "listLocation: " + roads.size());
                        markerRoadMap.clear();
                        if (map != null) {
                            map.clear();
                        }
                        if (clusterManager != null) {
                            clusterManager.clearItems();
                        }

                        if (roads.size() > 0) {
                            showMapFragment();
                        }

                    } else if (response.getJSONArray("result").length() == 0) {
                        markerRoadMap.clear();
                        if (map != null) {
                            map.clear();
                        }
                        if (clusterManager != null) {
                            clusterManager.clearItems();
                        }

                        AppUtils.showToast(getApplicationContext(), "Saat ini data jalan kecamatan ini belum tersedia");
                    }
                } catch (JSONException e) {
                    AppUtils.log("Tourist", "getData : " + e.getMessage());
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ProgressHelper.hide(MapsJalanActivity.this);

                AppUtils.log("TouristMap", "onErrorResponse : " + error.toString());
            }
        });

        BaseApplication.getInstance().addToRequestQueue(request, "LocAll");
        ProgressHelper.show(MapsJalanActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons read detailExtras, so they act on the most recent selection, or on the
        // launch extras before any selection.
        if (v == detailButton) {
            startActivity(new Intent(getApplicationContext(), NewDetailDestinationActivity.class).putExtras(detailExtras));
        } else if (v == navigationButton) {
            // Opens a maps URL whose destination is lat,lng from the bundle, e.g. daddr=1.5,2.25.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr="
                            + detailExtras.getDouble("lat")
                            + "," + detailExtras.getDouble("lng"))));
            AppUtils.log("Test Map ", "http://maps.google.com/maps?daddr="
                    + detailExtras.getDouble("lat")
                    + "," + detailExtras.getDouble("lng"));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map only hides the popup. selectedPosition is kept, and the position loop
        // skips work while the popup is invisible.
        popupContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // marker selected
        final Projection projection = map.getProjection();
        selectedPosition = marker.getPosition();
        Point screenPosition = projection.toScreenLocation(selectedPosition);
        // Moving the camera target up by half the popup height leaves the marker below screen
        // center, with room for the popup above it. For example, a 300 px popup puts the new
        // center 150 px above the marker.
        screenPosition.y -= popupHeight / 2;
        final LatLng centerPosition = projection.fromScreenLocation(screenPosition);
        map.animateCamera(CameraUpdateFactory.newLatLng(centerPosition), 500, null);
        RoadItem roadItem = markerRoadMap.get(marker);

        //show popup
        popupContainer.setVisibility(View.VISIBLE);
        infoTitleView.setText(roadItem.getTitle());
        infoRatingBar.setRating(roadItem.getRating());

        // Formats two decimals in the default locale, e.g. 3.14159 becomes "3.14", or "3,14" in
        // locales that use a comma separator.
        infoDistanceView.setText(String.format("%.2f", roadItem.getDistance()) + " km");
        RemoteImageLoader.getInstance().display(roadItem.getImageUrl(), infoImageView);

        // A new bundle per selection, so keys from an earlier selection do not carry over. This
        // path sets "cat" from roadCategory and adds no gallery or type.
        detailExtras = new Bundle();
        detailExtras.putString("title", roadItem.getTitle());
        detailExtras.putString("id", "" + roadItem.getId());
        detailExtras.putString("img", roadItem.getImageUrl());
        detailExtras.putString("desc", roadItem.getDescription());
        detailExtras.putDouble("distance", roadItem.getDistance());
        detailExtras.putFloat("rating", roadItem.getRating());
        detailExtras.putDouble("lat", roadItem.getLatitude());
        detailExtras.putDouble("lng", roadItem.getLongitude());
        detailExtras.putInt("cat", roadCategory);

        return true;
    }

    /**
     * Uses the same camera offset and popup fill as onMarkerClick, but hides the rating bar and
     * adds the image gallery, categoryId and a type of "article" to the bundle.
     */
    private void showRoadDetails(RoadItem roadItem) {
        // marker selected
        final Projection projection = map.getProjection();
        selectedPosition = roadItem.getPosition();
        Point screenPosition = projection.toScreenLocation(selectedPosition);
        screenPosition.y -= popupHeight / 2;
        final LatLng centerPosition = projection.fromScreenLocation(screenPosition);
        map.animateCamera(CameraUpdateFactory.newLatLng(centerPosition), 500, null);

        //show popup
        popupContainer.setVisibility(View.VISIBLE);
        infoTitleView.setText("" + roadItem.getTitle());
        infoRatingBar.setRating(roadItem.getRating());
        infoRatingBar.setVisibility(View.GONE);
        infoDistanceView.setText(String.format("%.2f", roadItem.getDistance()) + " km");
        RemoteImageLoader.getInstance().display(roadItem.getImageUrl(), infoImageView);

        detailExtras = new Bundle();
        detailExtras.putString("title", roadItem.getTitle());
        detailExtras.putString("id", "" + roadItem.getId());
        detailExtras.putString("img", roadItem.getImageUrl());
        detailExtras.putString("desc", roadItem.getDescription());
        detailExtras.putDouble("distance", roadItem.getDistance());
        detailExtras.putFloat("rating", roadItem.getRating());
        detailExtras.putDouble("lat", roadItem.getLatitude());
        detailExtras.putDouble("lng", roadItem.getLongitude());
        // The raw ArrayList cast requires getImageGallery() to return an ArrayList at runtime; any
        // other list type throws ClassCastException here.
        detailExtras.putParcelableArrayList("img_gal", (ArrayList) roadItem.getImageGallery());
        detailExtras.putInt("cat", categoryId);
        detailExtras.putString("type", "article");

    }

    /**
     * Fills the popup from the first element of the cluster's item collection, and reads it
     * through a new iterator for each value. The "cat" extra is fixed at 0.
     */
    private void showClusterDetails(Cluster<RoadItem> cluster) {
        // marker selected
        final Projection projection = map.getProjection();
        selectedPosition = cluster.getPosition();
        Point screenPosition = projection.toScreenLocation(selectedPosition);
        screenPosition.y -= popupHeight / 2;
        final LatLng centerPosition = projection.fromScreenLocation(screenPosition);
        map.animateCamera(CameraUpdateFactory.newLatLng(centerPosition), 500, null);

        //show popup
        popupContainer.setVisibility(View.VISIBLE);
        infoTitleView.setText("" + cluster.getItems().iterator().next().getTitle());
        infoRatingBar.setRating(cluster.getItems().iterator().next().getRating());
        infoRatingBar.setVisibility(View.GONE);
        infoDistanceView.setText(String.format("%.2f", cluster.getItems().iterator().next().getDistance()) + " km");
        RemoteImageLoader.getInstance().display(cluster.getItems().iterator().next().getImageUrl(), infoImageView);

        detailExtras = new Bundle();
        detailExtras.putString("title", cluster.getItems().iterator().next().getTitle());
        detailExtras.putString("id", "" + cluster.getItems().iterator().next().getId());
        detailExtras.putString("img", cluster.getItems().iterator().next().getImageUrl());
        detailExtras.putString("desc", cluster.getItems().iterator().next().getDescription());
        detailExtras.putDouble("distance", cluster.getItems().iterator().next().getDistance());
        detailExtras.putFloat("rating", cluster.getItems().iterator().next().getRating());
        detailExtras.putDouble("lat", cluster.getItems().iterator().next().getLatitude());
        detailExtras.putDouble("lng", cluster.getItems().iterator().next().getLongitude());
        detailExtras.putParcelableArrayList("img_gal", (ArrayList) cluster.getItems().iterator().next().getImageGallery());
        detailExtras.putInt("cat", 0);
        detailExtras.putString("type", "article");
    }

    /**
     * Popup update, dan location updater
     */
    class PopupPositionUpdater implements Runnable {

        /**
         * Holds the last applied screen position. Starting at MIN_VALUE makes the first visible
         * frame set the margins.
         */
        private int lastX = Integer.MIN_VALUE;

        private int lastY = Integer.MIN_VALUE;

        private PopupPositionUpdater() {
        }

        @Override
        public void run() {
            // Posting the next run before doing any work keeps this loop going every 16 ms (about
            // one 60 Hz frame) until onDestroy removes it, whether or not a popup is
            // showing. This is what lets the popup follow its marker while the camera pans, zooms
            // or animates.
            popupHandler.postDelayed(this, 16);
            if (selectedPosition != null && popupContainer.getVisibility() == View.VISIBLE) {
                Point screenPosition = map.getProjection().toScreenLocation(selectedPosition);
                // Margins are rewritten only when the projected point moves, so a still map does
                // not trigger a relayout every frame.
                if (lastX != screenPosition.x || lastY != screenPosition.y) {
                    popupLayoutParams.leftMargin = screenPosition.x - popupHalfWidth;
                    // Centers the popup horizontally on the point and lifts it by its own height,
                    // the marker height and 20 px. For example, a point at (540, 900) with a
                    // 400×300 popup and an 80 px marker gives left 340 and top 900−300−80−20 =
                    // 500.
                    popupLayoutParams.topMargin = screenPosition.y - popupHeight - markerHeight - 20;
                    popupContainer.setLayoutParams(popupLayoutParams);
                    lastX = screenPosition.x;
                    lastY = screenPosition.y;
                }
            }
        }

    }

    class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private PopupLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the popup's tree. Integer division drops an odd pixel,
            // e.g. a width of 401 gives 200.
            popupHalfWidth = popupContainer.getWidth() / 2;
            popupHeight = popupContainer.getHeight();
        }

    }

    class RoadRenderer extends DefaultClusterRenderer {
        private final IconGenerator iconGenerator = new IconGenerator(getApplicationContext());
        private final IconGenerator markerIconGenerator = new IconGenerator(getApplicationContext());

        /**
         * One shared inflated view serves every item; configureMarker takes a bitmap snapshot of
         * it for each marker.
         */
        View markerView = getLayoutInflater().inflate(R.layout.custom_marker, null);
        ImageView markerIcon;
        ImageView markerBackground;

        private boolean useClusters = true;

        public RoadRenderer(Context context, GoogleMap map, ClusterManager<RoadItem> clusterManager) {
            super(context, map, clusterManager);

            markerIconGenerator.setContentView(markerView);
            markerBackground = markerView.findViewById(R.id.marker_bg);
            markerIcon = markerView.findViewById(R.id.marker_icon);
            // Measuring with UNSPECIFIED gives the view's natural size. The measured height
            // replaces the drawable height stored in onCreate.
            markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            markerHeight = markerView.getMeasuredHeight();
        }

        /**
         * Called for each single item before its marker is created. The icon is swapped only when
         * roadCategory is 29; otherwise the layout's own image is used.
         */
        protected void configureMarker(RoadItem item,  MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(item, markerOptions);
            if (roadCategory == 29) {
                markerIcon.setImageResource(R.drawable.ic_road_prespective);
            }

            markerOptions.title(item.getTitle());
            // The bitmap is captured from the shared view at this moment, so any change to the
            // view must happen before this line.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createBitmapFromView(MapsJalanActivity.this, markerView)));
        }

        protected void afterMarkerRendered(RoadItem item, Marker marker) {
            super.onClusterItemRendered(item, marker);
        }

        /**
         * Passes the untyped ClusterItem callbacks to the typed helpers. The cast holds because
         * the manager receives only RoadItem objects from onMapReady.
         */
        @Override
        protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
            configureMarker((RoadItem) item, markerOptions);
        }

        @Override
        protected void onClusterItemRendered(ClusterItem clusterItem, Marker marker) {
            afterMarkerRendered((RoadItem) clusterItem, marker);
        }

        /**
         * With useClusters on, two or more nearby items are drawn as one cluster and a lone item
         * as its own marker. With it off, nothing is drawn as a cluster.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            if (useClusters) {
                return cluster.getSize() > 1;
            } else {
                return useClusters;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //choose kecamatan
        getMenuInflater().inflate(R.menu.menu_choose_kecamatan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each district item sets its own category id, builds the district URL with the stored
        // language and reloads. The map contents are replaced when the response is non-empty.
        switch (item.getItemId()) {
            case R.id.serpong_utara:
                getSupportActionBar().setTitle("Titik Jalan di Serpong Utara");
                categoryId = 73;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.ciputat:
                categoryId = 74;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                getSupportActionBar().setTitle("Titik Jalan di Ciputat");
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.ciputat_timur:
                getSupportActionBar().setTitle("Titik Jalan di Ciputat Timur");
                categoryId = 75;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.pamulang:
                getSupportActionBar().setTitle("Titik Jalan di Pamulang");
                categoryId = 76;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.pondok_aren:
                getSupportActionBar().setTitle("Titik Jalan di Pondok Aren");
                categoryId = 77;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.serpong:
                getSupportActionBar().setTitle("Titik Jalan di Serpong");
                categoryId = 78;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            case R.id.setu:
                getSupportActionBar().setTitle("Titik Jalan di Setu");
                categoryId = 79;
                currentUrl = StringDecryptor.buildCategoryUrl(AppUtils.getPreference(getApplicationContext(), "bahasa"), categoryId);
                fetchRoadsForDistrict(currentUrl);
                Log.d("KecamatanSwitch", "category " + categoryId);
                return true;
            // The action bar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

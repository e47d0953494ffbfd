/*
 * Shows a single rose-coloured marker at the latitude, longitude and title passed in the
 * fragment's arguments. The embedded MapView receives the fragment's lifecycle calls, and
 * onMapReady places the marker and camera once the map loads. Tapping the marker's info window
 * opens a Google Maps directions URL to that point, unless the marker's title matches the "my
 * location" string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prineria.mcity.tangerangselatan.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A simple {@link Fragment} subclass.
 */
public class LocationFragment extends Fragment implements OnMapReadyCallback {
    MapView mapView;
    GoogleMap map;
    private double latitude, longitude;
    private String title;


    public LocationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing "lat" or "lng" key reads
        // as 0.0.
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapView = view.findViewById(R.id.map);
        // MapView needs its host's lifecycle forwarded. onCreate and an immediate onResume are
        // forwarded here, so the map starts as soon as the view exists; the methods below forward
        // the rest.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the map each time the fragment resumes, after the first start made in
        // onViewCreated.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment itself pauses.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView belongs to the fragment's view, so it is destroyed together with that view
        // rather than in onDestroy.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title);
        // Camera zoom is fixed at 16. Zoom, compass, location button, rotation and buildings are
        // turned off, but scrolling stays enabled.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
        googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.setBuildingsEnabled(false);
        // Bottom padding of 100 px shifts the camera centre and the map controls upward.
        googleMap.setPadding(0, 0, 0, 100);

        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The directions URL passes the fragment's own coordinates as daddr, the
                // destination.
                if (!marker.getTitle().equalsIgnoreCase(getString(R.string.txt_my_location))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
                    startActivity(intent);
                }
            }
        });

        if (googleMap == null) AppUtils.showToast(getActivity(), "Sorry! unable to create maps");
    }
}

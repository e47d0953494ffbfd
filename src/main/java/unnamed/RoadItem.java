/*
 * Immutable map point built by PriceParser.parseRoads, with every value fixed in the constructor
 * and the distance already in km. The ClusterItem methods let a ClusterManager place and group the
 * point, using title and description as its title and snippet.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

/**
 * A road point of the road map, clustered by maps-utils' ClusterManager.
 */
public class RoadItem implements ClusterItem {
    private final int id;
    private final String title;
    private final String description;
    private final double latitude;
    private final double longitude;
    private final String imageUrl;
    private final String iconUrl;
    private final float rating;
    private final int category;
    /**
     * Kilometres from the centre passed to parseRoads, computed once; it does not change when the
     * map moves.
     */
    private final double distance;
    private final String address;
    private final String placeName;
    private final String contact;
    /**
     * Stored as passed in, not copied, so changes to the caller's list show here.
     */
    private final List<Uri> imageGallery;

    public RoadItem(int id, String title, String description, double latitude, double longitude,
                    String imageUrl, String iconUrl, float rating, int category, double distance,
                    String address, String placeName, String contact, List<Uri> imageGallery) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        // 0 when the JSON had no rating, the default parseRoads gives optDouble.
        this.rating = rating;
        this.category = category;
        this.distance = distance;
        this.address = address;
        this.placeName = placeName;
        this.contact = contact;
        this.imageGallery = imageGallery;
    }

    @Override
    public LatLng getPosition() {
        // A new LatLng on each call from the stored coordinates; LatLng compares by value, so two
        // calls give equal points.
        return new LatLng(latitude, longitude);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        // The description doubles as the snippet, so getSnippet and getDescription return the same
        // string.
        return description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float getRating() {
        return rating;
    }

    public int getCategory() {
        return category;
    }

    /** Distance from the map's centre in km. */
    public double getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getContact() {
        return contact;
    }

    /** The gallery images, an ArrayList of Parcelable Uris. */
    public List<Uri> getImageGallery() {
        return imageGallery;
    }
}

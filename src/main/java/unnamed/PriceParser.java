/*
 * Each parse method walks a JSON array in order and builds one item per element, so the result
 * keeps the array's length and order. Required keys use get and throw JSONException when missing
 * or of the wrong type, which aborts the whole parse; optional keys use opt and fall back to empty
 * text or 0.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the portal's and the weather service's JSON arrays into items.
 */
public class PriceParser {

    /** Roads of the given category, each with its distance in km from centre. */
    public static List<RoadItem> parseRoads(JSONArray array, int category, LatLng centre) throws JSONException {
        List<RoadItem> roads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject road = array.getJSONObject(i);
            // Built once here so the same point feeds both the stored coordinates and the
            // distance.
            LatLng position = new LatLng(road.getDouble("lat"), road.getDouble("lng"));
            ArrayList<Uri> gallery = new ArrayList<>();
            JSONArray images = road.optJSONArray("gallery");
            // A missing gallery array leaves an empty list, not null.
            for (int j = 0; images != null && j < images.length(); j++) {
                gallery.add(Uri.parse(images.getString(j)));
            }
            // computeDistanceBetween returns metres along the sphere, so 2500 m is stored as 2.5
            // km; the category comes from the caller, not from the JSON.
            roads.add(new RoadItem(road.getInt("id"), road.getString("title"), road.optString("description"),
                    position.latitude, position.longitude, road.optString("image"), road.optString("icon"),
                    (float) road.optDouble("rating", 0), category,
                    SphericalUtil.computeDistanceBetween(centre, position) / 1000.0,
                    road.optString("address"), road.optString("place"), road.optString("contact"), gallery));
        }
        return roads;
    }

    /** PIHPS commodities: name, image, price, previous_price and unit. */
    public static List<PriceEntry> parsePrices(JSONArray array) throws JSONException {
        List<PriceEntry> prices = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject price = array.getJSONObject(i);
            prices.add(new PriceEntry(price.getString("name"), price.optString("image"),
                    price.getInt("price"), price.getInt("previous_price"), price.getString("unit")));
        }
        return prices;
    }

    /** OpenWeatherMap's "weather" array; an icon code such as "10d" becomes the drawable weather_10. */
    public static List<WeatherItem> parseWeather(JSONArray array) throws JSONException {
        List<WeatherItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject weather = array.getJSONObject(i);
            // substring(0, 2) drops the trailing letter, so "10d" and "10n" both give
            // "weather_10"; an icon shorter than two characters throws
            // StringIndexOutOfBoundsException.
            items.add(new WeatherItem(weather.getString("description"),
                    "weather_" + weather.getString("icon").substring(0, 2)));
        }
        return items;
    }
}

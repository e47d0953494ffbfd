/*
 * Shows a list of food commodity prices for the current day. onCreate sets up a vertical
 * RecyclerView, builds a query URL from fixed regency and market parameters plus today's date, and
 * passes it to loadPrices. loadPrices queues a Volley GET on the application's shared request
 * queue. The response listener turns each non-category entry of result.prices into a PriceItem in
 * the shared prices list and then attaches a new PriceAdapter; errors are logged and passed to
 * AppUtils.showError.
 */
package com.prineria.mcity.tangerangselatan.pihps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.prineria.mcity.tangerangselatan.BaseApplication;
import com.prineria.mcity.tangerangselatan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.PriceAdapter;
import unnamed.PriceItem;

public class InfoHargaPanganActivity extends AppCompatActivity {

    private RecyclerView priceList;
    private PriceAdapter adapter;
    /**
     * Backing list for PriceAdapter; it is filled inside the response callback before the adapter
     * is created, so the adapter sees the complete list on its first bind.
     */
    private List<PriceItem> prices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_harga_pangan);
        prices = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        priceList = findViewById(R.id.rv_info_harga);
        // setHasFixedSize tells RecyclerView that its own size does not depend on adapter content,
        // so it can skip full relayouts when items change.
        priceList.setHasFixedSize(true);
        priceList.setLayoutManager(layoutManager);

        // The date parameter comes from the device clock with the pattern yyyy-MM-dd, so the query
        // targets the current local day.
        String url = "http://city-portal.example/getjson?task=json.statProvinceByRegency&regency_id=7&market_id=21&date=" + AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        loadPrices(url);
    }

    private void loadPrices(String urlPrice) {
        AppUtils.log("getPrice ", urlPrice);
        // Clears earlier results before the request so a repeated call does not append to old
        // rows; the list stays empty until the response arrives.
        prices.clear();

        JsonObjectRequest jsObjRequestGetPrice = new JsonObjectRequest(Request.Method.GET,
                urlPrice, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AppUtils.log("InfoHarga", "getPrice : " + response.toString());

                        try {
                            // Expected shape is {result:{prices:[...]}}; a missing key or a
                            // non-object element throws JSONException, which skips the remaining
                            // entries and the adapter step, leaving the list blank.
                            JSONObject jObject = response.getJSONObject("result");
                            JSONArray jArray = jObject.getJSONArray("prices");

                            for (int i = 0; i < jArray.length(); i++) {
                                PriceItem priceItem = new PriceItem();
                                JSONObject jObjectPrice = jArray.getJSONObject(i);
                                // skip category entries
                                if(jObjectPrice.getString("type").equalsIgnoreCase("category"))
                                    continue;

                                // Each field is read with getString or getInt, which throw on
                                // absent keys, so one incomplete entry stops the loop there; level
                                // must be a number or a numeric string.
                                priceItem.setId(jObjectPrice.getString("id"));
                                priceItem.setName(jObjectPrice.getString("name"));
                                priceItem.setDenom(jObjectPrice.getString("denom"));
                                priceItem.setType(jObjectPrice.getString("type"));
                                priceItem.setLevel(jObjectPrice.getInt("level"));
                                priceItem.setPrice(jObjectPrice.getString("price"));
                                priceItem.setDiff(jObjectPrice.getString("diff"));
                                priceItem.setTrend(jObjectPrice.getString("trend"));
                                prices.add(priceItem);
                            }

                            Log.d("InfoHarga", "priceSize: "+prices.size());
                            // A new adapter is created on each successful response rather than
                            // updating an existing one, and it wraps the same prices list
                            // instance.
                            adapter = new PriceAdapter(prices, getApplicationContext());
                            priceList.setAdapter(adapter);
                        } catch (JSONException je) {
                            AppUtils.log("InfoHarga.getPrice", "onResponse : " + je.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.log("InfoHarga", "getPrice : " + error);
                        // Volley calls this for network failures, timeouts, non-2xx statuses and
                        // unparsable bodies; the list stays as cleared.
                        AppUtils.showError(getApplicationContext(), error);
                    }
                });

        // The INFOHARGA tag lets the request be cancelled by tag in the shared queue; the
        // callbacks run later on the main thread, after onCreate has returned.
        BaseApplication.getInstance().addToRequestQueue(jsObjRequestGetPrice, "INFOHARGA");
    }
}

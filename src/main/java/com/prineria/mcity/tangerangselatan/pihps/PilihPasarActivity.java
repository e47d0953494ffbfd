/*
 * Fetches a province, regency and market reference tree and shows the markets that pass a regency
 * filter in a two-column grid. onCreate sets the title and up navigation, prepares the
 * RecyclerView and calls loadMarkets once with a fixed URL. loadMarkets queues a Volley GET on the
 * shared application queue. The response listener walks result, then each province's optional
 * regencies, then each regency's optional markets. It collects every province and regency and each
 * market outside the excluded regency set, and finally attaches a new MarketAdapter. Errors are
 * logged and passed to AppUtils.showError with the activity as context.
 */
package com.prineria.mcity.tangerangselatan.pihps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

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
import unnamed.MarketAdapter;
import unnamed.MarketItem;
import unnamed.ProvinceItem;
import unnamed.RegencyItem;

public class PilihPasarActivity extends AppCompatActivity {

    private RecyclerView marketList;
    private MarketAdapter marketAdapter;
    /**
     * provinces and regencies receive every parsed entry with no filtering; only markets is shown
     * in the grid.
     */
    private List<ProvinceItem> provinces;
    private List<RegencyItem> regencies;
    private List<MarketItem> markets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_pasar);
        getSupportActionBar().setTitle("Pilih Pasar di Tangerang Selatan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        provinces = new ArrayList<>();
        regencies = new ArrayList<>();
        markets = new ArrayList<>();
        // Two columns per row; with setHasFixedSize, the RecyclerView does not resize to its
        // content when items change.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        marketList = findViewById(R.id.rv_pasar);
        marketList.setHasFixedSize(true);
        marketList.setLayoutManager(layoutManager);

        // The URL is fixed and there is no refresh path, so the list is loaded once each time the
        // activity is created.
        String urlMarkets = "http://city-portal.example/getjson?option=com_gtpihps&task=json.references&all=1";
        loadMarkets(urlMarkets);
    }

    private void loadMarkets(String urlPasar) {
        AppUtils.log("getPasar ", urlPasar);
        // Only markets is cleared here; provinces and regencies start empty in onCreate and are
        // appended to by each response.
        markets.clear();

        JsonObjectRequest jsObjRequestGetPasar = new JsonObjectRequest(Request.Method.GET,
                urlPasar, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AppUtils.log("PilihPasar", "getPasar : " + response.toString());

                        try {
                            // Here result is a top-level array of provinces; getJSONArray throws
                            // if it is absent, ending the parse before any adapter is set.
                            JSONArray jArrayProvince = response.getJSONArray("result");
                            for (int i = 0; i < jArrayProvince.length(); i++) {
                                ProvinceItem province = new ProvinceItem();
                                JSONObject jObjectProvince = jArrayProvince.getJSONObject(i);
                                province.setId(jObjectProvince.getString("id"));
                                province.setName(jObjectProvince.getString("name"));
                                provinces.add(province);

                                // has() guards the optional nesting levels, so a province without
                                // regencies, or a regency without markets, is kept and adds
                                // nothing below it; a key that is present but not an array still
                                // throws.
                                if(jObjectProvince.has("regencies")){
                                    JSONArray jArrayRegency = jObjectProvince.getJSONArray("regencies");
                                    for (int r = 0; r < jArrayRegency.length(); r++) {
                                        RegencyItem regency = new RegencyItem();
                                        JSONObject jObjectRegency = jArrayRegency.getJSONObject(r);
                                        regency.setId(jObjectRegency.getString("id"));
                                        regency.setProvinceId(jObjectRegency.getString("province_id"));
                                        regency.setName(jObjectRegency.getString("name"));
                                        regencies.add(regency);

                                        if(jObjectRegency.has("markets")) {

                                            JSONArray jArrayMarket = jObjectRegency.getJSONArray("markets");
                                            for (int j = 0; j < jArrayMarket.length(); j++) {
                                                MarketItem market = new MarketItem();
                                                // The filter compares the market's own regency_id as
                                                // a string, not that of the enclosing regency
                                                // object. For example, "7" or "11" is kept and "10"
                                                // is skipped, and "07" would be kept because no
                                                // numeric parsing happens.
                                                JSONObject jObjectPasar = jArrayMarket.getJSONObject(j);
                                                // skip markets of the excluded regencies
                                                if (jObjectPasar.getString("regency_id").equalsIgnoreCase("1") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("2") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("3") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("4") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("5") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("6") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("8") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("9") ||
                                                        jObjectPasar.getString("regency_id").equalsIgnoreCase("10"))
                                                    continue;

                                                // id, province_id, regency_id, name and
                                                // price_type_id are all required; getString throws
                                                // on any missing key, which ends the walk and leaves
                                                // the lists partly filled with no adapter attached.
                                                market.setId(jObjectPasar.getString("id"));
                                                market.setProvinceId(jObjectPasar.getString("province_id"));
                                                market.setRegencyId(jObjectPasar.getString("regency_id"));
                                                market.setName(jObjectPasar.getString("name"));
                                                market.setPriceTypeId(jObjectPasar.getString("price_type_id"));
                                                markets.add(market);
                                            }
                                        }
                                    }
                                }
                            }

                            Log.d("PilihPasar", "pasarSize: "+markets.size());
                            // The adapter is built over markets only after the full walk, so the
                            // grid appears once, holding the kept markets from all regencies
                            // together.
                            marketAdapter = new MarketAdapter(markets, getApplicationContext());
                            marketList.setAdapter(marketAdapter);
                        } catch (JSONException je) {
                            AppUtils.log("PilihPasar.getPasar", "onResponse : " + je.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.log("PilihPasar", "getPasar : " + error);
                        // Takes the activity as context, while the other activities in this
                        // package pass the application context; Volley routes network failures,
                        // timeouts, non-2xx statuses and unparsable bodies here.
                        AppUtils.showError(PilihPasarActivity.this, error);
                    }
                });

        // The PASAR tag lets the request be cancelled by tag in the shared queue; its callbacks
        // arrive on the main thread.
        BaseApplication.getInstance().addToRequestQueue(jsObjRequestGetPasar, "PASAR");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is handled as back navigation; other items fall through
        // to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

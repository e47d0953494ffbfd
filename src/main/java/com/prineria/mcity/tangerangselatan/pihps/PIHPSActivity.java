/*
 * Shows food commodity prices as a card grid, with each card coloured by whether the price rose,
 * fell or held against the previous reading. onCreate wires the views and, if AppUtils reports a
 * connection, calls loadData with a URL produced by StringDecryptor.decrypt; otherwise it shows a
 * toast and the no-data view. loadData fetches JSON with AsyncHttpClient and wraps the call in
 * ProgressHelper. On an authorized response it parses the price array through PriceParser and
 * hands it to showCards. showCards builds one PriceCard per entry and installs fresh adapters on
 * the grid, and swipe-to-refresh repeats the same fetch.
 */
package com.prineria.mcity.tangerangselatan.pihps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.prineria.mcity.tangerangselatan.BaseApplication;
import com.prineria.mcity.tangerangselatan.R;

import cz.msebera.android.httpclient.Header;

import it.gmariotti.cardslib.library.view.CardGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CardArrayAdapter;
import unnamed.CardGridArrayAdapter;
import unnamed.Card;
import unnamed.PriceEntry;
import unnamed.PriceParser;
import unnamed.ProgressHelper;
import unnamed.StringDecryptor;
import unnamed.TableHelper;

public class PIHPSActivity extends AppCompatActivity {

    /**
     * Replaced by a new instance on every showCards call; the field holds the latest one so
     * notifyDataSetChanged targets the adapter the grid is actually using.
     */
    CardArrayAdapter gridAdapter;
    private List<Card> cards;
    private CardGridView cardGridView;
    private ProgressBar progressBar;
    private TextView dateText;
    RelativeLayout dateContainer;
    private ProgressDialog loadingDialog;
    TableHelper activityHelper;
    /**
     * Reassigned to the list returned by PriceParser on each authorized response, replacing the
     * empty list created in onCreate.
     */
    private List<PriceEntry> prices;
    private LinearLayout noDataView;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pihps);
        cardGridView = findViewById(R.id.card_grid_view);
        noDataView = findViewById(R.id.no_data);
        progressBar = findViewById(R.id.loader);
        dateText = findViewById(R.id.date);
        dateContainer = findViewById(R.id.containerdate);
        swipeRefresh = findViewById(R.id.swipe);
        // getSupportActionBar returns null when the theme provides no action bar, in which case
        // this line throws, so the activity's theme must supply one.
        getSupportActionBar().setTitle("TPID Solo Raya");

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading..");

        cards = new ArrayList<>();
        prices = new ArrayList<>();

        activityHelper = new TableHelper(this);

        // The connectivity check runs only at start-up; the swipe refresh below fetches without
        // checking and relies on onFailure to report problems.
        if (AppUtils.isOnline(this)) {
            String url = StringDecryptor.decrypt("+E8XJLfMO0tHMT9IWN9yB/oYb58=");
            loadData(url);
        } else {
            AppUtils.showToast(this, "No Internet Connection");
            noDataView.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once and ProgressHelper, shown from onStart,
                // acts as the loading indicator instead, so the two indicators do not overlap.
                swipeRefresh.setRefreshing(false);
                // Decrypts the same fixed string as onCreate, so a refresh requests the same
                // endpoint as the first load.
                String url = StringDecryptor.decrypt("+E8XJLfMO0tHMT9IWN9yB/oYb58=");
                loadData(url);
            }
        });
    }


    private void loadData(String url) {

        // A new client is created on every call and earlier requests are not cancelled, so with
        // overlapping refreshes whichever response arrives last decides what the grid shows.
        new AsyncHttpClient().get(url, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressHelper.show(PIHPSActivity.this);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ProgressHelper.hide(PIHPSActivity.this);
                AppUtils.log("getData", "onSuccess : " + response.toString());

                // These visibility changes happen for any successful HTTP reply, even when the
                // status is not authorized and the grid is left unchanged.
                dateContainer.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                try {
                    // Only the exact, case-sensitive string authorized leads to display; any other
                    // status is silently ignored, and a missing status key throws into the catch
                    // below.
                    if (response.getString("status").equals("authorized")) {
                        // date must be numeric for getLong; AppUtils.formatDate renders it with
                        // the pattern yyyy-MM-dd.
                        dateText.setText("Terakhir diperbaharui: " + AppUtils.formatDate(response.getLong("date"), "yyyy-MM-dd"));
                        prices = PriceParser.parsePrices(response.getJSONArray("prices"));
                        showCards(prices);
                    }
                } catch (JSONException je) {
                    AppUtils.log("getData", "onResponse : " + je.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressHelper.hide(PIHPSActivity.this);

                // Cards from an earlier load stay in the grid; noDataView is only made visible
                // alongside them.
                AppUtils.showToast(getApplicationContext(), "Gagal Update data");
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter shadows the prices field, and callers pass the freshly parsed list. An empty
     * list produces an empty grid and does not show noDataView.
     */
    private void showCards(List<PriceEntry> prices) {

        cards = new ArrayList<>();
        for (PriceEntry entry : prices) {
            PriceCard card = new PriceCard(this, entry.getName(), entry.getImageUrl(), entry.getPrice(), entry.getPreviousPrice(), entry.getUnit());
            cards.add(card);
        }

        // CardArrayAdapter holds the cards. CardGridArrayAdapter wraps it as an AnimationAdapter,
        // which is bound to the grid via setAbsListView so it can animate items, and
        // setExternalAdapter then receives both the wrapper and the inner adapter.
        gridAdapter = new CardArrayAdapter(this, cards);

        AnimationAdapter mGridAdapter = new CardGridArrayAdapter(gridAdapter);
        mGridAdapter.setAbsListView(cardGridView);
        cardGridView.setExternalAdapter(mGridAdapter,gridAdapter);

        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Declared as an inner class, so each card keeps a reference to the enclosing activity. It
     * holds one commodity's display data and fills the item_card_pihps layout when the card
     * library asks for its inner views.
     */
    public class PriceCard extends Card {
        private Context context;
        private String name;
        private String imageUrl;
        int price;
        int previousPrice;
        private String unit;

        public PriceCard(Context context,
                         String name,
                         String imageUrl,
                         int price,
                         int previousPrice,
                         String unit) {
            super(context, R.layout.item_card_pihps);
            this.context = context;
            this.name = name;
            this.imageUrl = imageUrl;
            this.price = price;
            this.previousPrice = previousPrice;
            this.unit = unit;

            setupListener();
        }

        private void setupListener() {
            this.setOnClickListener(new Card.OnCardClickListener() {
                @Override
                public void onClick(Card card, View view) {

                }
            });
        }

        @Override
        public void setupInnerViewElements(ViewGroup parent, View view) {
            super.setupInnerViewElements(parent, view);

            TextView title = parent.findViewById(R.id.card_title_harga);
            ImageView thumb = parent.findViewById(R.id.card_thumbnail_harga);
            TextView jenis = parent.findViewById(R.id.card_jenis_satuan);
            TextView harga = parent.findViewById(R.id.card_harga_harga);
            LinearLayout container = parent.findViewById(R.id.container_perubahan_harga);
            LinearLayout background = parent.findViewById(R.id.header_background);
            TextView info = parent.findViewById(R.id.card_info_perubahanharga);

            // displayImage loads asynchronously with the application's shared display options;
            // ImageLoader.getInstance() must already be initialised before the first card binds.
            ImageLoader.getInstance().displayImage(imageUrl, thumb, BaseApplication.getImageOptions());
            title.setText(name);
            // unit must be non-null or toUpperCase throws; for example, a unit of kg is shown as
            // per KG.
            jenis.setText("per " + unit.toUpperCase());
            harga.setText(AppUtils.formatCurrency(price));

            // Prices are whole ints compared directly. For example, previousPrice 10000 and price
            // 12000 takes the rising branch and shows Naik, the percentChange value to one
            // decimal, and formatCurrency(2000). Going from 12000 to 10000 takes the falling
            // branch with the same 2000 difference, and equal values show Harga Stabil.
            if (price > previousPrice) {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_naik));
                background.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_naik));
                // String.format without an explicit locale uses the device default, so the decimal
                // separator may be a comma on some locales.
                info.setText("Naik " + String.format("%.1f", AppUtils.percentChange(previousPrice, price))
                        + "% - " + AppUtils.formatCurrency(Math.abs(price - previousPrice)));
            } else if (price < previousPrice) {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_turun));
                background.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_turun));
                info.setText("Turun " + String.format("%.1f", AppUtils.percentChange(previousPrice, price))
                        + "% - " + AppUtils.formatCurrency(Math.abs(price - previousPrice)));
            } else {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_stabil));
                background.setBackgroundColor(ContextCompat.getColor(context, R.color.harga_stabil));
                info.setText("Harga Stabil");
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item behaves the same as the system back button; any other item goes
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

/*
 * Robolectric tests for TableHelper, each against a fresh database. Every test saves rows through
 * TableHelper, reads them back as lists of column values and checks the counts after deletes. row
 * builds the expected lists.
 */
package com.prineria.mcity.tangerangselatan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.TableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableHelperTest {
    private Context context;
    private TableHelper cache;

    /**
     * The reset must come before the TableHelper is built; otherwise the DatabaseHelper singleton
     * from an earlier test would keep its rows.
     */
    @Before
    public void openFreshDatabase() throws Exception {
        TestSupport.resetDatabase();
        context = RuntimeEnvironment.getApplication();
        cache = new TableHelper(context);
    }

    /**
     * Arrays.asList and the returned ArrayList compare equal by List.equals when their elements
     * match in order, so the expected rows can be written inline.
     */
    private static List<Object> row(Object... values) {
        return Arrays.asList(values);
    }

    @Test
    public void favoritesListOnlyActiveRowsByNameAndDeleteByKey() {
        // The last argument is the active flag: rows 1 and 3 are active, row 2 is not.
        cache.saveFavorite("1", "kuliner", "Sate Bandeng", "Jl. Siliwangi", "-6.3", "106.7", "a.jpg", 1);
        cache.saveFavorite("2", "hotel", "Aston", "BSD", "-6.2", "106.6", "b.jpg", 0);
        cache.saveFavorite("3", "pariwisata", "Danau Situ Gintung", "Ciputat", "-6.31", "106.76", "c.jpg", 1);
        // The count includes the inactive row 2, so it is 3.
        assertEquals(3, cache.countFavorites());
        assertEquals(1, cache.countFavoriteById("2"));
        ArrayList<ArrayList<Object>> active = cache.getAllFavorite();
        // Only the two active rows come back, row 3 before row 1, with seven columns each and no
        // active flag.
        assertEquals(Arrays.asList(row("3", "pariwisata", "Danau Situ Gintung", "Ciputat", "-6.31", "106.76", "c.jpg"),
                row("1", "kuliner", "Sate Bandeng", "Jl. Siliwangi", "-6.3", "106.7", "a.jpg")), active);

        // With row 3 deactivated, only row 1 remains active. deleteInactiveFavorites then removes
        // rows 2 and 3, leaving a count of 1.
        cache.updateFavoriteActive("3", 0);
        assertEquals(1, cache.getAllFavorite().size());
        cache.deleteInactiveFavorites();
        assertEquals(1, cache.countFavorites());
        cache.deleteFavorite("1");
        assertEquals(0, cache.countFavorites());
    }

    @Test
    public void journalIsNewestFirstAndDeletedByItsOwnKey() {
        cache.saveJournal("10", "kuliner", "Pecel Lele", "08:00", "2018-01-25", "p.jpg");
        cache.saveJournal("11", "hotel", "Aston", "09:00", "2018-01-26", "h.jpg");
        ArrayList<ArrayList<Object>> journal = cache.getAllJournal();
        // Each journal row starts with a generated key; keys run 1 and 2 in save order. The entry
        // saved last ("11", key "2") is expected first.
        assertEquals(row("2", "11", "hotel", "Aston", "09:00", "2018-01-26", "h.jpg"), journal.get(0));
        // The delete takes the generated key "2", not the item id "11", so the row left is the one
        // for "10".
        cache.deleteJournal("2");
        assertEquals(1, cache.countJournal());
        assertEquals("10", cache.getAllJournal().get(0).get(1));
    }

    @Test
    public void slidesComeByOrdDescendingAndAreClearedTogether() {
        // The int arguments come back as strings ("8", "2"). The last argument (1, 3, 2 for A, C,
        // B) is not among the returned columns; the expected order C, B, A runs from its highest
        // value down.
        cache.saveSlide(7, 1, "A", "a", "4", "-6.1", "106.1", "a.jpg", "2018-01-01", "2018-02-01", 1);
        cache.saveSlide(8, 2, "C", "c", "5", "-6.3", "106.3", "c.jpg", "2018-01-03", "2018-02-03", 3);
        cache.saveSlide(9, 1, "B", "b", "3", "-6.2", "106.2", "b.jpg", "2018-01-02", "2018-02-02", 2);
        ArrayList<ArrayList<Object>> slides = cache.getAllSlide();
        assertEquals(row("8", "2", "C", "c", "5", "-6.3", "106.3", "c.jpg", "2018-01-03", "2018-02-03"), slides.get(0));
        assertEquals("B", slides.get(1).get(2));
        assertEquals("A", slides.get(2).get(2));
        cache.deleteAllSlides();
        assertEquals(0, cache.countSlides());
    }

    @Test
    public void newsAndWeatherCachesKeepTheirColumnsAndEmpty() {
        cache.saveSlideNews("1342", "Pasar", "intro", "2018-01-26 10:15:00", "https://x/uploads/berita/1342/p.jpg");
        assertEquals(1, cache.countSlideNews());
        assertEquals(row("1342", "Pasar", "intro", "2018-01-26 10:15:00", "https://x/uploads/berita/1342/p.jpg"),
                cache.getAllSlideNews().get(0));
        cache.deleteAllSlideNews();
        assertEquals(0, cache.countSlideNews());

        // Weather rows get a generated key as their first column and come back in save order.
        cache.saveWeather("light rain", "29 °C", "Fri, 26 Jan 18", "weather_10");
        cache.saveWeather("clear sky", "31 °C", "Sat, 27 Jan 18", "weather_01");
        ArrayList<ArrayList<Object>> weather = cache.getAllWeather();
        assertEquals(row("1", "light rain", "29 °C", "Fri, 26 Jan 18", "weather_10"), weather.get(0));
        assertEquals("clear sky", weather.get(1).get(1));
        cache.deleteAllWeather();
        assertEquals(0, cache.countWeather());
    }

    @Test
    public void lookUpsByIdReturnTheFirstColumnsOfTheirRows() {
        // These rows go in by direct SQL on the singleton database; the lookups that follow find
        // them, so TableHelper reads that same database.
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        db.execSQL("INSERT INTO tb_sober_magz_content (id, id_con, content) VALUES (?, ?, ?)", new Object[]{"5", "50", "Edisi Januari"});
        db.execSQL("INSERT INTO tb_sober_magz_content (id, id_con, content) VALUES (?, ?, ?)", new Object[]{"6", "50", "Edisi Februari"});
        // Ids 5 and 6 share id_con 50, so the lookup by id finds one row and the lookup by content
        // id finds two.
        assertEquals(1, cache.countMagazineById("5"));
        assertEquals(row("5", "50", "Edisi Januari"), cache.getMagazineById("5").get(0));
        assertEquals(2, cache.getMagazineByContentId("50").size());

        cache.saveRs("r1", "RSU Tangerang Selatan", "021-123", "-6.33", "106.69");
        cache.saveRs("r2", "RS Permata", "021-456", "-6.29", "106.72");
        assertEquals(2, cache.countRs());
        assertEquals(row("r2", "RS Permata", "021-456", "-6.29", "106.72"), cache.getRsById("r2").get(0));
        // An unknown id gives an empty list, not null.
        assertEquals(0, cache.getRsById("r9").size());
    }

    @Test
    public void taxHistoriesListEverySavedRow() {
        // Tax rows come back with exactly the three saved columns, in save order.
        cache.savePajak("P.1.0001", "Restoran Sate", "2018");
        cache.savePajak("P.1.0002", "Hotel Aston", "2017");
        assertEquals(2, cache.countPajak());
        assertEquals(row("P.1.0001", "Restoran Sate", "2018"), cache.getAllPajak().get(0));
        cache.savePbb("36.74.010", "Rumah Ciputat", "2018");
        assertEquals(1, cache.countPbb());
        assertEquals(row("36.74.010", "Rumah Ciputat", "2018"), cache.getAllPbb().get(0));
    }
}

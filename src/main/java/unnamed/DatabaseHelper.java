/*
 * Opens one shared SQLite database of nine cache tables. getInstance keeps a single helper built
 * on the application context, and onCreate creates every table when the database file does not
 * exist yet, on the first open of version 1.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local cache database, one helper for the whole app. Its tables are the ones
 * TableHelper reads and writes.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mcity_tangsel.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Holds only the application context, so this lasting static reference keeps no activity
     * alive.
     */
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key, so the same place can be stored more than once unless callers check
        // first.
        db.execSQL("CREATE TABLE favorite (id TEXT, category TEXT, name TEXT, description TEXT, lat TEXT, lng TEXT, path TEXT, aktif INTEGER)");
        // id_check_in is assigned by SQLite, so each check-in gets its own row even for the same
        // place.
        db.execSQL("CREATE TABLE journal (id_check_in INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, category TEXT, name TEXT, time TEXT, date TEXT, path TEXT)");
        // end is quoted because it is an SQL keyword.
        db.execSQL("CREATE TABLE slideshow (id INTEGER, category INTEGER, name TEXT, description TEXT, rate TEXT, lat TEXT, lng TEXT, path TEXT, start TEXT, \"end\" TEXT, ord INTEGER)");
        db.execSQL("CREATE TABLE tb_news_tangsel (id TEXT, name TEXT, v_intro TEXT, d_entry TEXT, img TEXT)");
        db.execSQL("CREATE TABLE weather (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, temp TEXT, date TEXT, path TEXT)");
        db.execSQL("CREATE TABLE tb_sober_magz_content (id TEXT, id_con TEXT, content TEXT)");
        db.execSQL("CREATE TABLE tb_spgdt_rs (id TEXT, name TEXT, notelp TEXT, lat TEXT, lng TEXT)");
        db.execSQL("CREATE TABLE tb_his_pajak (npwpd TEXT, name TEXT, description TEXT)");
        db.execSQL("CREATE TABLE tb_his_pbb (nop TEXT, name TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

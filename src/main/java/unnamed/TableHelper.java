package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Each method here fetches a database from the shared helper, runs one statement and, for most
 * calls, closes it again. The db field is reassigned by every call, while the get methods use a
 * local db that hides it.
 */
public class TableHelper { // CLASS HELPER DATABASE
	private DatabaseHelper	dbHelper; //create object dari class DatabaseHelper
	private SQLiteDatabase	db; // database SQLite

	public TableHelper(Context context) { //contructor class,untuk mendapatkan context informasi aplikasi,resource dll
		// Every TableHelper gets its helper through getInstance rather than building its own, so
		// all instances work on the same database helper.
		dbHelper = DatabaseHelper.getInstance(context); //memanggil object dbHelper terus memanggil fungsi getinstance(context) context itu info tentang aplikasi dan lokasi file disimpan
	}
	
	/**
	 * Inserts one row into favorite. The aktif value controls visibility: getAllFavorite returns
	 * only rows with aktif=1, and deleteInactiveFavorites removes rows with aktif=0. If the table
	 * rejects the row, insert returns -1 instead of throwing, and that result is not checked.
	 */
	public void saveFavorite(String id, String category, String name, String address, String lat, String lon, String path, int aktif) {
		//men-save  parameter yg diberikan dari fungsi ke database sqlite
		db  = dbHelper.getWritableDatabase(); // storage database sqlite
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("category", category);
		values.put("name", name);
		// The address argument is stored in the description column.
		values.put("description", address);
		values.put("lat", lat);
		// The lon argument is stored in the lng column.
		values.put("lng", lon);
		values.put("path", path);
		values.put("aktif", aktif);
		db.insert ( "favorite", null, values);
		db.close(); //menutup storage database sqlite
	}
	
	/**
	 * Deletes every favorite row with this id. If no row matches, nothing changes. The id is bound
	 * as a parameter, not pasted into the SQL.
	 */
	public void deleteFavorite(String id) {
		db 				= dbHelper.getWritableDatabase();
		String command 	= "DELETE FROM favorite WHERE id=?";
		db.execSQL(command, new Object[] { id });
		db.close();
	}
	
	public void deleteInactiveFavorites() {
		db 				= dbHelper.getWritableDatabase();
		String command	= "DELETE FROM favorite WHERE aktif=0";
		db.execSQL(command);
		db.close();
	}
	
	/**
	 * Counts by fetching every row and reading the cursor size, so an empty table gives 0.
	 */
	public int countFavorites() {
		db 						= dbHelper.getReadableDatabase();
		int nFavorites			= 0;
		String query			= "SELECT * FROM favorite";
		Cursor cursor 			= db.rawQuery(query, null);
		
		nFavorites				= cursor.getCount();
		cursor.close();
		
		return nFavorites;
	}
	
	/**
	 * A result of 1 or more means the id exists. String.valueOf on a null id gives the text
	 * "null", so a null id is matched against that literal.
	 */
	public int countFavoriteById(String id) {
		db 						= dbHelper.getReadableDatabase();
		int nFavorite			= 0;
		String query			= "SELECT * FROM favorite WHERE id=?";
		Cursor cursor 			= db.rawQuery(query, new String[] { String.valueOf(id) });
		
		nFavorite				= cursor.getCount();
		cursor.close();
		
		return nFavorite;
	}
	
	/**
	 * Sets aktif on every row with this id. A value of 1 shows the row in getAllFavorite, and 0
	 * leaves it for deleteInactiveFavorites.
	 */
	public void updateFavoriteActive(String id, int active)
	{
		db 			= dbHelper.getWritableDatabase();
		ContentValues updatedValues = new ContentValues();
		updatedValues.put("aktif", active);
		db.update("favorite", updatedValues, "id=?", new String[] { String.valueOf(id) });
		db.close();
	}
	
	/**
	 * Returns active favorites sorted by name. Each inner list holds seven values in projection
	 * order: id, category, name, description, lat, lng, path. getString turns numeric cells into
	 * text and returns null for NULL cells.
	 */
	public ArrayList<ArrayList<Object>> getAllFavorite() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			cursor 				= db.query("favorite", new String[] { "id", "category", "name", "description", "lat", "lng", "path" },  "aktif=1", null, null,
					null, "name asc");

			// On an empty result moveToFirst is false, so the do-while body never runs and the
			// method returns an empty list.
			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList 	= new ArrayList<Object>();
					// The bound 6 matches the seven projected columns, so it must change whenever
					// the projection changes.
					for (int i = 0; i <= 6; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// The error is only logged, so callers receive the rows collected before the failure.
			AppUtils.log("TableHelper.getAllFavorite", "Error getAllFavorite :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}
	
	/**
	 * Inserts one journal row. Its own id_check_in key is not set here, and deleteJournal later
	 * works by that key.
	 */
	public void saveJournal(String id, String category, String name, String time, String date, String path) {
		db  		= dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("category", category);
		values.put("name", name);
		values.put("time",time);
		values.put("date",date);
		values.put("path", path);
		db.insert ( "journal", null, values);
		db.close();
	}
	
	/**
	 * Matches on id_check_in, not on id. Pass the first value of a getAllJournal row.
	 */
	public void deleteJournal(String id_journal) {
		db 				= dbHelper.getWritableDatabase();
		String command 	= "DELETE FROM journal WHERE id_check_in=?";
		db.execSQL(command, new Object[] { id_journal });
		db.close();
	}
	
	public int countJournal() {
		db 						= dbHelper.getReadableDatabase();
		int nJournal			= 0;
		String query			= "SELECT * FROM journal";
		Cursor cursor 			= db.rawQuery(query, null);
		
		nJournal				= cursor.getCount();
		cursor.close();
		
		return nJournal;
	}
	
	/**
	 * Returns journal rows newest key first (id_check_in desc). Each inner list holds id_check_in,
	 * id, category, name, time, date, path.
	 */
	public ArrayList<ArrayList<Object>> getAllJournal() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 			= dbHelper.getWritableDatabase();
		Cursor cursor 				= null;
		try {
			cursor 					= db.query("journal", new String[] { "id_check_in", "id", "category", "name", "time", "date", "path" },  null, null, null,
					null, "id_check_in desc");

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 6; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getAllJournal", "Error getAllJournal :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}
	
	/**
	 * The ord value decides display order: getAllSlide sorts by ord descending and does not return
	 * ord itself.
	 */
	public void saveSlide(int id, int category, String name, String description, String rate, String lat, String lon, String path, String start, String end, int ord) {
		//men-save  parameter yg diberikan dari fungsi ke database sqlite
		db  = dbHelper.getWritableDatabase(); // storage database sqlite
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("category", category);
		values.put("name", name);
		values.put("description", description);
		values.put("rate", rate);
		values.put("lat", lat);
		values.put("lng", lon);
		values.put("path", path);
		values.put("start", start);
		values.put("end", end);
		values.put("ord", ord);
		db.insert ( "slideshow", null, values);
		db.close(); //menutup storage database sqlite

	}
	
	/**
	 * Passing null as the where clause removes every row in slideshow.
	 */
	public void deleteAllSlides() {

		db 				= dbHelper.getWritableDatabase();
		AppUtils.log("delete Slide", "DELETE FROM slideshow");
		db.delete ( "slideshow", null, null);
		db.close();
	}
	
	public int countSlides() {
		db 						= dbHelper.getReadableDatabase(); 
		int nSlides				= 0;
		String query			= "SELECT * FROM slideshow";
		Cursor cursor 			= db.rawQuery(query, null);
		
		nSlides					= cursor.getCount();
		cursor.close();
		
		return nSlides;
	}
	
	/**
	 * Returns ten values per slide: id, category, name, description, rate, lat, lng, path, start,
	 * end. Slides with ord 1, 3, 2 come back in the order 3, 2, 1. The integer id and category
	 * come back as text, for example 7 becomes "7".
	 */
	public ArrayList<ArrayList<Object>> getAllSlide() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			cursor 				= db.query("slideshow", new String[] { "id", "category", "name", "description", "rate", "lat", "lng", "path", "start", "end" },  null, null, null,
					null, "ord desc");

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					// The bound 9 matches the ten projected columns.
					for (int i = 0; i <= 9; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i)); 
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getAllSlide", "Error getAllSlide :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}

		/**
		 * The introView argument is stored in v_intro, and entry in d_entry.
		 */
		public void saveSlideNews(String id, String name, String introView, String entry, String img) {
		//men-save  parameter yg diberikan dari fungsi ke database sqlite
		db  		= dbHelper.getWritableDatabase(); // storage database sqlite
	 	ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("v_intro", introView);
		values.put("d_entry", entry);
		values.put("img", img);
		db.insert ( "tb_news_tangsel", null, values);
		db.close(); //menutup storage database sqlite

	}
	
	public void deleteAllSlideNews() {

		db 				= dbHelper.getWritableDatabase();
		AppUtils.log("delete Slide", "DELETE FROM tb_news_tangsel");
		db.delete ( "tb_news_tangsel", null, null);
		db.close();
	}

		public int countSlideNews() {
			db 						= dbHelper.getReadableDatabase(); // storage database sqlite 
			int nSlides				= 0;
			String query			= "SELECT * FROM tb_news_tangsel";
			Cursor cursor 			= db.rawQuery(query, null);

			nSlides					= cursor.getCount();
			cursor.close();
	
			return nSlides;
		}
	 
	/**
	 * There is no ORDER BY, so row order is whatever SQLite yields. Each inner list holds id,
	 * name, v_intro, d_entry, img.
	 */
	public ArrayList<ArrayList<Object>> getAllSlideNews() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			cursor 				= db.query("tb_news_tangsel", new String[] { "id", "name", "v_intro", "d_entry", "img"},  null, null, null,
					null,null);

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 4; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getAllSlideNews", "Error getAllSlide :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}
	
	/**
	 * No id is written here, and getAllWeather returns id as stored by the table.
	 */
	public void saveWeather(String name, String temp, String date, String path) {
		//men-save  parameter yg diberikan dari fungsi ke database sqlite
		db  = dbHelper.getWritableDatabase(); // storage database sqlite
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("temp", temp);
		values.put("date", date);
		values.put("path", path);
		db.insert ( "weather", null, values);
		db.close(); //menutup storage database sqlite
	}
	
	/**
	 * Clears the whole weather table.
	 */
	public void deleteAllWeather() {
		db 				= dbHelper.getWritableDatabase();
		String command 	= "DELETE FROM weather";
		db.execSQL(command);
		db.close();
	}
	
	public int countWeather() {
		db 						= dbHelper.getReadableDatabase(); 
		int nWeather			= 0;
		String query			= "SELECT * FROM weather";
		Cursor cursor 			= db.rawQuery(query, null);
		
		nWeather				= cursor.getCount();
		cursor.close();
		
		return nWeather;
	}
	
	/**
	 * Returns weather rows by id ascending, five values each: id, name, temp, date, path.
	 */
	public ArrayList<ArrayList<Object>> getAllWeather() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			cursor 				= db.query("weather", new String[] { "id", "name", "temp", "date", "path" },  null, null, null,
					null, "id asc");

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 4; i++) {
						// Get data from each column 
						dataList.add(cursor.getString(i)); 
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getAllWeather", "Error getAllWeather :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}

    /**
     * Logs the count before returning it. The id is bound the same way as in countFavoriteById.
     */
    public int countMagazineById(String id) {
        db = dbHelper.getReadableDatabase(); //storage database sqlite
        int nMagazines          = 0;
        String query            = "SELECT * FROM tb_sober_magz_content WHERE id=?";
        Cursor cursor           = db.rawQuery(query, new String[] { String.valueOf(id) });

        nMagazines              = cursor.getCount();
		AppUtils.log("countMagazineBYID", nMagazines+"");
		cursor.close();

        return nMagazines;
    }

    /**
     * Because the query uses SELECT *, the three values are the first three columns in table
     * definition order, so reordering the table's columns changes what callers receive. Matches on
     * id.
     */
    public ArrayList<ArrayList<Object>> getMagazineById(String id) {
        ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
        ArrayList<Object> dataList;
        // A Cursor provides read and write access to database results
        // The following statement fetches all rows as a cursor object.
        SQLiteDatabase db       = dbHelper.getWritableDatabase();
        String sql = "SELECT * FROM tb_sober_magz_content WHERE id= ?";
		AppUtils.log("getMagazineBYID", sql);
        Cursor cursor           = null;
        try {
            cursor              = db.rawQuery(sql, new String[] { String.valueOf(id) });

            if (cursor.moveToFirst()) { // Check if we found some rows.
                do {
                    // At each point add individual row items as an array
                    dataList = new ArrayList<Object>();
                    for (int i = 0; i <= 2; i++) {
                        // Get data from each column
                        dataList.add(cursor.getString(i));
                    }
                    dataArrays.add(dataList);
                    // Move to next row. Repeats till all rows are received
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            AppUtils.log("TableHelper.getMagazineBYID", "Error getMagazineBYID :"+e.toString());
        }

        cursor.close();
        db.close();
        return dataArrays;
    }

	/**
	 * Same shape as getMagazineById, but matches on the id_con column.
	 */
	public ArrayList<ArrayList<Object>> getMagazineByContentId(String conId) {
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db       = dbHelper.getWritableDatabase();
		String sql = "SELECT * FROM tb_sober_magz_content WHERE id_con= ?";
		AppUtils.log("getMagazineBYID", sql);
		Cursor cursor           = null;
		try {
			cursor              = db.rawQuery(sql, new String[] { String.valueOf(conId) });

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 2; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getMagazineBYID", "Error getMagazineBYID :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}
	
	/**
	 * The noTelp argument is stored in the notelp column.
	 */
	public void saveRs(String id, String name, String noTelp, String lat, String lng) {
		db  = dbHelper.getWritableDatabase();
 		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("notelp", noTelp);
		values.put("lat", lat);
		values.put("lng", lng);
		db.insert ( "tb_spgdt_rs", null, values);
		db.close();
	}

	public int countRs() {
		db 						= dbHelper.getReadableDatabase(); //storage database sqlite
		int nRs					= 0;
		String query			= "SELECT * FROM tb_spgdt_rs";
		Cursor cursor 			= db.rawQuery(query, null);

		nRs						= cursor.getCount();
		cursor.close();

		return nRs;
	}

	/**
	 * Returns the first five columns of SELECT * for rows with this id. The result is a list, so
	 * more than one row can come back if ids repeat.
	 */
	public ArrayList<ArrayList<Object>> getRsById(String id) {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		String sql				= "SELECT * FROM tb_spgdt_rs WHERE id=?";
		Cursor cursor 			= null;
		try {
			cursor 				= db.rawQuery(sql, new String[] { String.valueOf(id) });

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 4; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getALLRS", "Error getALLRS :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}

	/**
	 * Inserts one history row keyed by npwpd.
	 */
	public void savePajak(String npwpd,String name,String description){
		db		=dbHelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("npwpd",npwpd);
		values.put("name",name);
		values.put("description",description);
		db.insert("tb_his_pajak",null,values);
		db.close();
	}

	public int countPajak(){
		db = dbHelper.getReadableDatabase();
		int nPajak =0;
		String query = "SELECT * FROM tb_his_pajak";
		Cursor cursor = db.rawQuery(query,null);
		nPajak = cursor.getCount();
		cursor.close();
		return nPajak;
	}

	/**
	 * Returns the first three columns of SELECT * for every row, with no ORDER BY.
	 */
	public ArrayList<ArrayList<Object>> getAllPajak() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			String query = "SELECT * FROM tb_his_pajak";
			cursor 				= db.rawQuery(query,null);

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 2; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getALLPajak", "Error getALLPajak :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}

	/**
	 * Inserts one history row keyed by nop.
	 */
	public void savePbb(String nop,String name,String description){
		db		=dbHelper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("nop",nop);
		values.put("name",name);
		values.put("description",description);
		db.insert("tb_his_pbb",null,values);
		db.close();
	}

	public int countPbb(){
		db = dbHelper.getReadableDatabase();
		int nPbb =0;
		String query = "SELECT * FROM tb_his_pbb";
		Cursor cursor = db.rawQuery(query,null);
		nPbb = cursor.getCount();
		cursor.close();
		return nPbb;
	}

	/**
	 * Returns the first three columns of SELECT * for every row, with no ORDER BY.
	 */
	public ArrayList<ArrayList<Object>> getAllPbb() {
		// Resultset for all the rows in the table.
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		// Create a new list to wrap all the list nodes/columns
		ArrayList<Object> dataList;
		// A Cursor provides read and write access to database results
		// The following statement fetches all rows as a cursor object.
		SQLiteDatabase db 		= dbHelper.getWritableDatabase();
		Cursor cursor 			= null;
		try {
			String query = "SELECT * FROM tb_his_pbb";
			cursor 				= db.rawQuery(query,null);

			if (cursor.moveToFirst()) { // Check if we found some rows.
				do {
					// At each point add individual row items as an array
					dataList = new ArrayList<Object>();
					for (int i = 0; i <= 2; i++) {
						// Get data from each column
						dataList.add(cursor.getString(i));
					}
					dataArrays.add(dataList);
					// Move to next row. Repeats till all rows are received
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			AppUtils.log("TableHelper.getALLPBB", "Error getALLPBB :"+e.toString());
		}

		cursor.close();
		db.close();
		return dataArrays;
	}

}

package com.symezo.games.labyrinthos.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wrapper over the game_data SQLite database. open() must be called before any other method,
 * because mDb and mDbHelper stay null until then.
 */
public class GameDataDbAdapter {

	/**
	 * These keys must match the column names in DATABASE_CREATE, because inserts, updates and
	 * queries use them as column names.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_TIME = "time";

	private static final String TAG = "GameDataDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE = "create table maps_data ("
			+ "_id integer primary key autoincrement, " + "name text not null, "
			+ "time integer not null" + ");";

	private static final String DATABASE_OPTIONS_CREATE = "create table options_data("			
			+ "_id integer primary key autoincrement, "
			+ "name text not null, "
			+ "value text"
			+ ");";

	private static final String DATABASE_NAME = "game_data";
	private static final String DATABASE_TABLE = "maps_data";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which drops both tables and
	 * every stored map time.
	 */
	private static final int DATABASE_VERSION = 2;

	private final Context mCtx;

	static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			db.execSQL(DATABASE_OPTIONS_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// No data survives an upgrade: both tables are dropped and recreated empty, whatever
			// oldVersion was.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + "options_data");
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public GameDataDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new instance
	 * of the database. If it cannot be created, throw an exception to signal
	 * the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public GameDataDbAdapter open() throws SQLException {
		// Each call builds a new helper, replacing the one held from any earlier call.
		mDbHelper = new DatabaseHelper(mCtx);
		// Opens or creates the file, running onCreate or onUpgrade first when needed.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Throws NullPointerException if open() was never called.
		mDbHelper.close();
	}

	/**
	 * Create a new map data entry using the name and time provided. If the
	 * entry is successfully created return the new rowId for it, otherwise
	 * return a -1 to indicate failure.
	 * 
	 * @param name
	 *            the name of the map
	 * @param time
	 *            the time for the map
	 * @return rowId or -1 if failed
	 */
	public long createMapData(String name, int time) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_TIME, time);

		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Delete the map data with the given rowId
	 * 
	 * @param rowId
	 *            id of map data to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteMapData(long rowId) {

		// rowId is a long, so the clause can only contain digits and an optional minus sign.
		// Returns true when at least one row was removed.
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all maps data in the database
	 * 
	 * @return Cursor over all maps data
	 */
	public Cursor fetchAllMapsData() {

		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAME,
				KEY_TIME }, null, null, null, null, null);
	}

	/**
	 * Return a Cursor positioned at the map data that matches the given rowId
	 * 
	 * @param rowId
	 *            id of map data to retrieve
	 * @return Cursor positioned to matching map data, if found
	 * @throws SQLException
	 *             if map data could not be found/retrieved
	 */
	public Cursor fetchMapData(long rowId) throws SQLException {

		Cursor mCursor =

		mDb.query(true, DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAME,
				KEY_TIME }, KEY_ROWID + "=" + rowId, null, null, null, null,
				null);
		// With no matching row the cursor is empty and moveToFirst returns false. The empty cursor
		// is still returned and no exception is thrown.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Update the map data using the details provided. The entry to be updated
	 * is specified using the rowId, and it is altered to use the name and time
	 * values passed in
	 * 
	 * @param rowId
	 *            id of map data to update
	 * @param name
	 *            value to set map data name to
	 * @param time
	 *            value to set map data time to
	 * @return true if the map data was successfully updated, false otherwise
	 */
	public boolean updateMapData(long rowId, String name, int time) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME, name);
		args.put(KEY_TIME, time);

		// Returns false when no row has this id, and no row is inserted in that case.
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

}

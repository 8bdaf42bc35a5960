package com.symezo.games.labyrinthos.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wrapper over the options_data table of the game_data database, which GameDataDbAdapter
 * creates. open() must be called before any other method.
 */
public class GameOptionsDbAdapter {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_VALUE = "value";

	private static final String DATABASE_TABLE = "options_data";

	private GameDataDbAdapter.DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private final Context mCtx;

	public GameOptionsDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database, creating it when needed.
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public GameOptionsDbAdapter open() throws SQLException {
		mDbHelper = new GameDataDbAdapter.DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Create a new option with the name and value provided.
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createOptionsData(String name, String value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_VALUE, value);

		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Update the option with the given rowId to the name and value provided.
	 * 
	 * @return true if the option was successfully updated, false otherwise
	 */
	public boolean updateOptionsData(long rowId, String name, String value) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME, name);
		args.put(KEY_VALUE, value);

		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=?", new String[] { String.valueOf(rowId) }) > 0;
	}

	/**
	 * Return a Cursor over the list of all options in the database
	 */
	public Cursor fetchAllOptionsData() {

		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAME,
				KEY_VALUE }, null, null, null, null, null);
	}
}

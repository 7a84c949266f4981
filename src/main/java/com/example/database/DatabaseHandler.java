/*
 * Stores favourite videos in one SQLite table keyed by video id, with a column per Pojo field.
 * addFavorite writes or overwrites a row, removeFavorite deletes by id, isFavorite tests for a
 * row, and getAllData reads every row back into Pojos. Each call opens the database through the
 * helper when needed.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite videos in one SQLite table, one row per video id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "NailArtFavourites.db";
	private static final String TABLE_FAVORITE = "favorite";
	/**
	 * This order fixes the indexes getAllData reads: 0 is vid, through 6, which is vdesc.
	 */
	private static final String[] COLUMNS = {"vid", "catname", "vname", "vtype", "vurl", "vimg", "vdesc"};

	public DatabaseHandler(Context context) {
		// This is version 1. onUpgrade does nothing, so raising the version would leave the table
		// as it is.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// vid as PRIMARY KEY is what lets CONFLICT_REPLACE find and replace an existing row.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (vid TEXT PRIMARY KEY, catname TEXT, vname TEXT,"
				+ " vtype TEXT, vurl TEXT, vimg TEXT, vdesc TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addFavorite(Pojo pojo) {
		ContentValues values = new ContentValues();
		values.put("vid", pojo.getVId());
		values.put("catname", pojo.getCategoryName());
		values.put("vname", pojo.getVideoName());
		values.put("vtype", pojo.getVideoType());
		values.put("vurl", pojo.getVideoUrl());
		values.put("vimg", pojo.getImageUrl());
		values.put("vdesc", pojo.getDescription());
		// Adding an id that is already stored replaces its row, so repeated adds keep a single
		// row, as handlerAddsLooksUpAndRemovesFavourites checks.
		getWritableDatabase().insertWithOnConflict(TABLE_FAVORITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removeFavorite(String vid) {
		// An id with no row deletes nothing and raises no error.
		getWritableDatabase().delete(TABLE_FAVORITE, "vid = ?", new String[] {vid});
	}

	public boolean isFavorite(String vid) {
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, COLUMNS, "vid = ?", new String[] {vid}, null, null, null);
		try {
			// moveToFirst is true exactly when the query returned at least one row.
			return cursor.moveToFirst();
		} finally {
			// The finally block closes the cursor even if reading it throws.
			cursor.close();
		}
	}

	public List<Pojo> getAllData() {
		List<Pojo> list = new ArrayList<Pojo>();
		// Ordering by rowid lists rows in insertion order. A replaced row is reinserted and so
		// moves to the end.
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, COLUMNS, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				Pojo pojo = new Pojo();
				// These indexes follow COLUMNS, so changing that array means changing these reads.
				pojo.setVId(cursor.getString(0));
				pojo.setCategoryName(cursor.getString(1));
				pojo.setVideoName(cursor.getString(2));
				pojo.setVideoType(cursor.getString(3));
				pojo.setVideoUrl(cursor.getString(4));
				pojo.setImageUrl(cursor.getString(5));
				pojo.setDescription(cursor.getString(6));
				list.add(pojo);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}

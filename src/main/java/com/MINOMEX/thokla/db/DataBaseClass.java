/*
 * Opens the app's SQLite database through a nested SQLiteOpenHelper that is built with the shared
 * database name and version. The open database is kept in a public field for subclasses and
 * callers, so open must run before close or before any use of mDb.
 */
package com.MINOMEX.thokla.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.MINOMEX.thokla.utils.Constants;

public class DataBaseClass {
	public SQLiteDatabase mDb;
	public DatabaseHandler mDatabaseHandler;
	public Context mCtx;

	public class DatabaseHandler extends SQLiteOpenHelper {

		public DatabaseHandler(Context context) {
			super(context, Constants.DATABASE_NAME, null,
					Constants.DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		// Upgrading database
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)

		{
			// A version change drops the category and questionnaire list tables before onCreate is
			// called.
			db.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_CATEGORY);
			db.execSQL("DROP TABLE IF EXISTS " + Constants.TABLE_QUESTIONAIR_LIST);

			// Create tables again
			onCreate(db);

		}

	}

	public DataBaseClass(Context ctx) {
		mCtx = ctx;
	}

	public SQLiteDatabase open() {

		Log.d("DataBaseClass", "open (line 25): "
				+ mCtx.getClass().getSimpleName());
		try {
			// Each call builds a new helper and replaces mDb; any failure is printed and the
			// method returns null.
			mDatabaseHandler = new DatabaseHandler(mCtx);
			mDb = mDatabaseHandler.getWritableDatabase();
			return mDb;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public void close() {
		Log.d("DataBaseClass", "close (line 41): ");
		// If open never succeeded, mDb is null and the resulting exception is caught here.
		try {
			if (mDb.isOpen()) {
				mDb.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

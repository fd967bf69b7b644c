package com.MINOMEX.thokla.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseOpenHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static final String DB_PATH_SUFFIX = "/databases/";

	private static Context mContext;
	private static SQLiteDatabase mSqliteDb;
	private MPSCSharedPreferance pref;
	private static final String TAG = AssetDatabaseOpenHelper.class
			.getSimpleName();
	private static AssetDatabaseOpenHelper mInstance = null;

	public AssetDatabaseOpenHelper(Context context, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, Constants.DATABASE_NAME, factory, version);
		this.mContext = context;
		pref = new MPSCSharedPreferance(mContext);
		upGradeDbVersionManually();
	}

	/**
	 * Copies the downloaded database file from the application's private files
	 * folder to the application's database folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 *
	 * @return false when the copy failed; no partial copy is left behind
	 * */
	private static boolean copyDataBase() {
		try {

			File mypath = getDownloadedDatabaseFile(mContext);

			InputStream myInput = new FileInputStream(mypath);

			// Path to the just created empty db
			String outFileName = getDatabasePath();
			File f = new File(
					mContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
			if (!f.exists()) {
				f.mkdir();
			}
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length );
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
			return true;

		} catch (Exception e) {

			e.printStackTrace();
			new File(getDatabasePath()).delete();
			return false;
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private static boolean checkDatabase() {

		SQLiteDatabase checkDb = null;

		try {
			String myPath = getDatabasePath();
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (Exception e) {

			// database does't exist yet.
		}
		finally {
			try {
				if (checkDb != null) {

					checkDb.close();
				}
			} catch (Exception e) {
				// closing failure does not change the result
			}
		}
		return checkDb != null ? true : false;
	}

	/**
	 * Where the downloaded database is kept until it is copied.
	 */
	public static File getDownloadedDatabaseFile(Context context) {
		return new File(context.getFilesDir() + context.getString(R.string.raw_db_sdcard_path) + Constants.DATABASE_NAME);
	}

	private static String getDatabasePath() {
		return mContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
				+ Constants.DATABASE_NAME;
	}

	/**
	 * Initialize the database and copy the same if not exists
	 *
	 * @return false when the database could not be copied, so none is opened
	 */
	public boolean initialise() {
		if (mInstance == null) {
			Boolean dbExist = checkDatabase();
			if (!dbExist && !copyDataBase()) {
				return false;
			}
			mInstance = new AssetDatabaseOpenHelper(mContext, null,
					Constants.DB_VERSION);
			mSqliteDb = mInstance.getWritableDatabase();

		}
		return true;
	}

	/**
	 * Get instance of the database object
	 */
	public AssetDatabaseOpenHelper getInstance() {

		return mInstance;
	}

	/**
	 * Get instance of the sqlite obejct
	 */

	public SQLiteDatabase getDatabase() {

		return mSqliteDb;
	}

	private void upGradeDbVersionManually() {
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.d(TAG, "Inside onCreate");
		initialise();

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Thin wrapper over one private SharedPreferences file named SHARED_PREF_NAME that stores and
 * reads strings and ints by key, with every write committed at once through a single reused
 * editor.
 */
package com.MINOMEX.thokla.utils;

import android.content.Context;
import android.content.SharedPreferences;

import static com.MINOMEX.thokla.utils.Constants.SHARED_PREF_NAME;

public class MPSCSharedPreferance {

    private static final String TAG = MPSCSharedPreferance.class.getSimpleName();
    private Context mContext;
    private SharedPreferences mSharedPref;
    private SharedPreferences.Editor mEditor;

    public MPSCSharedPreferance(Context context) {
        this.mContext = context;
        mSharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPref.edit();
    }

    public void addString(String key, String value) {
        mEditor.putString(key, value);
        // commit writes to disk before it returns, so the value is persisted once this method
        // ends.
        mEditor.commit();
    }

    public String getString(String key) {
        return mSharedPref.getString(key, null);
    }

    public void addInt(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public int getInt(String key) {
        // A missing key returns 0, so a stored 0 and an absent int look the same; getString
        // returns null instead.
        return mSharedPref.getInt(key, 0);
    }


}

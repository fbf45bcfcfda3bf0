/*
 * Keeps the picked photo's Uri string in a private preferences file, with one getter and one
 * setter over the same key.
 */
package com.obnevel.textphotocollage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: the Uri of the photo being edited, as a string.
 */
public class SharedPreferencesManager {
    private static final String PREFERENCES_NAME = "textphotocollage";
    /**
     * Changing this key would make getPhotoUri lose a Uri that was stored under the old key.
     */
    private static final String PHOTO_URI = "some_string_value";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getPhotoUri(Context context) {
        // Gives null until a Uri has been stored.
        return getSharedPreferences(context).getString(PHOTO_URI, null);
    }

    public static void setPhotoUri(Context context, String value) {
        // apply writes to disk in the background, but the new value is readable through
        // getPhotoUri at once.
        getSharedPreferences(context).edit().putString(PHOTO_URI, value).apply();
    }
}

package com.obnevel.textphotocollage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: the Uri of the photo being edited, as a string.
 */
public class SharedPreferencesManager {
    private static final String PREFERENCES_NAME = "textphotocollage";
    private static final String SOME_STRING_VALUE = "some_string_value";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getSomeStringValue(Context context) {
        return getSharedPreferences(context).getString(SOME_STRING_VALUE, null);
    }

    public static void setSomeStringValue(Context context, String value) {
        getSharedPreferences(context).edit().putString(SOME_STRING_VALUE, value).apply();
    }
}

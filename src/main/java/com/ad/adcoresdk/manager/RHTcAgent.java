package com.ad.adcoresdk.manager;

import android.util.Log;

/**
 * Reports ad events. With no analytics service here, each event goes to the Android log.
 */
public class RHTcAgent {
    private static final String TAG = "RHTcAgent";

    public static void onEvent(String sdkName, String position, String action) {
        Log.i(TAG, sdkName + " " + position + " " + action);
    }
}

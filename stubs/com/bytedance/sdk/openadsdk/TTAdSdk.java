package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad service's entry point: started with its settings, it hands out the manager. */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

package com.ad.adcoresdk.module.TTAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Starts the ad SDK once, with the first app id it is given, and hands out its manager.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return com.bytedance.sdk.openadsdk.TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        if (!sInit) {
            com.bytedance.sdk.openadsdk.TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
            sInit = true;
        }
    }
}

package com.ad.adcoresdk.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.module.AdSdk;
import com.ad.adcoresdk.module.TTAd.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the ad sources in turn: each request goes to the next one (after the last, the first).
 */
public class AdManager {
    private static AdManager instance;
    private List<AdSdk> adSdks = new ArrayList<>();
    private int current = -1;

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void init(Context context, List<AdInfo> adInfos) {
        adSdks.clear();
        current = -1;
        for (AdInfo adInfo : adInfos)
            adSdks.add(new TTAdSdk(context, adInfo));
    }

    /** type: 1 popup, 2 banner, 3 splash, 4 full-screen video (shown by showFullScreen). */
    public void getNextAd(int type, Activity activity, AdCallBack callBack, ViewGroup container, int width, int height) {
        current = (current + 1) % adSdks.size();
        AdSdk adSdk = adSdks.get(current);
        switch (type) {
            case 1:
                adSdk.showExpress(activity, callBack);
                break;
            case 2:
                adSdk.showBanner(activity, callBack, container, width, height);
                break;
            case 3:
                adSdk.showSplash(activity, callBack, container);
                break;
            case 4:
                adSdk.loadFullScreen(activity, callBack);
                break;
        }
    }

    /** True when the current source is the last, so none is left to fall back to. */
    public boolean noAd() {
        return current >= adSdks.size() - 1;
    }

    public void showFullScreen(Activity activity) {
        adSdks.get(current).showFullScreen(activity);
    }

    public void onDestory() {
        for (AdSdk adSdk : adSdks)
            adSdk.onDestory();
    }
}

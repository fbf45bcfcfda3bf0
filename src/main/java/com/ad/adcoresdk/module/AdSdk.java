package com.ad.adcoresdk.module;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad source: the four formats it can load and show, and the release of its ads.
 */
public interface AdSdk {
    void showExpress(Activity activity, AdCallBack callback);

    void onDestory();

    void loadFullScreen(Activity activity, AdCallBack callback);

    void showFullScreen(Activity activity);

    void showSplash(Activity activity, AdCallBack callback, ViewGroup container);

    void showBanner(Activity activity, AdCallBack callBack, ViewGroup container, int width, int height);
}

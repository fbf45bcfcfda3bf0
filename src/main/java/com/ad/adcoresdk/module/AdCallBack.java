package com.ad.adcoresdk.module;

import android.view.View;

/**
 * What the caller of an ad hears of it.
 */
public interface AdCallBack {
    void onError(int code, String message);

    void onClick(View view, int type);

    void onShow(View view, int type);

    void onClose();

    void onLoaded();

    void onSkip();
}

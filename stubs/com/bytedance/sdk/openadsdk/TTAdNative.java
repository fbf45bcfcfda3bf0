package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad service's loader, with no network: a request with an empty code id fails,
 * any other gets one placeholder ad at once.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private static boolean failed(AdSlot adSlot, ErrorListener listener) {
        if (!TextUtils.isEmpty(adSlot.codeId))
            return false;
        listener.onError(40004, "empty code id");
        return true;
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadBannerExpressAd(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        // The listener runs inside this call, before it returns; the service's loader answers
        // later, after its network request.
        if (!failed(adSlot, listener))
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!failed(adSlot, listener))
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(context));
    }

    /** The placeholder loads at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!failed(adSlot, listener))
            listener.onSplashAdLoad(new TTSplashAd(context));
    }
}

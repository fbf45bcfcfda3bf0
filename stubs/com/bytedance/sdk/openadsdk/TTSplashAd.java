package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's splash ad: once its view is shown, a countdown runs on the main
 * looper and ends in onAdTimeOver.
 */
public class TTSplashAd extends PlaceholderAd {
    private static final long COUNTDOWN_MILLIS = 3000;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        super(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    @Override
    void shown() {
        listener.onAdShow(view, getInteractionType());
        view.postDelayed(() -> listener.onAdTimeOver(), COUNTDOWN_MILLIS);
    }

    @Override
    void clicked() {
        listener.onAdClicked(view, getInteractionType());
    }
}

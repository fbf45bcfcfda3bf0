package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's express ad (popup or banner): it renders at a positive accepted
 * size and fails at zero; a popup shows in a dialog, whose dismissal is reported.
 */
public class TTNativeExpressAd extends PlaceholderAd {
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        super(context);
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed at 2 here; the service reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Empty here: the download listener and the slide interval are ignored, whereas the service
     * uses them.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        if (adSlot.expressWidth > 0 && adSlot.expressHeight > 0)
            listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
        else
            listener.onRenderFail(view, "render fail: no size", 107);
    }

    public void showInteractionExpressAd(Activity activity) {
        showInDialog(activity);
    }

    public void destroy() {
        if (dialog != null)
            dialog.dismiss();
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    void shown() {
        listener.onAdShow(view, getInteractionType());
    }

    @Override
    void clicked() {
        listener.onAdClicked(view, getInteractionType());
    }

    @Override
    void dismissed() {
        if (listener instanceof AdInteractionListener)
            ((AdInteractionListener) listener).onAdDismiss();
    }
}

/*
 * Wraps one ad SDK behind the AdSdk interface: the constructor initializes the shared manager and
 * creates one TTAdNative that every load uses. Each method builds an AdSlot from one of AdInfo's
 * placement ids, starts an asynchronous load, and forwards show, click, close, skip and error
 * events to the caller's AdCallBack, logging shows and clicks through RHTcAgent. On a load error
 * each method hands over to AdManager.getNextAd unless noAd() is true. The latest popup, banner
 * and video ad live in fields; loadFullScreen must finish before showFullScreen shows anything.
 */
package com.ad.adcoresdk.module.TTAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.manager.RHTcAgent;
import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.module.AdSdk;
import com.ad.adcoresdk.tools.ScaleUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

public class TTAdSdk implements AdSdk {
    /**
     * Created once in the constructor and reused for every load request made through this
     * instance.
     */
    private TTAdNative adNative;
    /**
     * Latest banner ad, replaced on each successful showBanner load and destroyed in onDestory.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Latest popup ad from showExpress; each load replaces it, so only the most recent one reaches
     * onDestory.
     */
    private TTNativeExpressAd popAd;
    private Context mContext;
    private AdInfo mAdInfo;
    /**
     * Set by loadFullScreen when the video loads; showFullScreen does nothing while it is still
     * null.
     */
    private TTFullScreenVideoAd videoAd;


    /**
     * TTAdManagerHolder.init runs before get() so the manager exists when createAdNative is
     * called; adInfo must be non-null because getSdkId is read from it before mAdInfo is even
     * stored.
     */
    public TTAdSdk(Context context, AdInfo adInfo) {
        mContext = context;
        TTAdManagerHolder.init(mContext, adInfo.getSdkId());
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        adNative = ttAdManager.createAdNative(context);
        mAdInfo = adInfo;
    }

    @Override
    public void showExpress(Activity activity, final AdCallBack callback) {
        // The one converted value of 800 is used for both width and height below, so the popup
        // asks for a square view.
        int dpSize=ScaleUtils.px2dip(mContext,800);

        AdSlot adSlot = new AdSlot.Builder()
               .setCodeId(mAdInfo.getPopId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpSize,dpSize) //期望模板广告view的size,单位dp
                .build();


        // The load is asynchronous: the popup is rendered and shown later from the listener, not
        // from this method.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Fallback: while AdManager.noAd() is false the request goes to getNextAd with
                // type code 1, no container and zero size, and this callback sees no error; only
                // when noAd() is true are the code and message passed on.
                if (!AdManager.getInstance().noAd()) {
                    AdManager.getInstance().getNextAd(1, activity, callback, null, 0, 0);
                    return;
                } else {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list ends the flow silently; no callback method is called.
                if (list == null || list.size() == 0) return;
                // Only the first ad is used, matching setAdCount(1); keeping it in popAd lets
                // onRenderSuccess and onDestory reach it.
                popAd = list.get(0);
                popAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(), "pop", "click");
                        if (callback != null) {
                            callback.onClick(view, i);
                        }

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(), "pop", "show");
                        if (callback != null) {
                            callback.onShow(view, i);
                        }

                    }

                    // The library gives the message before the code, while onError takes the code
                    // first, so the arguments are swapped here.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        if (callback != null) {
                            callback.onError(i, s);
                        }
                    }

                    // The popup is shown only once rendering succeeds.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        popAd.showInteractionExpressAd(activity);
                    }

                    @Override
                    public void onAdDismiss() {
                        if (callback != null) {
                            callback.onClose();
                        }

                    }
                });
                popAd.getInteractionType();
                // Rendering starts only after the listener is attached, because the popup is shown
                // from onRenderSuccess.
                popAd.render();
            }
        });
    }

    @Override
    public void onDestory() {
        // The last popup and the last banner are destroyed. videoAd is not touched here.
        if (expressAd != null)
            expressAd.destroy();
        if (popAd != null)
            popAd.destroy();
    }

    @Override
    public void loadFullScreen(final Activity activity, final AdCallBack callback) {
        // Uses the sp placement id and a 1080x1920 accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdInfo.getSpId())//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Same fallback as showExpress but with type code 4; the same activity and
                // callback are passed on so the next ad reports to the same caller.
                if (!AdManager.getInstance().noAd()) {
                    AdManager.getInstance().getNextAd(4, activity, callback, null, 0, 0);
                    return;
                } else {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }
            }

            // Loading only stores the ad and reports onLoaded; the video itself is shown later by
            // showFullScreen.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                videoAd = ttFullScreenVideoAd;
                videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(), "sp", "show");
                        // The listener methods here carry no view, so show is reported with a null
                        // view and type 1, and clicks below with a null view and -1.
                        callback.onShow(null, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(), "sp", "click");
                        callback.onClick(null, -1);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onClose();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (callback != null) {
                            callback.onSkip();
                        }

                    }
                });
                // onLoaded comes after the interaction listener is attached, so a caller that
                // calls showFullScreen at once still receives every event.
                callback.onLoaded();
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void showFullScreen(Activity activity) {
        // Shows whatever the most recent loadFullScreen stored; before any load succeeds this is a
        // no-op.
        if (videoAd != null) {
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void showSplash(final Activity activity, final AdCallBack callback, final ViewGroup container) {
        // Uses the open placement id with the same 1080x1920 accepted image size as the
        // full-screen slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdInfo.getOpenId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The 3000 passed last to loadSplashAd is the load timeout in milliseconds; when it runs
        // out onTimeout is called instead of onSplashAdLoad.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                // Fallback with type code 3; the container is passed on so the next ad can be
                // placed in the same view.
                if (!AdManager.getInstance().noAd()) {
                    AdManager.getInstance().getNextAd(3, activity, callback, container, 0, 0);
                    return;
                } else {
                    if (callback != null) {
                        callback.onError(i, s);
                    }
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout does not try another ad; it goes straight to onError with code -1.
                if (callback != null) {
                    callback.onError(-1, "onTimeout");
                }

            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The splash view replaces whatever the container held; with a null view or a null
                // container nothing is added and onLoaded is reported instead.
                if (view != null && container != null) {
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                }else{
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(),"open","click");
                        if (callback != null) {
                            callback.onClick(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(),"open","show");
                        if (callback != null) {
                            callback.onShow(view, type);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (callback != null) {
                            callback.onSkip();
                        }

                    }

                    @Override
                    public void onAdTimeOver() {
                        // The end of the splash countdown reaches the caller as onError with code
                        // -1 and message onAdTimeOver, not as onClose.
                        if (callback != null) {
                            callback.onError(-1, "onAdTimeOver");
                        }

                    }
                });
                // 4: download interaction type
                if(ttSplashAd.getInteractionType() == 4){
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                }

            }
        }, 3000);
    }

    @Override
    public void showBanner(final Activity activity, final AdCallBack callBack, final ViewGroup container, final int width, final int height) {
        // The caller's width and height go unchanged into the accepted size and, on error, into
        // getNextAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdInfo.getBanId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                 .setExpressViewAcceptedSize(width,height) //期望模板广告view的size,单位dp
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (!AdManager.getInstance().noAd()) {
                    // Fallback with type code 2 passes container, width and height so the next ad
                    // can fill the same slot at the same size.
                    AdManager.getInstance().getNextAd(2, activity, callBack, container, width, height);
                    return;
                } else {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                expressAd = list.get(0);
                // 30 * 1000 = 30000 milliseconds between slides.
                expressAd.setSlideIntervalTime(30 * 1000);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(),"banner","click");
                        if (callBack != null) {
                            callBack.onClick(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        RHTcAgent.onEvent(mAdInfo.getSdkName(),"banner","show");
                        if (callBack != null) {
                            callBack.onShow(view, type);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        if (callBack != null) {
                            callBack.onError(i, s);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onLoaded fires before the view is attached; container is used here
                        // without a null check, unlike in showSplash.
                        if (callBack != null) {
                            callBack.onLoaded();
                        }
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                //调用render开始渲染广告
                expressAd.render();
                // 4: download interaction type
                if(expressAd.getInteractionType() != 4){
                    return;
                }
                expressAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }
        });
    }
}

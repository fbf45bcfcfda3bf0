/*
 * Runs AdManager under Robolectric against the stub ad service. Each test uses two sources: first
 * EMPTY, whose empty code ids make the stub loader fail with 40004, then a source with real ids. A
 * dynamic proxy records each callback, in order, in heard, and ShadowLog collects what RHTcAgent
 * reports. The tests expect the first source's failure never to reach the caller and the second
 * source's ad to be shown.
 */
package com.ad.adcoresdk.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.adcoresdk.manager.beans.AdInfo;
import com.ad.adcoresdk.module.AdCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each ad format through AdManager: a first source with no code ids fails over to a second. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final AdInfo EMPTY = new AdInfo("tt", "1", "", "", "", "");
    /**
     * A singleton shared by every test. setUp's init clears its sources and resets its position to
     * -1, so each test's first request goes to EMPTY.
     */
    private final AdManager ads = AdManager.getInstance();
    private Activity activity;
    private FrameLayout container;
    private final List<String> heard = new ArrayList<>();
    /** Hears each call by its name, and an error with its code and message. */
    private final AdCallBack callBack = (AdCallBack) Proxy.newProxyInstance(AdCallBack.class.getClassLoader(),
            new Class<?>[]{AdCallBack.class}, (proxy, method, args) -> heard.add(method.getName().equals("onError")
                    ? "onError " + args[0] + " " + args[1] : method.getName()));

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // EMPTY is listed first, so every test opens with a request that the stub rejects for its
        // empty code id.
        ads.init(activity, Arrays.asList(EMPTY, new AdInfo("tt", "2", "open", "banner", "pop", "video")));
    }

    private void idle() {
        // Runs posted tasks. The placeholder posts its show report when attached, so onShow is
        // heard only after idling.
        shadowOf(getMainLooper()).idle();
    }

    private View dialogContent() {
        // The placeholder view is the first child of the dialog's content frame, so a click on it
        // counts as a click on the ad.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Each message reads sdkName, position, action. The position word (pop, sp, open or
        // banner) shows which format was reported.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RHTcAgent"))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void popupFallsBackShowsInADialogAndReportsEachEvent() {
        ads.getNextAd(1, activity, callBack, null, 0, 0);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogContent().performClick();
        // Dismissing without cancelling gives onClose and no skip.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("onShow", "onClick", "onClose"), heard);
        // Only show and click are logged; the close is heard by the callback but not reported.
        assertEquals(Arrays.asList("tt pop show", "tt pop click"), logged());
    }

    @Test
    public void fullScreenVideoLoadsThenShowsFromTheCallerAndSkips() {
        // Format 4 only loads the video. The caller shows it later through showFullScreen, which
        // uses the same current source.
        ads.getNextAd(4, activity, callBack, null, 0, 0);
        assertEquals(Collections.singletonList("onLoaded"), heard);
        ads.showFullScreen(activity);
        idle();
        dialogContent().performClick();
        // The back key cancels the dialog, which the stub reports as a skip, and then dismisses
        // it, which it reports as a close. That is why onSkip comes before onClose.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClick", "onSkip", "onClose"), heard);
        assertEquals(Arrays.asList("tt sp show", "tt sp click"), logged());
    }

    @Test
    public void splashFillsTheContainerUntilItsCountdownEnds() {
        ads.getNextAd(3, activity, callBack, container, 0, 0);
        // The splash view is added during the call itself; only its onShow waits for the looper.
        assertEquals(1, container.getChildCount());
        idle();
        container.getChildAt(0).performClick();
        // Three seconds of looper time pass the countdown. Its end reaches the caller as error -1
        // onAdTimeOver, not as onClose.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("onShow", "onClick", "onError -1 onAdTimeOver"), heard);
        assertEquals(Arrays.asList("tt open show", "tt open click"), logged());

        heard.clear();
        // With no container the splash is not shown; only onLoaded is heard.
        ads.getNextAd(3, activity, callBack, null, 0, 0);
        assertEquals(Collections.singletonList("onLoaded"), heard);
    }

    @Test
    public void bannerReplacesTheLastOneAndFailsToRenderWithNoSize() {
        ads.getNextAd(2, activity, callBack, container, 300, 50);
        idle();
        View first = container.getChildAt(0);
        // A second banner into the same container replaces the first view instead of adding a
        // second one.
        ads.getNextAd(2, activity, callBack, container, 300, 50);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onLoaded", "onShow", "onClick"), heard);
        assertEquals(Arrays.asList("tt banner show", "tt banner show", "tt banner click"), logged());

        heard.clear();
        // With a 0x0 size the stub's render fails with code 107, and that error reaches the
        // caller.
        ads.getNextAd(2, activity, callBack, container, 0, 0);
        assertEquals(Collections.singletonList("onError 107 render fail: no size"), heard);
    }

    @Test
    public void destroyTakesThePopupAndTheBannerAway() {
        ads.getNextAd(2, activity, callBack, container, 300, 50);
        ads.getNextAd(1, activity, callBack, null, 0, 0);
        idle();
        // onDestory reaches every source, so the popup's dialog is dismissed and the banner leaves
        // its container.
        ads.onDestory();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withNoSourceLeftTheCallerHearsTheError() {
        // With EMPTY as the only source, each of the four formats gives the caller the 40004 error
        // exactly once.
        ads.init(activity, Collections.singletonList(EMPTY));
        ads.getNextAd(1, activity, callBack, null, 0, 0);
        ads.getNextAd(3, activity, callBack, container, 0, 0);
        ads.getNextAd(4, activity, callBack, null, 0, 0);
        ads.getNextAd(2, activity, callBack, container, 300, 50);
        assertEquals(Collections.nCopies(4, "onError 40004 empty code id"), heard);
        assertEquals(0, container.getChildCount());
    }
}

package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in part of the ad service: the ad that each format shows, a grey View that reports its
 * show once it is on screen and its click when tapped; popups and videos show it in a dialog.
 */
abstract class PlaceholderAd {
    final View view;
    Dialog dialog;

    PlaceholderAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.GRAY);
        view.setOnClickListener(v -> clicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, so that a listener set right after the view is added hears it.
                v.post(() -> shown());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    abstract void shown();

    abstract void clicked();

    /** The dialog was cancelled, by the back key. */
    void cancelled() {
    }

    void dismissed() {
    }

    void showInDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> cancelled());
        dialog.setOnDismissListener(d -> dismissed());
        dialog.show();
    }
}

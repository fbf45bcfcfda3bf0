package com.ad.adcoresdk.tools;

import android.content.Context;

public class ScaleUtils {

    /** Pixels to dp by the display density, rounded. */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}

package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the photo filter library's Filter: a named colour transform of each pixel, by
 * saturation around its grey, contrast around mid-grey, then a shift per channel.
 */
public class Filter {
    private final String name;
    private final float saturation;
    private final float contrast;
    private final int[] shift;

    public Filter(String name, float saturation, float contrast, int red, int green, int blue) {
        this.name = name;
        this.saturation = saturation;
        this.contrast = contrast;
        shift = new int[]{red, green, blue};
    }

    public String getName() {
        return name;
    }

    /** Returns a filtered copy; the given bitmap is left as it is. */
    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int[] rgb = {Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
            float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
            for (int c = 0; c < 3; c++) {
                float value = ((grey + (rgb[c] - grey) * saturation) - 128) * contrast + 128 + shift[c];
                rgb[c] = Math.max(0, Math.min(255, Math.round(value)));
            }
            pixels[i] = Color.argb(Color.alpha(pixel), rgb[0], rgb[1], rgb[2]);
        }
        Bitmap filtered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        filtered.setPixels(pixels, 0, width, 0, 0, width, height);
        return filtered;
    }
}

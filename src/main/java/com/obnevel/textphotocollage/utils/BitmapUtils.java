/*
 * Reads a picture from a content Uri at a reduced size in two passes. The first pass decodes only
 * the bounds to learn the dimensions. A power-of-two inSampleSize is then chosen from them, and
 * the second pass decodes the pixels.
 */
package com.obnevel.textphotocollage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Decodes the picture at uri, halving its size while it stays at least width x height.
     * Returns null when it can't be read.
     */
    public static Bitmap getBitmapFromGallery(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decode(context, uri, options);
            options.inSampleSize = 1;
            // Doubles while the next halving still meets both limits. Example: 4000x3000 with
            // 800x800 goes to 2, then 4 fails because 3000/4 = 750 < 800, so it decodes at about
            // 2000x1500.
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens a new stream on each call because the first pass consumes its stream.
     * try-with-resources closes it even when decoding throws.
     */
    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}

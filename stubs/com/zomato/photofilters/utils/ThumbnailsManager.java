package com.zomato.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the photo filter library's thumbnail list: processing applies each thumb's filter. */
public class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem thumb : thumbs) {
            // The library scales each image down to thumbnail size before filtering it, but this
            // stub filters the image at full size.
            if (thumb.filter != null)
                thumb.image = thumb.filter.processFilter(thumb.image);
            processed.add(thumb);
        }
        thumbs.clear();
        return processed;
    }
}

package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** Stand-in for the photo filter library's thumbnail: an image, its filter and its label. */
public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter;
}

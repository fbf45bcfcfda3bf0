package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the photo filter library's pack: the 16 filters that the app names. */
public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        // The library builds these filters from tone curves and other subfilters, whereas this
        // stub gives each one only a saturation, a contrast and per-channel shifts.
        return Arrays.asList(
                new Filter("Struck", 1.3f, 1.3f, 10, -10, -20),
                new Filter("Clarendon", 1.2f, 1.2f, -10, 0, 15),
                new Filter("OldMan", 0.3f, 0.9f, 30, 10, -20),
                new Filter("Mars", 1.1f, 1.1f, 40, 0, -30),
                new Filter("Rise", 0.9f, 0.9f, 25, 15, 0),
                new Filter("April", 1.1f, 1f, 15, 0, 10),
                new Filter("Amazon", 1.2f, 1f, -15, 20, 10),
                new Filter("Starlit", 0.6f, 1.4f, 0, 0, 30),
                new Filter("Whisper", 0.5f, 0.8f, 20, 20, 20),
                new Filter("Lime", 1.2f, 1.1f, 0, 35, -10),
                new Filter("Haan", 0.8f, 1.2f, 10, 15, -10),
                new Filter("BlueMess", 1f, 1f, -20, 0, 40),
                new Filter("Adele", 0f, 1.1f, 0, 0, 0),
                new Filter("Cruz", 0f, 1.3f, 0, 0, 10),
                new Filter("Metropolis", 0.2f, 1.4f, 0, 0, -5),
                new Filter("Audrey", 0.1f, 1.2f, 15, 0, -10));
    }
}

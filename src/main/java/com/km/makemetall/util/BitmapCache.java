package com.km.makemetall.util;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The one store of bitmaps by key ("original", "temp") shared by the editor and its view.
 */
public class BitmapCache {
    private static final BitmapCache instance = new BitmapCache();
    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    /** Recycles and drops every bitmap held. */
    public void clear() {
        for (Bitmap bitmap : bitmaps.values()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }
}

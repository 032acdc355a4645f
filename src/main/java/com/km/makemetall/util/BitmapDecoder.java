package com.km.makemetall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    /**
     * Decodes the photo at path, subsampled by powers of two until it fits width x height. With
     * keepOriginal the result is also kept in BitmapCache as "original". Null options decode with
     * the defaults.
     */
    public static Bitmap decodeBitmap(Context context, int width, int height, boolean keepOriginal,
                                      BitmapFactory.Options options, String path) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > width
                || options.outHeight / options.inSampleSize > height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (keepOriginal) {
            BitmapCache.getInstance().put("original", bitmap);
        }
        return bitmap;
    }
}

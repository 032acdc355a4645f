/*
 * Helpers for Robolectric tests: photo writes a three-band PNG for the app to load, waitFor checks
 * a condition while running pending main-looper work until it holds or about ten seconds of sleeps
 * pass, and click taps a view and then runs the work that tap posted.
 */
package com.km.makemetall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Photos for the tests, and waiting for the app's background work. */
final class TestSupport {
    /** Writes a PNG of the given size, its top, middle and bottom thirds red, green and blue. */
    static File photo(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Each clipRect intersects the current clip, so the painted area shrinks from the whole
        // bitmap to the top two thirds and then the top third; with height 300, blue keeps rows
        // 200–299, green 100–199 and red 0–99.
        canvas.clipRect(0, 0, width, height * 2 / 3);
        canvas.drawColor(Color.GREEN);
        canvas.clipRect(0, 0, width, height / 3);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Idling before each check runs callbacks that background work posted to the main
            // thread, since the condition may depend on them.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached after 500 passes of 20 ms sleep, and fail throws an AssertionError.
        fail("timed out");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

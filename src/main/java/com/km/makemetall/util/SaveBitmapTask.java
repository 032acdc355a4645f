/*
 * Runs the PNG write in doInBackground and reports the Boolean result in onPostExecute on the main
 * thread; the target folder is fixed when the task is constructed.
 */
package com.km.makemetall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.km.makemetall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap as a new PNG into the creations folder (image_path under external storage),
 * then says by a toast whether it was saved.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final Bitmap bitmap;
    private final File directory;

    public SaveBitmapTask(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        directory = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.image_path));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // If the folder cannot be made, opening the stream fails with an IOException and the task
        // reports false.
        directory.mkdirs();
        // The millisecond timestamp names the file, so saves made in different milliseconds get
        // different names.
        File file = new File(directory, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false if
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Toast.makeText(context, saved ? R.string.image_saved : R.string.image_save_failed,
                Toast.LENGTH_SHORT).show();
    }
}

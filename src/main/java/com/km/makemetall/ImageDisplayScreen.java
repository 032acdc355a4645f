/*
 * Shows one saved image whose file path arrives in the "imgPath" intent extra, and lets the user
 * delete or share that file. The path is kept in imagePath and reused by the delete and share
 * handlers, so both act on the file being displayed. The image is drawn through the shared
 * ImageLoader, whose memory cache is cleared when this screen is destroyed.
 */
package com.km.makemetall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageDisplayScreen extends Activity {
    String imagePath;
    private ImageLoader imageLoader;
    private ImageView imageView;

    @Override
    public void onBackPressed() {
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_display_screen);
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
        imageLoader = ImageLoader.getInstance();
        // Local options used instead of the app defaults: the loader drawable while loading, and
        // the gallery icon when loading fails or the URI is empty.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loader)
                .showImageOnFail(android.R.drawable.ic_menu_gallery)// resource or drawable
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)// resource or drawable
                .build();

        imageView = (ImageView) findViewById(R.id.imageview_showimage);

        imagePath = this.getIntent().getStringExtra("imgPath");
        imageLoader.displayImage("file://" + imagePath, imageView,
                displayOptions);
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it asks for confirmation first, and the No
     * button only dismisses the dialog.
     */
    public void onDelete(View v) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.title_delete_dialog)
                .setMessage(R.string.creation_delete_warning)

                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                File fdelete = new File(imagePath);
                                // The toast appears only when the file was really removed, but the
                                // screen closes either way; ViewCreationScreen reloads its list in
                                // onResume, so the grid reflects the deletion.
                                if (fdelete.delete()) {
                                    Toast.makeText(ImageDisplayScreen.this,
                                            R.string.creation_deleted,
                                            Toast.LENGTH_SHORT).show();
                                }
                                finish();
                            }

                        }).setNegativeButton(R.string.no, null).show();


    }

    @Override
    protected void onDestroy() {

        if (imageLoader != null) {
            // The loader is the app-wide singleton, so this drops cached bitmaps for every screen,
            // not only this one.
            imageLoader.clearMemoryCache();
        }

        super.onDestroy();
    }

    /**
     * Sends the displayed file through a chooser as an image/png stream; any exception while
     * building or starting the intent is caught, and nothing is shown to the user.
     */
    public void onShare(View v) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");

            Uri imageUri = Uri.fromFile(new File(imagePath));

            shareIntent
                    .putExtra(Intent.EXTRA_STREAM, imageUri);

            startActivity(Intent.createChooser(shareIntent,
                    getString(R.string.title_share_dialog)));
        } catch (Exception e) {
        }
    }
}

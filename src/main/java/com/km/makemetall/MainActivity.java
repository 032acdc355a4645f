/*
 * Home screen: it starts the ad client, fills the bottom strip with promotional entries, and
 * routes the user from the image picker into the stretch editor. onGallery opens
 * GalleryTabActivity with request code 1. onActivityResult takes the chosen file's "path" extra
 * for that code and forwards it under the same key to StretchActivity. onViewCreations opens the
 * grid of saved results.
 */
package com.km.makemetall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dexati.adclient.AdManager;
import com.dexati.adclient.PromoLoader;
import com.km.gallerywithstickerlibrary.gallery.GalleryExtras;
import com.km.gallerywithstickerlibrary.gallery.GalleryTabActivity;

public class MainActivity extends Activity {
    /**
     * featureTitles, featurePackages, featureKeys and the featureIcons array built in onCreate are
     * matched by index; each has 11 entries, and any entry must be added or removed at the same
     * position in all four.
     */
    private static String[] featureTitles = new String[]{
            "Broken Screen Prank",
            "Face Swap",
            "Snap Stickers",
            "Cut Paste Photos",
            "Makeup Editor", "Picture Quotes",
            "Waterfall Frames",
            "Photo Mixer", "Picture Grids",
            "Multi Photo Camera",
            "Ghost Camera",
    };
    private static String[] featurePackages = new String[]{
            "com.prankdesk.brokenscreenprank",
            "com.km.faceswap",
            "com.km.snappyphotostickers",
            "com.km.cutpaste.util",
            "com.km.facemakeup",
            "com.km.picturequotes",
            "com.km.waterfallframes",
            "com.km.photo.mixer",
            "com.km.photogridbuilder",
            "com.km.multiphoto.camera",
            "com.km.ghostcamera"};
    private static String[] featureKeys = new String[]{"broken", "faceswap", "snapit", "cutpaste", "makeup",
            "quotes", "waterfalls", "mixer", "gridbuilder",
            "multiphoto", "ghostcamera",
    };

    public static int featureOpenCount = 0;
    public static int featureLaunchCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, and any request code other than 1, fall through without starting
        // anything.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Bundle extras = data.getExtras();
                    String path = extras.getString("path");
                    // A result without a path is ignored, and the user stays on this screen.
                    if (path != null) {
                        Intent intent = new Intent(MainActivity.this,
                                StretchActivity.class);
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // When an exit ad is ready it is shown in place of the default back action, so that press
        // does not close the activity.
        if (AdManager.isExitAdReady(getApplication()))
            AdManager.showExitAd(MainActivity.this);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialised before PromoLoader.load runs below.
        AdManager.init(getApplication());
        LinearLayout ll = (LinearLayout) findViewById(R.id.adViewBottom);
        Integer[] featureIcons = new Integer[]{R.drawable.broken,
                R.drawable.faceswap,
                R.drawable.snapit, R.drawable.cutpaste,
                R.drawable.makeup,
                R.drawable.quotes, R.drawable.waterfalls,
                R.drawable.mixer,
                R.drawable.gridbuilder,
                R.drawable.multiphoto,
                R.drawable.ghostcamera
        };
        PromoLoader.load(getApplication(), ll, 6, featureKeys, featureTitles, featurePackages, featureIcons);
    }

    public void onGallery(View v) {
        Intent intent = new Intent(this, GalleryTabActivity.class);
        intent.putExtra(GalleryExtras.EXTRA_TITLE, getResources().getString(
                R.string.title_gallery));
        // The chosen image comes back through onActivityResult under request code 1.
        intent.putExtra(GalleryExtras.EXTRA_OPTION_FLAG, false);
        startActivityForResult(intent, 1);
    }

    public void onViewCreations(View v) {
        startActivity(new Intent(MainActivity.this, ViewCreationScreen.class));
    }


}

/*
 * Checks the start-up wiring: the manifest's application class and launcher, and the creations
 * button. It then checks the gallery round trip, where a photo picked in the gallery library's
 * activity comes back as a result that starts the editor with its path, while a result carrying
 * only a false option flag starts nothing.
 */
package com.km.makemetall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.km.gallerywithstickerlibrary.gallery.GalleryExtras;
import com.km.gallerywithstickerlibrary.gallery.GalleryTabActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsFromManifestAndOpensCreations() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationController);
        // The loader must already be initialised before any activity runs, which ties its setup to
        // application start.
        assertTrue(ImageLoader.getInstance().isInited());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_gallery).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_creations).getVisibility());
        TestSupport.click(main, R.id.button_creations);
        assertEquals(ViewCreationScreen.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensEditorAndNoPathOpensNothing() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Two images in different public folders plus a text file set up the gallery listing; the
        // test expects exactly two entries, with the picked JPG at index 1.
        File photo = TestSupport.photo(new File(dcim, "Camera/pick.JPG"), 8, 8);
        TestSupport.photo(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "other.png"), 8, 8);
        new File(dcim, "notes.txt").createNewFile();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.button_gallery);
        ShadowActivity shadowMain = shadowOf(main);
        // The gallery is opened for a result; its request intent is reused to build the gallery
        // activity and later to route the answer back.
        Intent request = shadowMain.getNextStartedActivityForResult().intent;
        GalleryTabActivity gallery = Robolectric.buildActivity(GalleryTabActivity.class, request).setup().get();
        assertEquals(main.getString(R.string.title_gallery), gallery.getTitle());
        ListView list = gallery.getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(photo.getAbsolutePath(), list.getAdapter().getItem(1));

        // Tapping entry 1 must set RESULT_OK on the gallery, and that result intent is then
        // delivered to the main activity as if the gallery had finished.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        shadowMain.receiveResult(request, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        Intent editor = shadowMain.getNextStartedActivity();
        assertEquals(StretchActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("path"));

        // Clearing the recorded starts makes the following null check see only what the second
        // result triggers.
        shadowMain.clearNextStartedActivities();
        shadowMain.receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(GalleryExtras.EXTRA_OPTION_FLAG, false));
        assertNull(shadowMain.getNextStartedActivity());
    }
}

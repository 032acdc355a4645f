/*
 * Drives the editor and its StretchView on a 240x360 photo. The activity tests click a tool, the
 * command button, a seek bar and done or back, then read the view's result bitmap or the saved
 * file. The view tests lay the view out at the photo's size, so the fit scale is 1 and a touch's y
 * equals a bitmap row.
 */
package com.km.makemetall;

import static com.km.makemetall.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.km.makemetall.util.FlagStore;
import com.km.makemetall.view.StretchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StretchActivityTest {
    private File photo;

    @Before
    public void makePhoto() throws Exception {
        photo = TestSupport.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 240, 360);
    }

    /**
     * Unset flags read true, so storing false for all four keys keeps the first-use help overlays
     * from appearing.
     */
    private StretchActivity open(boolean helpSeen) {
        if (helpSeen) {
            for (String key : new String[]{"stretch", "squeeze", "verticle_seeekar", "horizontal_seeekar"}) {
                FlagStore.putBoolean(RuntimeEnvironment.getApplication(), key, false);
            }
        }
        StretchActivity activity = Robolectric.buildActivity(StretchActivity.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void edit(StretchActivity activity, int button, int bar, int progress, int endButton) {
        click(activity, button);
        click(activity, R.id.imageView_command);
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
        // Idling runs anything the progress change posted before the closing button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, endButton);
    }

    private static Bitmap result(StretchActivity activity) {
        return ((StretchView) activity.findViewById(R.id.custom_view)).getResultBitmap();
    }

    @Test
    public void stretchMakesTheBandTallerAndCancelDropsThePreview() {
        StretchActivity activity = open(true);
        // The middle third, 120 rows, at factor 1.25 becomes 150.
        edit(activity, R.id.layout_stretch, R.id.scale_verticle_range_bar, 50, R.id.imageView_done);
        assertEquals(240, result(activity).getWidth());
        // With the band at rows 120..240, the scaled end is 120 + 150 = 270, so the height is 360
        // - 240 + 270 = 390 while the width stays 240.
        assertEquals(390, result(activity).getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottombar).getVisibility());

        edit(activity, R.id.layout_stretch, R.id.scale_verticle_range_bar, 0, R.id.imageView_back);
        // Back after moving the bar must discard the preview, so the result keeps the 390 rows
        // from the first done.
        assertEquals(390, result(activity).getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.topbar).getVisibility());
    }

    @Test
    public void squeezeMakesTheBandNarrower() {
        StretchActivity activity = open(true);
        // The middle third of the columns, 80, at factor 0.75 becomes 60.
        edit(activity, R.id.layout_squeeze, R.id.scale_range_bar, 0, R.id.imageView_done);
        // The band at columns 80..160 now ends at 80 + 60 = 140, so the width is 240 - 160 + 140 =
        // 220.
        assertEquals(220, result(activity).getWidth());
        assertEquals(360, result(activity).getHeight());
    }

    @Test
    public void firstUseHelpShowsOnceThenGoesOn() {
        // With no flag stored, each help overlay shows once. Dismissing it stores its flag as
        // false, so the second visit to stretch goes straight to the top bar.
        StretchActivity activity = open(false);
        View help = activity.findViewById(R.id.help_view);
        click(activity, R.id.layout_stretch);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottombar).getVisibility());
        click(activity, R.id.help_view);
        assertEquals(View.GONE, help.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar).getVisibility());

        click(activity, R.id.imageView_command);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_vericle_scalerange).getVisibility());
        click(activity, R.id.help_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_vericle_scalerange).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_action).getVisibility());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottombar).getVisibility());
        click(activity, R.id.layout_stretch);
        assertEquals(View.GONE, help.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topbar).getVisibility());
        assertFalse(FlagStore.getBoolean(activity, "stretch"));
        assertFalse(FlagStore.getBoolean(activity, "verticle_seeekar"));
    }

    @Test
    public void saveWritesTheEditedImageAsPng() throws Exception {
        StretchActivity activity = open(true);
        edit(activity, R.id.layout_stretch, R.id.scale_verticle_range_bar, 50, R.id.imageView_done);
        click(activity, R.id.layout_save);
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.image_path));
        // The save runs as a background task, so the test waits for its toast before listing the
        // folder.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        // Exactly one PNG is expected, the timestamp-named file, with the edited height of 390.
        assertEquals(1, saved.length);
        assertEquals(390, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
    }

    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Laying the view out at the bitmap's own size gives a fit scale of 1 and the non-zero size
     * that touch handling requires; type 301 followed by reset puts the guides at rows 120 and
     * 240.
     */
    private static StretchView stretchView(Bitmap bitmap) {
        StretchView view = new StretchView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
        view.setBitmap(bitmap);
        view.setStretchType(301);
        view.reset();
        return view;
    }

    @Test
    public void dragMovesTheNearerGuideWithinImageAndOtherGuide() {
        Bitmap source = BitmapFactory.decodeFile(photo.getPath());
        StretchView view = stretchView(source);
        // Selection is off, so the guides stay at 120 and 240; factor 2 then gives a scaled end of
        // 120 + 240 = 360 and 360 - 240 + 360 = 480 rows.
        drag(view, 0, 50);
        view.setStretchFactor(2);
        view.applyStretch();
        assertEquals("drag ignored while selection is off", 480, view.getResultBitmap().getHeight());

        view = stretchView(source);
        view.setSelectionEnabled(true);
        // Down at 110 is nearer 120 than 240, so it moves the start guide, and the move to -40
        // clamps it to 0. The next drag, down at 250, is nearer 240, so it moves the end guide,
        // which clamps to 360.
        drag(view, 110, -40);
        drag(view, 250, 500);
        view.setStretchFactor(1.25f);
        view.applyStretch();
        // The band is now 0..360, so factor 1.25 gives 0 + 450 = 450 rows.
        assertEquals(450, view.getResultBitmap().getHeight());

        view = stretchView(source);
        view.setSelectionEnabled(true);
        // Down at 130 picks the start guide, and 300 clamps to the end guide at 240, leaving an
        // empty band that no factor changes.
        drag(view, 130, 300);
        view.setStretchFactor(1.25f);
        view.applyStretch();
        assertEquals(360, view.getResultBitmap().getHeight());
    }

    @Test
    public void stretchScalesOnlyTheBandAndKeepsTheRest() {
        StretchView view = stretchView(BitmapFactory.decodeFile(photo.getPath()));
        view.setStretchFactor(1.25f);
        view.applyStretch();
        Bitmap result = view.getResultBitmap();
        // Row 119 lies above the band, rows 121 and 268 lie inside its scaled span 120..270, and
        // rows 271 and 389 lie in the bottom part, shifted down by 30.
        assertEquals(Color.RED, result.getPixel(120, 119));
        assertEquals(Color.GREEN, result.getPixel(120, 121));
        assertEquals(Color.GREEN, result.getPixel(120, 268));
        assertEquals(Color.BLUE, result.getPixel(120, 271));
        assertEquals(Color.BLUE, result.getPixel(120, 389));
    }
}

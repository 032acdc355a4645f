/*
 * Follows the help button from the editor to the help screen. It checks that the pager holds one
 * page per help image and that the indicator's drawing tracks the current page.
 */
package com.km.makemetall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.km.makemetall.model.HelpResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /**
     * Draws the view at its laid-out size into a new bitmap, so that two states can be compared
     * pixel by pixel with sameAs.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void editorHelpOpensOnePagePerImageAndIndicatorFollows() throws Exception {
        // A small 20x20 photo is enough for the editor to start with a path extra.
        File photo = TestSupport.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), 20, 20);
        StretchActivity editor = Robolectric.buildActivity(StretchActivity.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup().get();
        TestSupport.click(editor, R.id.imageView_help);
        Intent help = shadowOf(editor).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

        // visible() and the idle give the indicator a real size; at zero size the bitmap in render
        // could not be created.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager1);
        assertEquals(HelpResources.helpImages.length, pager.getAdapter().getCount());
        View indicator = activity.findViewById(R.id.indicator);
        Bitmap first = render(indicator);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page 2 must change the indicator's pixels, and returning to page 0 must
        // restore them exactly.
        assertFalse(first.sameAs(render(indicator)));
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.sameAs(render(indicator)));
    }
}

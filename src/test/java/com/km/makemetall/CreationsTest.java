/*
 * Checks the creations list and the single-creation screen against real files. Before each test,
 * two 40x30 PNGs with different timestamps and a text file are written into the folder under
 * external storage. The tests then open the list, tap its first cell, and drive delete and share
 * on the display screen through Robolectric shadows.
 */
package com.km.makemetall;

import static com.km.makemetall.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.makemetall.model.CreationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private File folder;
    private File older;
    private File newer;

    @Before
    public void saveCreations() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.image_path));
        // One name ends in upper-case .PNG, so the expected count of 2 holds only if that file is
        // listed and notes.txt is not.
        older = TestSupport.photo(new File(folder, "older.png"), 40, 30);
        newer = TestSupport.photo(new File(folder, "newer.PNG"), 40, 30);
        new File(folder, "notes.txt").createNewFile();
        // The timestamps fix the order: newer is later, so it must come first.
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);
    }

    private static GridView grid(ViewCreationScreen screen) {
        return (GridView) screen.findViewById(R.id.gridView);
    }

    /**
     * Taps position 0, reads the intent the list screen started, and builds the display activity
     * from it, as the system would.
     */
    private ImageDisplayScreen openFirst(ViewCreationScreen screen) {
        GridView grid = grid(screen);
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(ImageDisplayScreen.class, open).setup().get();
    }

    @Test
    public void listsPngsNewestFirstWithDates() {
        ViewCreationScreen screen = Robolectric.buildActivity(ViewCreationScreen.class).setup().get();
        GridView grid = grid(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.textWarn).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        CreationItem first = (CreationItem) grid.getAdapter().getItem(0);
        assertEquals(newer.getAbsolutePath(), first.getPath());
        TextView date = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.textView_date);
        // The same date pattern, applied to newer's timestamp, gives the text the cell must show.
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(newer.lastModified())), date.getText());
    }

    @Test
    public void emptyFolderShowsTheWarning() {
        // notes.txt stays, so the warning must appear whenever no PNG is left, not only when the
        // folder is empty.
        older.delete();
        newer.delete();
        ViewCreationScreen screen = Robolectric.buildActivity(ViewCreationScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textWarn).getVisibility());
        assertEquals(View.GONE, grid(screen).getVisibility());
    }

    @Test
    public void tapOpensTheCreationAndShowsIt() throws Exception {
        ImageDisplayScreen display = openFirst(Robolectric.buildActivity(ViewCreationScreen.class).setup().get());
        assertEquals(newer.getAbsolutePath(), display.getIntent().getStringExtra("imgPath"));
        ImageView image = (ImageView) display.findViewById(R.id.imageview_showimage);
        // Polls until the view holds a bitmap with the photo's height of 30, so the test does not
        // depend on when the image finishes loading.
        TestSupport.waitFor(() -> {
            Drawable shown = image.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getHeight() == 30;
        });
    }

    private static void answerDelete(ImageDisplayScreen display, int button) {
        click(display, R.id.button_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs whatever the dialog button posted to the main looper before the assertions
        // look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndTheListDropsIt() {
        ActivityController<ViewCreationScreen> controller = Robolectric.buildActivity(ViewCreationScreen.class).setup();
        ImageDisplayScreen display = openFirst(controller.get());
        // The negative button must leave both the file and the screen as they were.
        answerDelete(display, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertFalse(display.isFinishing());

        answerDelete(display, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(display.getString(R.string.creation_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(display.isFinishing());

        // Cycling the list screen back to resumed must reload the folder, so the deleted file
        // drops out and only older remains.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, grid(controller.get()).getAdapter().getCount());
        assertEquals(older.getAbsolutePath(), ((CreationItem) grid(controller.get()).getAdapter().getItem(0)).getPath());
    }

    @Test
    public void shareOffersThePngToAChooser() {
        ImageDisplayScreen display = openFirst(Robolectric.buildActivity(ViewCreationScreen.class).setup().get());
        click(display, R.id.button_share);
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as EXTRA_INTENT, and that intent carries
        // the type and the file Uri of the newest creation.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

/*
 * Editor that stretches or squeezes a region of a photo: the path arrives in the "path" extra, is
 * decoded at screen size and handed to StretchView, which does the drawing and the edit. The
 * activity switches between a mode-select bar (bottomBar, topBarHelp) and an editing bar (topBar
 * with the scale and action layouts). It uses StretchView's stretch type to remember the mode: 301
 * for stretch, 302 for squeeze, and 300 after cancel or done. First use of each mode and slider
 * shows a one-time help image tracked by FlagStore flags, and the action it held back runs when
 * that image is tapped. For compare, bitmaps are kept in the shared BitmapCache under "original"
 * and "temp".
 */
package com.km.makemetall;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dexati.adclient.AdManager;
import com.km.makemetall.util.BitmapDecoder;
import com.km.makemetall.util.BitmapCache;
import com.km.makemetall.util.FlagStore;
import com.km.makemetall.util.SaveBitmapTask;
import com.km.makemetall.view.StretchView;
import com.km.makemetall.view.VerticalSeekBar;

public class StretchActivity extends Activity implements
        ViewTreeObserver.OnGlobalLayoutListener,
        SeekBar.OnSeekBarChangeListener {
    private StretchView stretchView;
    private int screenWidth;
    private LinearLayout bottomBar;
    private RelativeLayout actionLayout;
    private SeekBar scaleSeekBar;
    private Bitmap bitmap;
    private String imagePath;
    private int screenHeight;
    private LinearLayout scaleLayout;
    private LinearLayout topBar;
    private LinearLayout verticalScaleLayout;
    /**
     * True until the first global layout, which uses the freshly decoded bitmap; every later
     * layout reloads the "original" cache entry instead.
     */
    private boolean firstLayout = true;
    private VerticalSeekBar verticalSeekBar;
    private TextView commandText;
    private ImageView commandIcon;
    private ImageView cancelIcon;
    /**
     * 0 while the edited bitmap is shown, 1 while the cached "original" is shown in its place;
     * reset to 0 on cancel.
     */
    private int compareState;
    private LinearLayout compareLayout;
    private ImageView helpView;
    private LinearLayout topBarHelp;
    /**
     * Tells the help_view handler which action a help image interrupted: true when it came from
     * the command icon (show the slider), false when it came from a mode button (enter that mode).
     */
    private boolean helpShown;

    /**
     * Screen size in pixels, used as the target size when decoding the photo.
     */
    private void readDisplayMetrics(Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Puts a slider back to its middle, progress 25 of 50, which onProgressChanged maps to factor
     * (25 + 75) / 100 = 1.0. The listener is detached first so the reset does not call
     * onProgressChanged and push a factor to StretchView, and it is reattached afterwards.
     */
    private void resetSeekBar(SeekBar seekbar) {
        seekbar.setOnSeekBarChangeListener(null);
        switch (seekbar.getId()) {
            case R.id.scale_range_bar:
                seekbar.setProgress(25);
                break;
            case R.id.scale_verticle_range_bar:
                verticalSeekBar.setMax(50);
                seekbar.setProgress(25);
                break;
            default:
                break;
        }
        seekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * Finds the views, decodes the photo and sets both sliders to 25 of 50, a factor of 1.0; the
     * bitmap is only handed to StretchView later, in onGlobalLayout, once the view has been laid
     * out.
     */
    public void initViews() {
        helpView = (ImageView) findViewById(R.id.help_view);

        topBarHelp = (LinearLayout) findViewById(R.id.topbarhelp);

        compareLayout = (LinearLayout) findViewById(R.id.layout_compare);
        topBar = (LinearLayout) findViewById(R.id.topbar);
        commandIcon = (ImageView) findViewById(R.id.imageView_command);
        commandText = (TextView) findViewById(R.id.textView_command);

        cancelIcon = (ImageView) findViewById(R.id.imageView_cancel);
        verticalScaleLayout = (LinearLayout) findViewById(R.id.layout_vericle_scalerange);
        verticalSeekBar = (VerticalSeekBar) findViewById(R.id.scale_verticle_range_bar);

        scaleLayout = (LinearLayout) findViewById(R.id.layout_scalerange);
        bottomBar = (LinearLayout) findViewById(R.id.bottombar);
        actionLayout = (RelativeLayout) findViewById(R.id.layout_action);
        stretchView = (StretchView) findViewById(R.id.custom_view);
        // The listener is never removed here, so onGlobalLayout runs on every later layout pass as
        // well.
        stretchView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        readDisplayMetrics(getResources());
        imagePath = getIntent().getStringExtra("path");
        // Decoded using the screen width and height as the target size.
        bitmap = BitmapDecoder.decodeBitmap(this, screenWidth,
                screenHeight, true, null, imagePath);
        scaleSeekBar = (SeekBar) findViewById(R.id.scale_range_bar);
        scaleSeekBar.setMax(50);
        scaleSeekBar.setProgress(25);
        scaleSeekBar.setOnSeekBarChangeListener(this);

        verticalSeekBar.setMax(50);
        verticalSeekBar.setProgress(25);
        verticalSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // While the editing bar is showing, back acts like the cancel icon and leaves the edit
        // instead of closing the screen.
        if (topBar.getVisibility() == View.VISIBLE) {
            cancelIcon.performClick();
        } else {
            if (AdManager.isAdReady(getApplication())) {
                AdManager.showAd();
            }
            super.onBackPressed();
        }
    }

    /**
     * Single click handler for the editor's buttons, switched on view id. The mode, help, command,
     * back and cancel branches change visibility, the stretch type and whether StretchView accepts
     * a selection. Of all branches, only done calls applyStretch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_squeeze:
                helpShown = false;
                // First press of squeeze shows its help image and clears the flag; the stretch
                // type is set now so that tapping the help image knows to enter squeeze mode (see
                // the help_view case).
                if (FlagStore.getBoolean(StretchActivity.this,
                        "squeeze")) {
                    helpView.setVisibility(View.VISIBLE);
                    helpView.setImageResource(R.drawable.help_tran_2);
                    stretchView.setStretchType(302);
                    FlagStore.putBoolean(StretchActivity.this,
                            "squeeze", false);

                } else {

                    // Enters squeeze editing: editing bar on, selection enabled so a region can be
                    // marked, horizontal slider back to 1.0, and the view reset.
                    topBarHelp.setVisibility(View.GONE);
                    topBar.setVisibility(View.VISIBLE);
                    commandIcon.setVisibility(View.VISIBLE);

                    bottomBar.setVisibility(View.GONE);

                    stretchView.setSelectionEnabled(true);
                    commandIcon
                            .setImageResource(R.drawable.selector_squeeze);
                    commandText.setText(R.string.squeeze);
                    resetSeekBar(scaleSeekBar);
                    stretchView
                            .setStretchType(302);
                    stretchView.reset();
                }
                break;
            case R.id.layout_stretch:
                helpShown = false;
                // Same one-time help pattern as squeeze, using the "stretch" flag and type 301.
                if (FlagStore.getBoolean(StretchActivity.this,
                        "stretch")) {
                    helpView.setVisibility(View.VISIBLE);
                    helpView.setImageResource(R.drawable.help_trans_4);
                    stretchView.setStretchType(301);
                    FlagStore.putBoolean(StretchActivity.this,
                            "stretch", false);

                } else {
                    topBarHelp.setVisibility(View.GONE);
                    topBar.setVisibility(View.VISIBLE);
                    commandIcon.setVisibility(View.VISIBLE);

                    bottomBar.setVisibility(View.GONE);

                    stretchView.setSelectionEnabled(true);

                    commandIcon
                            .setImageResource(R.drawable.selector_stretch);
                    commandText.setText(R.string.stretch);
                    // Stretch uses the vertical slider; squeeze uses the horizontal one.
                    resetSeekBar(verticalSeekBar);
                    stretchView
                            .setStretchType(301);
                    stretchView.reset();
                }
                break;

            case R.id.imageView_compare:
                // Compare swaps the displayed bitmap with the cached "original": the current one
                // is parked under "temp" and restored on the next press, so each press alternates
                // the two.
                if (compareState == 0) {
                    BitmapCache.getInstance().put("temp", bitmap);
                    bitmap = BitmapCache.getInstance().get("original");
                    compareState = 1;

                } else {
                    bitmap = BitmapCache.getInstance().get("temp");
                    compareState = 0;
                }
                stretchView.setBitmap(bitmap);
                stretchView.postInvalidate();
                break;

            case R.id.imageView_cancel:

                // Leaves editing without applying: the mode-select bar comes back, selection is
                // off, the view is reset, the type becomes 300 and the compare state goes back to
                // 0.
                compareLayout.setVisibility(View.GONE);
                topBarHelp.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);

                verticalScaleLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                stretchView.setSelectionEnabled(false);
                stretchView.reset();
                stretchView.setStretchType(300);
                compareState = 0;

                break;

            case R.id.help_view:
                // Tapping the help image dismisses it and then runs the action it held back: with
                // helpShown true it reveals the slider for the current mode, otherwise it enters
                // the mode set by the button that showed the help.
                helpView.setVisibility(View.GONE);
                if (helpShown) {
                    stretchView.setSelectionEnabled(false);
                    commandIcon.setVisibility(View.INVISIBLE);
                    switch (stretchView.getStretchType()) {
                        case 301:
                            verticalScaleLayout.setVisibility(View.VISIBLE);
                            actionLayout.setVisibility(View.VISIBLE);
                            break;

                        case 302:
                            verticalScaleLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                            scaleLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    switch (stretchView.getStretchType()) {
                        case 301:

                            topBarHelp.setVisibility(View.GONE);
                            topBar.setVisibility(View.VISIBLE);
                            commandIcon.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.GONE);

                            stretchView.setSelectionEnabled(true);
                            commandIcon
                                    .setImageResource(R.drawable.selector_stretch);
                            commandText.setText(R.string.stretch);
                            resetSeekBar(verticalSeekBar);
                            stretchView
                                    .setStretchType(301);
                            stretchView.reset();
                            break;
                        case 302:

                            topBarHelp.setVisibility(View.GONE);
                            topBar.setVisibility(View.VISIBLE);
                            commandIcon.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.GONE);

                            stretchView.setSelectionEnabled(true);
                            commandIcon
                                    .setImageResource(R.drawable.selector_squeeze);
                            commandText.setText(R.string.squeeze);
                            resetSeekBar(scaleSeekBar);
                            stretchView
                                    .setStretchType(302);
                            stretchView.reset();
                            break;
                    }
                }
                break;

            case R.id.imageView_command:
                // Marks that any help image shown below came from here, so dismissing it reveals
                // the slider rather than re-entering the mode.
                helpShown = true;

                // Selection is switched off once the user moves on to adjusting the factor.
                stretchView.setSelectionEnabled(false);
                commandIcon.setVisibility(View.INVISIBLE);
                switch (stretchView.getStretchType()) {
                    case 301:
                        if (FlagStore.getBoolean(StretchActivity.this,
                                "verticle_seeekar")) {
                            helpView.setVisibility(View.VISIBLE);
                            helpView.setImageResource(R.drawable.help_trans_5);
                            FlagStore.putBoolean(StretchActivity.this,
                                    "verticle_seeekar", false);

                        } else {
                            verticalScaleLayout.setVisibility(View.VISIBLE);
                            actionLayout.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 302:
                        if (FlagStore.getBoolean(StretchActivity.this,
                                "horizontal_seeekar")) {
                            helpView.setVisibility(View.VISIBLE);
                            helpView.setImageResource(R.drawable.help_trans_3);
                            FlagStore.putBoolean(StretchActivity.this,
                                    "horizontal_seeekar", false);

                        } else {
                            verticalScaleLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                            scaleLayout.setVisibility(View.VISIBLE);
                        }
                        break;

                }
                break;

            case R.id.imageView_back:
                compareLayout.setVisibility(View.GONE);
                topBarHelp.setVisibility(View.VISIBLE);
                // Back in the editing bar reuses the cancel branch, then shows an ad if one is
                // ready.
                cancelIcon.performClick();
                if (AdManager.isAdReady(getApplication())) {
                    AdManager.showAd();
                }
                break;
            case R.id.imageView_done:
                compareLayout.setVisibility(View.GONE);
                topBarHelp.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.GONE);
                stretchView.setSelectionEnabled(false);
                verticalScaleLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                // The edit is applied before the type is set to 300 and the mode-select bar
                // returns.
                stretchView.applyStretch();
                stretchView.setStretchType(300);

                if (AdManager.isAdReady(getApplication())) {
                    AdManager.showAd();
                }

                break;

            case R.id.layout_save:
                // Saves whatever StretchView reports as its result bitmap at the moment of the
                // press.
                new SaveBitmapTask(StretchActivity.this,
                        stretchView.getResultBitmap()).execute();
                break;

            case R.id.imageView_help:
                startActivity(new Intent(StretchActivity.this,
                        HelpActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_stretch);
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The cache is shared, so clearing it drops the "original" and "temp" entries along with
        // anything else stored in it.
        BitmapCache.getInstance().clear();
        // Checked so that a bitmap that is already recycled is not recycled again.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // The first pass keeps the bitmap decoded in initViews; later passes reload the cached
        // "original" and replace whatever the bitmap field held.
        if (firstLayout) {
            firstLayout = false;
        } else {
            bitmap = BitmapCache.getInstance().get("original");
        }

        stretchView.setBitmap(bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Both sliders run from 0 to 50. Adding 75 and dividing by 100 gives factors from 0.75 to
        // 1.25; for example, progress 10 gives 85 / 100 = 0.85.
        progress = progress + 75;
        switch (seekBar.getId()) {
            case R.id.scale_range_bar:
                float factor = progress / 100.0f;
                if (factor > 0 && factor < 2) {
                    stretchView.setStretchFactor(factor);
                }
                break;
            case R.id.scale_verticle_range_bar:
                factor = progress / 100.0f;
                if (factor > 0 && factor < 2) {
                    stretchView.setStretchFactor(factor);
                }
                Log.e("P", factor + "");
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

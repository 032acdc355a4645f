package com.km.makemetall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.km.makemetall.util.BitmapCache;

/**
 * Shows the photo fitted into the view. For stretch type 301 two horizontal guides bound a band of
 * rows, for 302 two vertical guides bound a band of columns; the stretch factor scales that band,
 * so the whole image grows or shrinks along that axis. 300 is idle.
 */
public class StretchView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint guidePaint = new Paint();
    private final RectF imageRect = new RectF();
    /** The current bitmap, applied edits included. */
    private Bitmap bitmap;
    /** The bitmap with the band scaled by the factor; the bitmap itself at factor 1. */
    private Bitmap preview;
    private int stretchType = 300;
    private boolean selectionEnabled;
    private float stretchFactor = 1;
    /** The guides, in pixels of the bitmap along the band's axis; bandStart <= bandEnd. */
    private int bandStart;
    private int bandEnd;
    private boolean draggingStart;

    public StretchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guidePaint.setColor(Color.YELLOW);
        guidePaint.setStrokeWidth(3);
    }

    public int getStretchType() {
        return stretchType;
    }

    public void setStretchType(int stretchType) {
        this.stretchType = stretchType;
        invalidate();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** Shows the bitmap, keeping the guides and the factor. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updatePreview();
    }

    public Bitmap getResultBitmap() {
        return bitmap;
    }

    /** Guides back to the middle third along the current type's axis, factor back to 1. */
    public void reset() {
        bandStart = axisLength() / 3;
        bandEnd = axisLength() * 2 / 3;
        stretchFactor = 1;
        updatePreview();
    }

    public void setStretchFactor(float stretchFactor) {
        this.stretchFactor = stretchFactor;
        updatePreview();
    }

    /** Makes the preview the view's bitmap and BitmapCache's "original"; factor back to 1. */
    public void applyStretch() {
        bitmap = preview;
        BitmapCache.getInstance().put("original", bitmap);
        stretchFactor = 1;
    }

    private int axisLength() {
        if (bitmap == null) {
            return 0;
        }
        return stretchType == 302 ? bitmap.getWidth() : bitmap.getHeight();
    }

    /** Where the band ends once scaled by the factor. */
    private int scaledEnd() {
        return bandStart + Math.round((bandEnd - bandStart) * stretchFactor);
    }

    /** The rows (301) or columns (302) from..to, across the whole bitmap. */
    private Rect band(int from, int to) {
        return stretchType == 302 ? new Rect(from, 0, to, bitmap.getHeight())
                : new Rect(0, from, bitmap.getWidth(), to);
    }

    private void updatePreview() {
        preview = bitmap;
        if (bitmap != null && stretchFactor != 1 && (stretchType == 301 || stretchType == 302)) {
            int length = axisLength();
            int scaledEnd = scaledEnd();
            int newLength = length - bandEnd + scaledEnd;
            preview = stretchType == 302
                    ? Bitmap.createBitmap(newLength, bitmap.getHeight(), Bitmap.Config.ARGB_8888)
                    : Bitmap.createBitmap(bitmap.getWidth(), newLength, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(preview);
            canvas.drawBitmap(bitmap, band(0, bandStart), band(0, bandStart), bitmapPaint);
            canvas.drawBitmap(bitmap, band(bandStart, bandEnd), band(bandStart, scaledEnd), bitmapPaint);
            canvas.drawBitmap(bitmap, band(bandEnd, length), band(scaledEnd, newLength), bitmapPaint);
        }
        invalidate();
    }

    /** Fits the preview into the view, centred, as imageRect; returns the scale. */
    private float fitImage() {
        float scale = Math.min((float) getWidth() / preview.getWidth(),
                (float) getHeight() / preview.getHeight());
        float left = (getWidth() - preview.getWidth() * scale) / 2;
        float top = (getHeight() - preview.getHeight() * scale) / 2;
        imageRect.set(left, top, left + preview.getWidth() * scale, top + preview.getHeight() * scale);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (preview == null) {
            return;
        }
        float scale = fitImage();
        canvas.drawBitmap(preview, null, imageRect, bitmapPaint);
        if (stretchType == 300) {
            return;
        }
        for (int guide : new int[]{bandStart, scaledEnd()}) {
            if (stretchType == 302) {
                float x = imageRect.left + guide * scale;
                canvas.drawLine(x, imageRect.top, x, imageRect.bottom, guidePaint);
            } else {
                float y = imageRect.top + guide * scale;
                canvas.drawLine(imageRect.left, y, imageRect.right, y, guidePaint);
            }
        }
    }

    /** While selection is enabled a drag moves the nearer guide, within the image and the other guide. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectionEnabled || preview == null || stretchType == 300
                || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float scale = fitImage();
        int along = Math.round(stretchType == 302 ? (event.getX() - imageRect.left) / scale
                : (event.getY() - imageRect.top) / scale);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingStart = Math.abs(along - bandStart) < Math.abs(along - bandEnd);
        }
        if (draggingStart) {
            bandStart = Math.max(0, Math.min(bandEnd, along));
        } else {
            bandEnd = Math.max(bandStart, Math.min(axisLength(), along));
        }
        updatePreview();
        return true;
    }
}

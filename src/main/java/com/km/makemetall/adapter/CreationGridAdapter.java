/*
 * Fills a grid from a list of CreationItem values: getView fills a reused or newly inflated row
 * with the item's date and gives its file path to the shared ImageLoader for the thumbnail, while
 * setItems and release replace or empty the backing list.
 */
package com.km.makemetall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.makemetall.R;
import com.km.makemetall.model.CreationItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One row_grid cell per creation: its thumbnail, loaded with the loader's default options, and its
 * date.
 */
public class CreationGridAdapter extends ArrayAdapter<CreationItem> {
    private final int rowLayout;

    public CreationGridAdapter(Context context, int rowLayout, ArrayList<CreationItem> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the grid passes one; otherwise it inflates the
        // constructor's layout without attaching it, since the grid adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        CreationItem item = getItem(position);
        ImageLoader.getInstance().displayImage("file://" + item.getPath(),
                (ImageView) row.findViewById(R.id.imageView_thumb));
        ((TextView) row.findViewById(R.id.textView_date)).setText(item.getDate());
        return row;
    }

    public void setItems(ArrayList<CreationItem> items) {
        clear();
        addAll(items);
    }

    public void release() {
        clear();
    }
}

/*
 * Grid of the app's saved PNG images, read from a folder on external storage and listed newest
 * first. loadCreations rebuilds the creations list on every onResume, so files deleted or added
 * while another screen was open show up on return. The adapter is created on the first non-empty
 * load and given each new list afterwards. Tapping a cell opens ImageDisplayScreen with that
 * file's path in the "imgPath" extra.
 */
package com.km.makemetall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dexati.adclient.AdManager;
import com.km.makemetall.adapter.CreationGridAdapter;
import com.km.makemetall.model.CreationItem;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class ViewCreationScreen extends Activity {
    /**
     * Short month name and 12-hour time with an AM/PM marker, formatted in the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "MMM dd hh:mm aaa");
    private GridView gridView;
    private CreationGridAdapter gridAdapter;
    private ArrayList<CreationItem> creations = new ArrayList<CreationItem>();

    private void loadCreations() {
        // Starts from a new empty list, so a missing or unreadable folder leaves creations empty
        // and onResume shows the warning text.
        creations = new ArrayList<CreationItem>();
        String dir = Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.image_path);
        File directory = new File(dir);
        if (directory.exists()) {
            File[] files = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Lower-cased first so that both .PNG and .png match.
                    return name.toLowerCase().endsWith(".png");
                }

            });
            // listFiles returns null when the directory cannot be read
            if (files == null) {
                return;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Compares f2 to f1, which sorts by descending modification time, so the
                    // newest file comes first.
                    return Long.valueOf(f2.lastModified()).compareTo(
                            f1.lastModified());
                }
            });

            for (int i = 0; i < files.length; i++) {
                long date = files[i].lastModified();
                String displayDate = DATE_FORMAT.format(new Date(date));
                creations.add(new CreationItem(displayDate, files[i]
                        .getAbsolutePath()));
            }
        }
    }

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
        setContentView(R.layout.layoutgrid);
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
    }

    @Override
    protected void onDestroy() {
        if (gridAdapter != null) {
            // Lets the adapter free what it holds; gridAdapter is null if no image was ever found.
            gridAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, not only in onCreate, so returning from ImageDisplayScreen
        // after a delete shows the current files.
        loadCreations();
        gridView = (GridView) findViewById(R.id.gridView);
        TextView txtWarn = (TextView) findViewById(R.id.textWarn);
        if (creations.size() > 0) {
            txtWarn.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (gridAdapter == null) {
                gridAdapter = new CreationGridAdapter(ViewCreationScreen.this,
                        R.layout.row_grid, creations);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        Intent i = new Intent(ViewCreationScreen.this,
                                ImageDisplayScreen.class);
                        // Reads the creations field at click time; onResume replaces it on each
                        // load, so the position matches the list last given to the adapter.
                        i.putExtra("imgPath", creations.get(position).getPath());
                        startActivity(i);
                    }

                });
            } else {
                // Later loads reuse the adapter and hand it the new list.
                gridAdapter.setItems(creations);
            }

        } else {
            // No PNGs found: the grid is hidden and the warning text shown instead, while an
            // existing adapter keeps its old items.
            gridView.setVisibility(View.GONE);
            txtWarn.setVisibility(View.VISIBLE);

        }
    }
}

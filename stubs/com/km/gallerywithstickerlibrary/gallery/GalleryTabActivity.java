// Small working replacement of the maker's gallery library: lists the photos under Pictures and DCIM and
// finishes with the tapped one's absolute path in the extra "path".
package com.km.gallerywithstickerlibrary.gallery;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class GalleryTabActivity extends ListActivity {
    private final ArrayList<String> photos = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(GalleryExtras.EXTRA_TITLE));
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, photos));
    }

    private void addPhotos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addPhotos(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("path", photos.get(position)));
        finish();
    }
}

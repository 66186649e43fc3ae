package com.fenmeno.editor.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.fenmeno.editor.adapter.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "My Work": a grid of the images saved in ChkPhoto/Gallery under external storage, the folder the
 * Photo Effect editor saves to. A missing or empty folder shows an empty grid.
 */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ChkPhoto/Gallery").listFiles();
        final List<File> files = saved == null ? new ArrayList<File>() : Arrays.asList(saved);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageAdapter(files, this) {
            @Override
            protected void bind(ImageView image, int position) {
                image.setImageURI(Uri.fromFile(files.get(position)));
            }

            @Override
            protected void onTap(int position) {
            }
        });
        setContentView(grid);
    }
}

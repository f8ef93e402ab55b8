/*
 * Lists every file in the photo editor's output folder as a column of images. The folder is read
 * once in onCreate and sorted in reverse name order. Each file gets its own ImageView, which Glide
 * fills asynchronously, so files that change while the screen is open are not shown.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.quadetra.slideshowphoto.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import unnamed.AppStorage;

/**
 * Shows the photos saved by the photo editor, by name, last first (newest first for IMG_<time>).
 */
public class ThuVienHinhAnhXemLai extends AppCompatActivity {
    public LinearLayout galleryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_gallery);
        galleryList = findViewById(R.id.galleryList);
        File[] files = AppStorage.photoEditorDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, and the list
        // then stays empty.
        if (files == null) {
            return;
        }
        // File compares by pathname, so reversing gives descending names: IMG_200 comes before
        // IMG_100.
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setTag(file);
            galleryList.addView(imageView);
            Glide.with(this).load(file).into(imageView);
        }
    }
}

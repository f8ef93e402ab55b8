/*
 * The starting screen manages the images chosen for a video. The list lives in the application
 * object, so other screens see the same entries. Add opens the system picker and, on a result,
 * resolves the picked item to a file path and appends it. Edit opens the editor on the image at
 * the application's selectedPosition, and the third button opens the editor in standalone photo
 * mode. The grid is redrawn on every resume because the editor can change entries in the shared
 * list.
 */
package com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac.ChinhSuaHinhAnh;

import unnamed.SelectedImage;
import unnamed.SelectedImageAdapter;

/**
 * The launcher: the grid of images selected for the video. Photos are added from the gallery, the
 * selected one can be edited, and the photo editor can be opened on its own.
 */
public class ChonAnhLamVideo extends AppCompatActivity implements View.OnClickListener {
    public boolean isEditMode;
    public MyApplicationLuncher application;
    public SelectedImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_select_images);
        application = MyApplicationLuncher.getInstance();
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        adapter = new SelectedImageAdapter(this);
        RecyclerView recycler = findViewById(R.id.recyclerSelected);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.setAdapter(adapter);
        findViewById(R.id.buttonAddImage).setOnClickListener(this);
        findViewById(R.id.buttonEditImage).setOnClickListener(this);
        findViewById(R.id.buttonPhotoEditor).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The editor may have replaced an image.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAddImage:
                // Request code 101 ties the picker's reply to the check in onActivityResult, so
                // both must change together.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
                break;
            case R.id.buttonEditImage:
                // Guards the index: with an empty list the size is 0 and nothing opens. The same
                // check covers a position left past the end after removals.
                if (application.selectedPosition < application.getSelectedImages().size()) {
                    Intent edit = new Intent(this, ChinhSuaHinhAnh.class);
                    // The editor receives the mode "video", the image path and the index as a
                    // decimal string; position 2 is sent as "2".
                    edit.putExtra("value", "video");
                    edit.putExtra("image", application.getSelectedImages().get(application.selectedPosition).imagePath);
                    edit.putExtra("pos", "" + application.selectedPosition);
                    startActivity(edit);
                }
                break;
            case R.id.buttonPhotoEditor:
                startActivity(new Intent(this, ChinhSuaHinhAnh.class).putExtra("value", "photo"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancellations and replies that carry no content URI.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The media store's _data column holds the picked image's file path, and only the first
        // row is used.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            SelectedImage image = new SelectedImage();
            image.imagePath = cursor.getString(0);
            application.getSelectedImages().add(image);
            adapter.notifyDataSetChanged();
        }
        // The cursor is closed separately, so it is also closed when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
    }
}

/*
 * Holds, for the whole process, the list of selected images and the index being edited. Other code
 * reaches it through a static instance that is set in onCreate, so getInstance returns null until
 * the application has been created. Screens read and change the same list object directly.
 */
package com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh;

import android.app.Application;

import java.util.ArrayList;

import unnamed.SelectedImage;

/**
 * The application: holds the images selected for the video and the one being edited.
 */
public class MyApplicationLuncher extends Application {
    public static MyApplicationLuncher instance;

    public final ArrayList<SelectedImage> selectedImages = new ArrayList<>();
    public int selectedPosition = 0;

    public static MyApplicationLuncher getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ArrayList<SelectedImage> getSelectedImages() {
        return selectedImages;
    }

    public void removeSelectedImage(int position) {
        selectedImages.remove(position);
    }

    public void setImagePath(int position, String path) {
        selectedImages.get(position).imagePath = path;
    }
}

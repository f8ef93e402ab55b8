/*
 * Picture sticker. getMainView runs from the StickerView constructor and creates a square
 * ImageView of the sticker_image_size dimension. setImageUrl then has Glide load a URL into that
 * view asynchronously, so it works only on a fully constructed sticker.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadetra.slideshowphoto.R;

/**
 * A sticker showing a picture loaded from a URL.
 */
public class StickerImageView extends StickerView {
    public ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        imageView = new ImageView(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_image_size);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return imageView;
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }
}

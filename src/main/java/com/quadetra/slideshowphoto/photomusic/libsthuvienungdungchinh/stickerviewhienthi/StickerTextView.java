/*
 * Text sticker whose main view is a white TextView at size 32, created by getMainView during
 * StickerView construction. The setters change that view directly and getText reads its current
 * string, so all of them need a constructed sticker.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * A sticker showing a text.
 */
public class StickerTextView extends StickerView {
    public TextView textView;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(32);
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The size is in scaled pixels, the unit TextView uses by default.
     */
    public void setTextSize(int size) {
        textView.setTextSize(size);
    }

    public void setTextFamily(String family) {
        textView.setTypeface(Typeface.create(family, Typeface.NORMAL));
    }
}

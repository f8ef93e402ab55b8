package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung;

/**
 * A sticker: its thumbnail and full picture URLs, whether it is an image sticker, and its id.
 */
public class ArrayListStickerItem {
    public String drawableThumb;
    /**
     * The full picture URL; drawableThumb is the small one.
     */
    public String drawableOrignal;
    public boolean type;
    /**
     * Has a setter but no getter, so readers use the field.
     */
    public String ID;

    public String getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(String drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public String getDrawableOrignal() {
        return drawableOrignal;
    }

    public void setDrawableOrignal(String drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}

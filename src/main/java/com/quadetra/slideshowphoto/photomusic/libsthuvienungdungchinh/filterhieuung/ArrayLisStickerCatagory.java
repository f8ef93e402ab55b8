package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung;

/**
 * A sticker category: its thumbnail drawable, whether it holds image stickers, and its id.
 */
public class ArrayLisStickerCatagory {
    public int drawableThumb;
    /**
     * Set only through setType; there is no getter, so readers use the field.
     */
    public boolean type;
    public String ID;

    public int getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(int drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}

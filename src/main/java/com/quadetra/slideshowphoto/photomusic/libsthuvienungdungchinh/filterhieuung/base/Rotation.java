/*
 * Rotation in degrees for filter drawing; only the unturned value, 0, exists.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base;

public enum Rotation {
    NORMAL(0);

    public final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    public int asInt() {
        return degrees;
    }
}

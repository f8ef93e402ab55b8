/*
 * The selectable filter types; NONE is the default that FilterManager holds.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.helper;

public enum MagicFilterType {
    NONE, ADORE, HEART, PERFUME, RESPONSIBLE
}

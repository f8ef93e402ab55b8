package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.base;

import java.nio.FloatBuffer;

/**
 * Vertex and texture coordinates for drawing a picture into an output of another size.
 */
public class TextureRotationUtil {

    public enum ScaleType {CENTER_INSIDE, CENTER_CROP}

    /** The full-screen quad as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates of the strip's corners, by rotation: 0, 90, 180 and 270 degrees. */
    public static final float[][] TEXTURE = {
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f},
            {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f},
            {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f},
            {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f}};

    /**
     * Fills cubeBuffer and textureBuffer so that an image of imageWidth x imageHeight, turned by
     * rotation degrees and flipped as asked, is drawn into outputWidth x outputHeight: whole and
     * centred for CENTER_INSIDE, filling the output and cut for CENTER_CROP.
     */
    public static void adjustScaling(ScaleType scaleType, int outputWidth, int outputHeight, int imageWidth,
                                     int imageHeight, int rotation, boolean flipHorizontal, boolean flipVertical,
                                     FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // At 90 or 270 the picture lies sideways, so its width and height swap before fitting.
        if (rotation % 180 != 0) {
            int swap = imageWidth;
            imageWidth = imageHeight;
            imageHeight = swap;
        }
        // The larger factor makes the picture cover the output. 1000x500 into 500x500 gives
        // factors 0.5 and 1, so 1; ratioWidth becomes 2 and ratioHeight 1.
        float ratioMax = Math.max(outputWidth / (float) imageWidth, outputHeight / (float) imageHeight);
        float ratioWidth = Math.round(imageWidth * ratioMax) / (float) outputWidth;
        float ratioHeight = Math.round(imageHeight * ratioMax) / (float) outputHeight;

        // Copies, so the shared CUBE and TEXTURE tables are never changed.
        float[] cube = CUBE.clone();
        // Maps any multiple of 90, negatives included, to 0..3: -90 gives (-1 % 4 + 4) % 4 = 3.
        float[] texture = TEXTURE[(rotation / 90 % 4 + 4) % 4].clone();
        for (int n = 0; n < 8; n += 2) {
            if (flipHorizontal) texture[n] = 1f - texture[n];
            if (flipVertical) texture[n + 1] = 1f - texture[n + 1];
            if (scaleType == ScaleType.CENTER_CROP) {
                // Moves each texture edge in by half the overflow. With ratioWidth 2 the edges go
                // to 0.25 and 0.75.
                texture[n] = crop(texture[n], (1f - 1f / ratioWidth) / 2f);
                texture[n + 1] = crop(texture[n + 1], (1f - 1f / ratioHeight) / 2f);
            } else {
                cube[n] /= ratioHeight;
                cube[n + 1] /= ratioWidth;
            }
        }
        cubeBuffer.clear();
        // Rewinds to 0 so readers start at the first coordinate.
        cubeBuffer.put(cube).position(0);
        textureBuffer.clear();
        textureBuffer.put(texture).position(0);
    }

    public static float crop(float coordinate, float distance) {
        // Coordinates here are only 0 or 1, so 0 moves in to distance and 1 moves to 1 - distance.
        return coordinate == 0f ? distance : 1f - distance;
    }
}

/*
 * Image view that draws a crop frame over a picture and can compute the same frame at any
 * resolution. Pictures arrive through showBitmap, which keeps the unturned bitmap and displays it
 * turned by the accumulated rotation. frameFor serves both onDraw, which maps the frame into view
 * pixels, and CropRequest, which cuts it from a full-size decode, so the preview and the result
 * stay in step. Changing the ratio or the rotation clears initialFrame and redraws.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.cropviewcatanh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

import unnamed.CropRequest;
import unnamed.LoadRequest;
import unnamed.SaveRequest;

/**
 * Shows a picture with a crop frame. The frame is the largest rectangle of the chosen ratio,
 * centred on the (rotated) picture; crop cuts that frame out of the full-size source.
 */
public class CropImageView extends ImageView {

    public enum CropMode {FIT_IMAGE, RATIO_16_9, FREE}

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /** Frame ratio; 0 means the whole picture (fit or free). */
    public int ratioWidth = 0;
    public int ratioHeight = 0;
    /**
     * Degrees clockwise, kept in 0..359 and always a multiple of 90.
     */
    public int rotation = 0;
    /** A frame in the source picture's pixels, kept until the mode or rotation changes. */
    public RectF initialFrame;
    /**
     * Width of the undecoded source from the bounds pass in decode; it is the scale base for
     * initialFrame.
     */
    public int sourceWidth;
    /**
     * The unturned bitmap, so each rotation starts from the original instead of stacking turns.
     */
    public Bitmap shownBitmap;
    public final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        if (mode == CropMode.RATIO_16_9) {
            setCustomRatio(16, 9);
        } else {
            // FIT_IMAGE and FREE both mean the whole picture.
            setCustomRatio(0, 0);
        }
    }

    public void setCustomRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        initialFrame = null;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        // Adding 360 keeps the result non-negative: from 0, a -90 turn gives (0 - 90 + 360) % 360
        // = 270.
        rotation = (rotation + degrees.degrees + 360) % 360;
        initialFrame = null;
        if (shownBitmap != null) {
            showBitmap(shownBitmap);
        }
    }

    /** Called on the main thread with the decoded picture. */
    public void showBitmap(Bitmap bitmap) {
        shownBitmap = bitmap;
        setImageBitmap(rotate(bitmap, rotation));
    }

    /** The frame in the coordinates of a rotated picture of the given size. */
    public RectF frameFor(int width, int height) {
        if (initialFrame != null) {
            RectF frame = new RectF(initialFrame);
            Matrix scale = new Matrix();
            // Both axes are scaled by the width ratio; a frame stored against a 4000-wide source,
            // drawn on a 1000-wide picture, shrinks by 0.25.
            scale.setScale(width / (float) sourceWidth, width / (float) sourceWidth);
            scale.mapRect(frame);
            return frame;
        }
        float frameWidth = width;
        float frameHeight = height;
        // Finds the largest box of the ratio inside width x height. For 1000 x 400 at 16:9, the
        // height of 562.5 overflows, so the height becomes 400 and the width 711.1, centred at
        // left 144.4, top 0.
        if (ratioWidth > 0 && ratioHeight > 0) {
            frameHeight = width * ratioHeight / (float) ratioWidth;
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = height * ratioWidth / (float) ratioHeight;
            }
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF frame = frameFor(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        // The image matrix maps drawable pixels into the content area, which starts after the
        // padding, hence the offset.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(this, uri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(getContext(), bitmap);
    }

    /** Decodes the picture at uri, sampled down so that its longer side is at most maxSide. */
    public Bitmap decode(Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        sourceWidth = options.outWidth;
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves the longer side at least
        // maxSide. A 4000-pixel side with maxSide 1000 gives sample 4, a 1000-pixel side.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // A multiple of 360 returns the same bitmap without a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

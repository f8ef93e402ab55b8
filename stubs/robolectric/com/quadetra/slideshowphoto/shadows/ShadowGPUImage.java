package com.quadetra.slideshowphoto.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the GPU under Robolectric: GPUImage needs a GL context that Robolectric does not
 * have, so it is told GL ES 2 is there and hands back the loaded picture unfiltered.
 */
@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {
  @RealObject private GPUImage realGpuImage;

  /** Shadows the private GPUImage.supportsOpenGLES2(Context). */
  @Implementation
  protected boolean supportsOpenGLES2(Context context) {
    return true;
  }

  /** The real one waits for a GL thread that never draws; return the loaded bitmap unfiltered. */
  @Implementation
  protected Bitmap getBitmapWithFilterApplied() {
    // Unlike GPUImage, this gives back the bitmap it holds, not a new one.
    return ReflectionHelpers.getField(realGpuImage, "currentBitmap");
  }
}

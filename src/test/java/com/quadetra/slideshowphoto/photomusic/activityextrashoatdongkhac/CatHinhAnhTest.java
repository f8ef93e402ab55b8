/*
 * Robolectric tests of the crop screen CatHinhAnh with native graphics, so the saved crop's pixels
 * can be read. The crop helper starts the screen on a 600x400 JPEG made in setUp, taps ratio and
 * rotate buttons, presses Done and checks the saved file and its result extras; another test
 * checks the screen closes at once when given no picture.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.standins.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.AppStorage;
import unnamed.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatHinhAnhTest {
    File picture;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.register();
        picture = TestSupport.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "source.jpg", 600, 400);
    }

    /** Starts the crop screen on the picture, taps the buttons, then Done; returns the saved file. */
    Bitmap crop(int... buttons) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatHinhAnh.class)
                .putExtra("image", picture.getPath());
        final CatHinhAnh activity = Robolectric.buildActivity(CatHinhAnh.class, intent).setup().get();
        // The picture loads asynchronously, so the test waits for a drawable before checking its
        // unturned 600-pixel width.
        TestSupport.waitFor(() -> activity.cropImageView.getDrawable() != null);
        assertEquals(600, activity.cropImageView.getDrawable().getIntrinsicWidth());
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        // the view shows the picture turned as it will be cropped
        int turns = activity.cropImageView.rotation / 90 % 2;
        // One right turn gives rotation 90, and 90 / 90 % 2 = 1, so the drawable must be 400 wide;
        // 0 or 180 gives 0 and 600.
        assertEquals(turns == 0 ? 600 : 400, activity.cropImageView.getDrawable().getIntrinsicWidth());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The save after Done completes asynchronously, so the test waits for the finish before
        // reading the result.
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        File saved = new File(result.getStringExtra("image"));
        assertEquals(AppStorage.tempCropDir, saved.getParentFile());
        // The name must be "temp", eight digits, an underscore, six digits and ".jpeg".
        assertTrue(saved.getName().matches("temp\\d{8}_\\d{6}\\.jpeg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // Both extras are decimal strings and must match the decoded file's size.
        assertEquals("" + bitmap.getWidth(), result.getStringExtra("myImageWight"));
        assertEquals("" + bitmap.getHeight(), result.getStringExtra("myImageHight"));
        return bitmap;
    }

    @Test
    public void cropsToTheChosenRatioAndRotation() throws Exception {
        // 16:9 on 600x400 keeps the full width: 600 * 9 / 16 = 337.5, saved as 337 rows.
        Bitmap wide = crop(R.id.button16_9);
        assertEquals(600, wide.getWidth());
        assertEquals(337, wide.getHeight());

        // The left and right turns cancel out, so 3:2 covers the whole 600x400 picture.
        Bitmap threeByTwo = crop(R.id.buttonFree, R.id.buttonRotateLeft, R.id.buttonRotateRight, R.id.button3_2);
        assertEquals(600, threeByTwo.getWidth());
        assertEquals(400, threeByTwo.getHeight());

        // Fit image with one right turn gives the whole picture turned to 400x600.
        Bitmap turned = crop(R.id.buttonFitImage, R.id.buttonRotateRight);
        // At x 200, y 100 lies in the top half and y 500 in the bottom half of the 600 rows; the
        // colour thresholds leave room for JPEG drift.
        assertEquals(400, turned.getWidth());
        assertEquals(600, turned.getHeight());
        // the red left half is now on top, the blue right half at the bottom
        assertTrue(Color.red(turned.getPixel(200, 100)) > 200 && Color.blue(turned.getPixel(200, 100)) < 60);
        assertTrue(Color.blue(turned.getPixel(200, 500)) > 200 && Color.red(turned.getPixel(200, 500)) < 60);
    }

    @Test
    public void finishesAtOnceWithoutAPicture() {
        // Without an "image" extra the screen finishes during setup; destroy then runs the rest of
        // its lifecycle.
        ActivityController<CatHinhAnh> controller = Robolectric.buildActivity(CatHinhAnh.class).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}

package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the Robolectric tests. */
public final class TestSupport {

    /** Runs the main looper until the condition holds, letting background threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline of 20 s, checked on every pass. Each pass drains the main looper,
        // then sleeps 10 ms so background threads can make progress.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A new row of the media store stand-in for the file, as the gallery hands it back. */
    public static Intent galleryPick(Context context, File file) {
        ContentValues row = new ContentValues();
        // The DATA column carries the file path. The returned intent's data is the new row's uri,
        // which is the shape a gallery result takes.
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        return new Intent().setData(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
    }

    /** A JPEG whose left half is red and right half blue. */
    public static File jpeg(File dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // Blue starts at the horizontal midpoint. For a width of 300, columns 150 to 299 are blue.
        canvas.drawRect(width / 2f, 0, width, height, paint);
        // Creates the directory so callers may pass one that does not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, so decoded colours are close to pure red and blue but
            // not exact.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

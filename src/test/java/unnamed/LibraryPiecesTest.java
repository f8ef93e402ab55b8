/*
 * Robolectric tests for three library pieces, sharing the heard list as a log of callbacks.
 * FilterAdapter, with the selection held by FilterManager, is checked for row names, thumbnails,
 * the highlight and tap callbacks. TransformFilter is checked for the vertex and texture buffers
 * it fits to a picture and for draw results before and after init. ImageSizeWaiter is checked for
 * loading an image at a view's laid-out size once the view draws, while a cancelled waiter loads
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.helper.MagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Object> heard = new ArrayList<>();

    /**
     * Idling first lets pending layout and binding finish, so the holder for the position exists.
     */
    FilterAdapter.FilterViewHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (FilterAdapter.FilterViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void filterAdapterHighlightsTheCurrentFilterAndReportsTaps() {
        // HEART is set only while the adapter is built; row 2 stays highlighted after the reset to
        // NONE, so the adapter takes the selection at construction.
        FilterManager.getInstance().filterType = MagicFilterType.HEART;
        FilterAdapter adapter = new FilterAdapter(activity);
        FilterManager.getInstance().filterType = MagicFilterType.NONE;
        adapter.setOnFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(MagicFilterType type) {
                heard.add(type);
            }

            @Override
            public void onFilterIndexChanged(int index) {
                heard.add(index);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        String[] names = {"None", "Adore", "Heart", "Perfume", "Responsible"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) row(list, i).thumbName).getText().toString());
            assertNotNull(row(list, i).thumbImage.getDrawable());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row(list, i).selectedFrame.getVisibility());
        }
        // The highlighted row's background is the Heart filter's color resource.
        assertEquals(activity.getColor(R.color.filter_color_heart),
                ((android.graphics.drawable.ColorDrawable) row(list, 2).selectedBackground.getBackground()).getColor());

        // The first tap moves the highlight from row 2 to row 4; over both taps on the same row
        // the listener hears one type and one index.
        row(list, 4).itemView.performClick();
        assertEquals(View.GONE, row(list, 2).selectedFrame.getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).selectedFrame.getVisibility());
        row(list, 4).itemView.performClick();
        assertEquals(List.of(MagicFilterType.RESPONSIBLE, 4), heard);
    }

    /**
     * Rewinds to 0, copies the eight floats, and rewinds again so the buffer is left where the
     * filter starts reading.
     */
    static float[] read(FloatBuffer buffer) {
        float[] values = new float[8];
        buffer.position(0);
        buffer.get(values).position(0);
        return values;
    }

    @Test
    public void transformFilterFitsItsPictureOnceAndDrawsOnlyWhenInitialised() {
        assertTrue(ShaderLoader.readShader(activity, R.raw.photomovie_default_vertex).contains("textureTransform"));
        TransformFilter filter = new TransformFilter(activity);
        // A 200x100 input has aspect 2, so in a 100x100 output it spans the full width and y runs
        // from -0.5 to 0.5.
        filter.inputWidth = 200;
        filter.inputHeight = 100;
        filter.adjustSize(100, 100);
        // a 2:1 picture inside a square: full width, half height, turned upside down for GL
        float[] cube = {-1f, -0.5f, 1f, -0.5f, -1f, 0.5f, 1f, 0.5f};
        float[] texture = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
        assertArrayEquals(cube, read(filter.cubeBuffer), 1e-6f);
        assertArrayEquals(texture, read(filter.textureBuffer), 1e-6f);
        // A later adjustSize to 50x400 leaves the cube as first fitted.
        filter.adjustSize(50, 400);
        assertArrayEquals(cube, read(filter.cubeBuffer), 1e-6f);

        filter.setTextureTransform(new float[16]);
        // Before init, draw returns -1; after init it returns 1, even for texture id -1.
        assertEquals(-1, filter.draw(filter.createTexture(), filter.cubeBuffer, filter.textureBuffer));
        filter.init();
        assertEquals(1, filter.draw(filter.createTexture(), filter.cubeBuffer, filter.textureBuffer));
        assertEquals(1, filter.draw(-1, filter.cubeBuffer, filter.textureBuffer));
    }

    @Test
    public void imageSizeWaiterLoadsAtTheViewsSizeOnceLaidOutUnlessCancelled() throws Exception {
        String path = TestSupport.jpeg(activity.getCacheDir(), "w.jpg", 400, 300).getPath();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView view = new ImageView(activity);
        ImageView cancelledView = new ImageView(activity);
        // Both views get a fixed 120x90 size, and the image is 400x300.
        root.addView(view, new FrameLayout.LayoutParams(120, 90));
        root.addView(cancelledView, new FrameLayout.LayoutParams(120, 90));
        ImageCallback callback = new ImageCallback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onError(Exception e) {
                heard.add(e);
            }
        };
        ImageLoadRequest request = new ImageLoadRequest(path);
        new ImageSizeWaiter(request, view, callback);
        // This waiter is cancelled before any pre-draw, so its view never gets a drawable.
        new ImageSizeWaiter(new ImageLoadRequest(path), cancelledView, callback).cancel();

        // Pre-draw alone does not set the drawable; the load finishes only after the main looper
        // idles.
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertNull(view.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();
        // The request's target size is taken from the laid-out view, 120x90.
        assertEquals(120, request.targetWidth);
        assertEquals(90, request.targetHeight);
        assertNotNull(view.getDrawable());
        assertNull(cancelledView.getDrawable());
        // Only the waiter that was not cancelled calls back, once, with success.
        assertEquals(List.of("success"), heard);
    }
}

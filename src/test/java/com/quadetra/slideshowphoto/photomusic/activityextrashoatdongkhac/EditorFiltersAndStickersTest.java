/*
 * Robolectric tests of the editor's filter and sticker panels, each on a 300x200 picture opened
 * with ChinhSuaHinhAnhTest.openPhoto. A local sticker server over stubs/stickers runs for each
 * test, with StickerData.serverAddress pointed at it, and is stopped afterwards. The tests walk
 * from pack or category grids into item grids and back, check which tone curve a filter tap
 * applies, how sticker taps add views, and that no request goes out without a network.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.Manifest;
import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.TwoWayGridView;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi.StickerImageView;
import com.quadetra.slideshowphoto.standins.MediaStoreStandIn;
import com.quadetra.slideshowphoto.standins.StickerServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import unnamed.StickerData;
import unnamed.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFiltersAndStickersTest {
    StickerServerStandIn server;
    ChinhSuaHinhAnh editor;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.register();
        server = new StickerServerStandIn(new File("stubs/stickers"));
        // serverAddress is static, so every StickerDownloadTask in the test goes to this server.
        StickerData.serverAddress = server.address();
        editor = ChinhSuaHinhAnhTest.openPhoto(TestSupport.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg", 300, 200));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View item(TwoWayGridView grid, int position) {
        // Cells are read straight from the grid's strip, the position used as the child index.
        return grid.strip.getChildAt(position);
    }

    /** The composite curve's middle output level, as the .acv asset gives it and as the filter holds it. */
    float curveMiddle(String asset) throws Exception {
        try (DataInputStream in = new DataInputStream(editor.getAssets().open(asset))) {
            in.skipBytes(10);
            // Reads the big-endian 16-bit value after the first 10 bytes and maps 0..255 onto
            // 0..1, so 128 gives about 0.502.
            return in.readShort() / 255f;
        }
    }

    @Test
    public void filterPacksOpenTheirFiltersAndATapAppliesThatCurve() throws Exception {
        editor.findViewById(R.id.button_add_filter).performClick();
        assertEquals(View.VISIBLE, editor.filterRoot.getVisibility());
        // Eight filter packs; the last one must have its thumbnail drawable.
        assertEquals(8, editor.filterCategoryGrid.strip.getChildCount());
        assertTrue(((ImageView) item(editor.filterCategoryGrid, 7)).getDrawable() != null);

        // Pack position 2 opens its 10 filters in place of the pack grid.
        item(editor.filterCategoryGrid, 2).performClick();
        assertEquals(View.GONE, editor.filterCategoryGrid.getVisibility());
        assertEquals(10, editor.filterGrid.strip.getChildCount());

        // Positions count from 0 while asset names count from 1: pack 2 with filter 3 gives
        // pack3_4.acv, filter 1 gives pack3_2.acv.
        item(editor.filterGrid, 3).performClick();
        GPUImageFilter first = editor.gpuImageView.getFilter();
        // Point 1 of rgbCompositeControlPoints, read by reflection, holds the middle level
        // compared with the asset.
        PointF[] points = ReflectionHelpers.getField(first, "rgbCompositeControlPoints");
        assertEquals(curveMiddle("filter/filteracv/pack3_4.acv"), points[1].y, 1e-6);

        item(editor.filterGrid, 1).performClick();
        GPUImageFilter second = editor.gpuImageView.getFilter();
        // Each filter tap sets a new GPUImageToneCurveFilter on the view.
        assertNotSame(first, second);
        assertTrue(second instanceof GPUImageToneCurveFilter);
        points = ReflectionHelpers.getField(second, "rgbCompositeControlPoints");
        assertEquals(curveMiddle("filter/filteracv/pack3_2.acv"), points[1].y, 1e-6);

        // The back icon steps up one level: filters to packs, then packs to the control panel.
        editor.backFilterIcon.performClick();
        assertEquals(View.VISIBLE, editor.filterCategoryGrid.getVisibility());
        assertEquals(View.GONE, editor.filterGrid.getVisibility());
        editor.backFilterIcon.performClick();
        assertEquals(View.VISIBLE, editor.controlRoot.getVisibility());
        assertEquals(View.GONE, editor.filterRoot.getVisibility());
    }

    @Test
    public void stickerCategoryFetchesItsStickersAndATapAddsOne() throws Exception {
        editor.findViewById(R.id.button_add_sticker).performClick();
        // One category cell per entry of StickerData.categoryThumbs.
        assertEquals(StickerData.categoryThumbs.length, editor.categoryGrid.strip.getChildCount());

        item(editor.categoryGrid, 1).performClick();
        // The download runs in the background, so the test waits until the item grid shows.
        TestSupport.waitFor(() -> editor.itemGrid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, editor.categoryGrid.getVisibility());
        // One sticker cell per file in the category's folder on the server.
        assertEquals(new File("stubs/stickers/1").list().length, editor.itemGrid.strip.getChildCount());

        item(editor.itemGrid, 0).performClick();
        item(editor.itemGrid, 2).performClick();
        // Each tap adds one StickerImageView, in tap order.
        assertEquals(2, editor.stickerLayout.getChildCount());
        StickerImageView first = (StickerImageView) editor.stickerLayout.getChildAt(0);
        StickerImageView second = (StickerImageView) editor.stickerLayout.getChildAt(1);
        // Sticker images load asynchronously, so the test waits for both.
        TestSupport.waitFor(() -> first.imageView.getDrawable() != null && second.imageView.getDrawable() != null);

        second.performClick();
        // Only the sticker tapped last keeps its controls shown.
        first.performClick();
        assertTrue(first.isControlItemsShown());
        assertFalse(second.isControlItemsShown());

        editor.backStickerIcon.performClick();
        assertEquals(View.VISIBLE, editor.categoryGrid.getVisibility());
        editor.backStickerIcon.performClick();
        assertEquals(View.GONE, editor.stickerRoot.getVisibility());
        assertEquals(View.VISIBLE, editor.controlRoot.getVisibility());
    }

    @Test
    public void withoutNetworkACategoryTapOnlySaysSo() {
        ConnectivityManager manager = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network NetworkUtils reports false.
        shadowOf(manager).setActiveNetworkInfo(null);
        editor.findViewById(R.id.button_add_sticker).performClick();
        item(editor.categoryGrid, 1).performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // The server saw no request at all, and the category grid stays in place.
        assertEquals(0, server.requests.get());
        assertEquals(View.VISIBLE, editor.categoryGrid.getVisibility());
    }
}

/*
 * Robolectric tests for the image-picking screen ChonAnhLamVideo. setUp grants storage permission,
 * registers MediaStoreStandIn and builds the activity through its lifecycle, keeping the
 * controller so tests can pause and resume it. addFromGallery feeds pictures in through the add
 * button and the gallery-pick result, and cell reads the grid's holders. The first test checks
 * which grid cells and remove buttons show, and the minimum of three images kept in edit mode. The
 * second test runs the edit round trip through ChinhSuaHinhAnh and checks that the edited file
 * takes the middle slot.
 */
package com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac.ChinhSuaHinhAnh;
import com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac.ChinhSuaHinhAnhTest;
import com.quadetra.slideshowphoto.standins.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppStorage;
import unnamed.SelectedImageAdapter;
import unnamed.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChonAnhLamVideoTest {
    ActivityController<ChonAnhLamVideo> controller;
    ChonAnhLamVideo launcher;
    RecyclerView grid;

    @Before
    public void setUp() {
        // The permission is granted before the activity is built below, so it is already held when
        // the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.register();
        // setup() takes the activity through create, start, resume and first layout, so the grid
        // can be looked up at once.
        controller = Robolectric.buildActivity(ChonAnhLamVideo.class).setup();
        launcher = controller.get();
        grid = launcher.findViewById(R.id.recyclerSelected);
    }

    /**
     * For each picture this writes a 300x200 JPEG named pick<i>.jpg, clicks add, checks that
     * ACTION_PICK was launched for a result, and answers RESULT_OK with a media-store row URI for
     * the file; separate calls reuse the same names, so pick0.jpg is overwritten. Idling at the
     * end lets queued grid updates apply before callers read cells.
     */
    void addFromGallery(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            File picture = TestSupport.jpeg(launcher.getCacheDir(), "pick" + i + ".jpg", 300, 200);
            launcher.findViewById(R.id.buttonAddImage).performClick();
            // Each click launches one activity for a result, and this pops it, so clicks and pops
            // stay paired.
            ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, TestSupport.galleryPick(launcher, picture));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null when nothing is bound at that position, so
     * callers need the grid laid out and idled.
     */
    SelectedImageAdapter.ThumbViewHolder cell(int position) {
        return (SelectedImageAdapter.ThumbViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void gridShowsTheSelectionAndRemovalKeepsAtLeastThreeInEditMode() throws Exception {
        addFromGallery(3);
        assertEquals(3, launcher.application.getSelectedImages().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, cell(i).rootView.getVisibility());
            assertEquals(View.VISIBLE, cell(i).removeView.getVisibility());
        }
        // With three images a holder still exists at position 3 but its root is invisible, so the
        // grid lays out empty slots past the selection.
        assertEquals(View.INVISIBLE, cell(3).rootView.getVisibility());

        // Outside edit mode, removal may go below three: 3 images become 2 and position 2 turns
        // into an empty slot.
        cell(0).removeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.application.getSelectedImages().size());
        assertEquals(View.INVISIBLE, cell(2).rootView.getVisibility());

        // In edit mode, adding one image brings the count back to 3, and every remove button is
        // hidden.
        launcher.isEditMode = true;
        addFromGallery(1);
        assertEquals(View.GONE, cell(0).removeView.getVisibility());

        // A fourth image shows the remove buttons again; removing one brings the count to 3, which
        // hides them and shows the toast.
        addFromGallery(1);
        assertEquals(View.VISIBLE, cell(0).removeView.getVisibility());
        cell(3).removeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, launcher.application.getSelectedImages().size());
        assertEquals(View.GONE, cell(0).removeView.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("At least 3 images"));
    }

    @Test
    public void editRoundTripPutsTheEditedImageIntoTheGrid() throws Exception {
        addFromGallery(3);
        String first = launcher.application.getSelectedImages().get(0).imagePath;
        String last = launcher.application.getSelectedImages().get(2).imagePath;
        // selectedPosition picks which image the edit button sends; it reaches the intent as the
        // string "1".
        launcher.application.selectedPosition = 1;
        launcher.findViewById(R.id.buttonEditImage).performClick();
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        assertEquals("video", edit.getStringExtra("value"));
        assertEquals("1", edit.getStringExtra("pos"));
        assertEquals(launcher.application.getSelectedImages().get(1).imagePath, edit.getStringExtra("image"));

        // The launcher is paused while the editor runs and resumed after it finishes; the grid
        // checks come only after resume and an idle.
        controller.pause();
        ChinhSuaHinhAnh editor = Robolectric.buildActivity(ChinhSuaHinhAnh.class, edit).setup().get();
        // waitFor lets background work finish until the editor shows its image, then until done
        // makes it finish.
        TestSupport.waitFor(() -> ChinhSuaHinhAnhTest.shown(editor) != null);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        TestSupport.waitFor(editor::isFinishing);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The edited copy is a decodable temp_<digits>.jpg in photoEditorDir, placed at index 1
        // while indexes 0 and 2 keep their paths.
        String edited = launcher.adapter.getItem(1).imagePath;
        assertEquals(AppStorage.photoEditorDir, new File(edited).getParentFile());
        assertTrue(new File(edited).getName().matches("temp_\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(edited));
        assertEquals(first, launcher.adapter.getItem(0).imagePath);
        assertEquals(last, launcher.adapter.getItem(2).imagePath);
        // The thumbnail loads asynchronously, so the check waits for its drawable.
        TestSupport.waitFor(() -> ((ImageView) cell(1).thumbView).getDrawable() != null);

        // The photo-editor button opens the same editor but with value "photo" rather than the
        // edit button's "video".
        launcher.findViewById(R.id.buttonPhotoEditor).performClick();
        Intent photo = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChinhSuaHinhAnh.class.getName(), photo.getComponent().getClassName());
        assertEquals("photo", photo.getStringExtra("value"));
    }
}

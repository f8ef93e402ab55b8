/*
 * Robolectric tests of the photo editor ChinhSuaHinhAnh, each opening it in photo mode on a
 * 900x600 JPEG handed back as a gallery pick. They cover how the picture is scaled, text stickers
 * added through ThemChuVaoAnh, the crop round trip through CatHinhAnh, and saving with its confirm
 * dialog, failure path, output file, broadcast and gallery screen. openPhoto and addText are
 * static so other editor tests reuse them.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi.StickerTextView;
import com.quadetra.slideshowphoto.standins.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import unnamed.AppStorage;
import unnamed.DisplayInfo;
import unnamed.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChinhSuaHinhAnhTest {
    File picture;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.register();
        picture = TestSupport.jpeg(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg", 900, 600);
        // Emptying the save folder first lets the save test expect exactly one file.
        AppStorage.deleteRecursively(AppStorage.photoEditorDir);
    }

    public static Bitmap shown(ChinhSuaHinhAnh editor) {
        // The bitmap GPUImage shows is read from its currentBitmap field by reflection.
        return ReflectionHelpers.getField(editor.gpuImageView.getGPUImage(), "currentBitmap");
    }

    /** Starts the photo editor in photo mode and hands the gallery pick back. */
    public static ChinhSuaHinhAnh openPhoto(File file) {
        // The "value" extra "photo" makes the editor ask for a picture at once, so the next
        // activity started for a result must be an ACTION_PICK.
        ChinhSuaHinhAnh editor = Robolectric.buildActivity(ChinhSuaHinhAnh.class,
                new Intent(RuntimeEnvironment.getApplication(), ChinhSuaHinhAnh.class).putExtra("value", "photo")).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file is handed back as if the gallery had answered the pick intent.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, TestSupport.galleryPick(editor, file));
        return editor;
    }

    /** Runs the text screen as the Text button opens it and hands its result back. */
    public static StickerTextView addText(ChinhSuaHinhAnh editor, String text) {
        editor.findViewById(R.id.button_add_text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is built from the exact intent the editor started, so it sees the same
        // extras.
        ThemChuVaoAnh screen = Robolectric.buildActivity(ThemChuVaoAnh.class, started.intent).setup().get();
        screen.editText.setText(text);
        screen.findViewById(R.id.buttonDone).performClick();
        assertTrue(screen.isFinishing());
        // The screen's own result code and intent are forwarded to the editor; the new sticker is
        // then the last child of textLayout.
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return (StickerTextView) editor.textLayout.getChildAt(editor.textLayout.getChildCount() - 1);
    }

    @Test
    public void photoModeShowsThePickedPictureAtScreenWidthAndIgnoresACancelledPick() {
        ChinhSuaHinhAnh editor = openPhoto(picture);
        Bitmap bitmap = shown(editor);
        // The picture is scaled to screen width keeping its aspect: with screenWidth 1080 the
        // height is 1080 * 600 / 900 = 720.
        assertEquals(DisplayInfo.screenWidth, bitmap.getWidth());
        assertEquals(DisplayInfo.screenWidth * 600 / 900, bitmap.getHeight());

        editor.findViewById(R.id.button_add_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled pick with no data must leave the same bitmap shown.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(bitmap, shown(editor));
    }

    @Test
    public void textStickersGetTheirOwnIdsAndATapShowsOnlyTheTappedControls() {
        ChinhSuaHinhAnh editor = openPhoto(picture);
        StickerTextView first = addText(editor, "Hello");
        StickerTextView second = addText(editor, "World");
        assertEquals("Hello", first.getText());
        assertEquals(2, editor.textLayout.getChildCount());
        // Each text sticker gets its own view id.
        assertNotEquals(first.getId(), second.getId());

        // A tap shows that sticker's controls; tapping the other one hides them again.
        second.performClick();
        assertTrue(second.isControlItemsShown());
        first.performClick();
        assertTrue(first.isControlItemsShown());
        assertFalse(second.isControlItemsShown());
    }

    @Test
    public void cropResultResizesTheFrameAndShowsTheCroppedFile() throws Exception {
        ChinhSuaHinhAnh editor = openPhoto(picture);
        Bitmap before = shown(editor);
        editor.findViewById(R.id.button_crop).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The crop screen gets the source file's path in the "image" extra.
        assertEquals(picture.getPath(), started.intent.getStringExtra("image"));

        CatHinhAnh crop = Robolectric.buildActivity(CatHinhAnh.class, started.intent).setup().get();
        TestSupport.waitFor(() -> crop.cropImageView.getDrawable() != null);
        crop.findViewById(R.id.button16_9).performClick();
        shadowOf(crop).clickMenuItem(R.id.action_done);
        TestSupport.waitFor(crop::isFinishing);
        shadowOf(editor).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        assertEquals(DisplayInfo.screenWidth, editor.fullImageLayout.getLayoutParams().width);
        // 16:9 of 900x600 saves 900x506 (900 * 9 / 16 = 506.25); the frame becomes screenWidth *
        // 506 / 900 - 1, e.g. 1080 gives 607 - 1 = 606.
        assertEquals(DisplayInfo.screenWidth * 506 / 900 - 1, editor.fullImageLayout.getLayoutParams().height);
        // The cropped file is decoded asynchronously, so the test waits for a different, non-null
        // bitmap.
        TestSupport.waitFor(() -> shown(editor) != before && shown(editor) != null);
        Bitmap cropped = shown(editor);
        // Only the ratio is checked, within 0.05 of 16/9.
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.05f);
    }

    @Test
    public void saveAsksFirstThenWritesThePhotoWithItsTextAndOpensTheGallery() throws Exception {
        ChinhSuaHinhAnh editor = openPhoto(picture);
        StickerTextView sticker = addText(editor, "Hello");
        // Tapping shows the sticker's controls, which the save is later checked to hide.
        sticker.performClick();

        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Done opens a confirm dialog whose message names the save folder.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains(AppStorage.photoEditorDir.getAbsolutePath()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the negative button posted before checking that
        // nothing was written.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AppStorage.photoEditorDir.exists() && AppStorage.photoEditorDir.list().length > 0);

        // a file where the save folder goes: the save fails with a message and the editor stays
        assertTrue(AppStorage.photoEditorDir.createNewFile());
        // With a plain file in place of the folder, confirming the save fails.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the exception's class.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
        assertFalse(editor.isFinishing());
        // Removing the file lets the third attempt create the folder.
        assertTrue(AppStorage.photoEditorDir.delete());

        shadowOf(editor).clickMenuItem(R.id.action_done);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the save runs asynchronously and the editor finishes once it is done.
        TestSupport.waitFor(editor::isFinishing);

        // The save leaves the sticker's controls hidden.
        assertFalse(sticker.isControlItemsShown());
        File[] saved = AppStorage.photoEditorDir.listFiles();
        assertEquals(1, saved.length);
        // The name must be "IMG_", digits, then ".jpg".
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The photo is as wide as the layout it was drawn from.
        assertEquals(editor.fullImageLayout.getWidth(), photo.getWidth());
        // A quarter across and half down falls in the source picture's red left half.
        int red = photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2);
        assertTrue(Color.red(red) > 200 && Color.blue(red) < 60);
        int white = 0;
        // The loop scans a sticker-sized box at the photo's top-left and counts near-white pixels,
        // every channel above 230; more than 20 such pixels counts as drawn text.
        for (int x = 0; x < sticker.getWidth(); x++) {
            for (int y = 0; y < sticker.getHeight(); y++) {
                int pixel = photo.getPixel(x, y);
                if (Color.red(pixel) > 230 && Color.green(pixel) > 230 && Color.blue(pixel) > 230) white++;
            }
        }
        assertTrue("the text is drawn into the photo", white > 20);
        // The first broadcast the app sent carries the saved file's Uri.
        assertEquals(Uri.fromFile(saved[0]), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());

        // Finishing starts the gallery screen ThuVienHinhAnhXemLai.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ThuVienHinhAnhXemLai.class.getName(), next.getComponent().getClassName());
        ThuVienHinhAnhXemLai gallery = Robolectric.buildActivity(ThuVienHinhAnhXemLai.class, next).setup().get();
        // Its grid has one child, tagged with the saved file.
        assertEquals(1, gallery.galleryList.getChildCount());
        assertEquals(saved[0], gallery.galleryList.getChildAt(0).getTag());
    }
}

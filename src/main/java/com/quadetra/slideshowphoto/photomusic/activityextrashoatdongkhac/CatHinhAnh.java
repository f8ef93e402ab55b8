/*
 * Crops one image chosen by the caller and hands the saved result back through the activity
 * result. onCreate reads a file path from the "image" extra, asks for storage write permission,
 * and loads the file into the crop view. The user then picks a ratio or rotates the image. The
 * done menu item crops on a background scheduler, saves into a timestamped file registered with
 * MediaStore, and returns that path and the bitmap size. The fields sourceUri, tempFilePath,
 * outputWidth and outputHeight carry data between these steps, and a Handler toggles the progress
 * overlay on the main thread.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.cropviewcatanh.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import unnamed.AdManager;
import unnamed.AppStorage;
import unnamed.CropLogger;
import unnamed.FontUtils;
import unnamed.LoadRequest;
import unnamed.NewThreadScheduler;
import unnamed.PermissionRequester;
import unnamed.SaveRequest;

public class CatHinhAnh extends AppCompatActivity {

    public Toolbar toolbar;
    public CropImageView cropImageView;
    /**
     * Kept so anonymous Rx callbacks can pass the activity, where a bare this would mean the
     * callback object.
     */
    public Activity activity = this;
    /**
     * Holds the load and crop subscriptions so onDestroy can cancel whichever is still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until the first done press, then holds the latest crop-and-save subscription so a
     * repeat press can tell whether that run has ended.
     */
    public Disposable cropping = null;
    public AdManager adHelper;
    /**
     * Sets both the SaveRequest encoding and, through getFormatExtension, the file name and MIME
     * type; with JPEG these are ".jpeg" and "image/jpeg".
     */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public LinearLayout progressLayout;
    public String imagePath;
    /**
     * Passed as the initial frame of the load request; nothing shown here assigns it, so it stays
     * null.
     */
    public RectF cropRect = null;

    /**
     * Static, so every instance shares it and the last save to run insertImageUri decides what
     * getTempFilePath returns.
     */
    public static String tempFilePath;

    public Uri sourceUri = null;
    /**
     * Filled from the cropped bitmap inside the crop chain, because the final subscriber only
     * receives the saved Uri.
     */
    public int outputWidth = 0;
    public int outputHeight = 0;
    public Handler handler = null;

    public static String getTempFilePath(){
        return tempFilePath;
    }

    /**
     * Creates the folder on first use; if it cannot be written, the empty return makes
     * insertImageUri build a path of the form "/temp<stamp>.jpeg".
     */
    public static String getOutputDirectory() {
        File folder = new File(AppStorage.tempCropDir.getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.canWrite() ? folder.getPath() : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_crop_photo);

        initViews();
        initAds();

        initHandler();

        // LOAD IMAGE FROM INTENT
        if(getIntent().hasExtra("image")){
            imagePath= getIntent().getStringExtra("image");
            // The path is wrapped as a file Uri; loadSourceImage stores it again, and cropAndSave
            // later crops from this same Uri.
            sourceUri = Uri.fromFile(new File(imagePath));
            disposables.add(loadSourceImage(sourceUri));
        }else{
            finish();
        }

    }

    /**
     * On Button Clicked
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonFitImage: {
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                }
                case R.id.button16_9: {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                }
                // 3:2 has no CropMode constant here, so it goes through setCustomRatio, the same
                // call that sets the default in initViews.
                case R.id.button3_2: {
                    cropImageView.setCustomRatio(3,2);
                    break;
                }
                case R.id.buttonFree: {
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                }
                case R.id.buttonRotateLeft :{
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                }
                case R.id.buttonRotateRight :{
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void initViews() {
        setupToolbar(getString(R.string.toolbar_crop_image));
        progressLayout = findViewById(R.id.viewProgressbar);
        progressLayout.setVisibility(View.GONE);
        cropImageView = findViewById(R.id.cropImageView);
        // Starts in 3:2 so the first frame matches the button3_2 choice.
        cropImageView.setCustomRatio(3,2);

        findViewById(R.id.buttonFitImage ).setOnClickListener(buttonClickListener);
        findViewById(R.id.button3_2 ).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonFree ).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonRotateLeft ).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonRotateRight ).setOnClickListener(buttonClickListener);
        findViewById(R.id.button16_9 ).setOnClickListener(buttonClickListener);
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, the main thread in
     * onCreate, so handleMessage may touch progressLayout.
     */
    public final void initHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // what 1 shows the overlay and 2 hides it; any other value is ignored.
                        case 1: // SHOW DIALOG
                            progressLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2: // CROP FINISHED
                            progressLayout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * Crops the loaded source, records the bitmap size, then saves it into the MediaStore entry
     * from insertImageUri. The work runs on the background scheduler and results arrive on the
     * main thread. A failed crop or save is shown as a toast and leaves the activity open.
     */
    public final Disposable cropAndSave() {
        return cropImageView.crop(sourceUri)
                .execute()
                .flatMap(new Function<Bitmap, Single<Uri>>() {
                    @Override
                    public Single<Uri> apply(Bitmap bitmap) throws Exception {
                        // Read before saving because the width and height go back to the caller as
                        // result extras.
                        outputWidth = bitmap.getWidth();
                        outputHeight = bitmap.getHeight();
                        SaveRequest saveRequest = cropImageView.save(bitmap);
                        saveRequest.compressFormat(compressFormat);
                        // insertImageUri runs here on the worker thread and sets tempFilePath
                        // before the save, so the success callback can read the path.
                        return saveRequest.execute(insertImageUri(activity,compressFormat));
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable a) throws Exception {
                        // BEFORE CROP
                        postProgressStart();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // FINISH CROP AND SAVE IMAGE
                        postProgressFinish();
                    }
                }).subscribeOn(new NewThreadScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        // result uri
                        finishWithResult(getTempFilePath(),outputWidth,outputHeight);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void postProgressStart() {
        // A new thread only posts the message; sendMessage queues it on the handler's main-thread
        // looper, so the view change does not depend on the caller's thread.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

            }
        }.start();
    }

    public void postProgressFinish() {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Dimensions go out as strings, so a 1200×800 crop gives "1200" and "800" under the keys
     * spelled as shown.
     */
    public void finishWithResult(String path, int outputWidth, int outputHeight) {
        Intent intent = new Intent();
        intent.putExtra("image",path);
        intent.putExtra("myImageWight",""+outputWidth);
        intent.putExtra("myImageHight",""+outputHeight);
        this.setResult(RESULT_OK, intent);
        finish();
    }

	/*
        TOOLBAR
     */

    public final void setupToolbar(String title) {
        // The title goes in the custom TextView and the default action-bar title is turned off so
        // it does not show twice.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        FontUtils.applyFont(this, FontUtils.titleFont, toolbar_title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            // A press while a crop-and-save run is still going is ignored, so one run writes the file.
            if (cropping == null || cropping.isDisposed()) {
                // A new run starts only when none is active; disposal, normal end or error each
                // count as finished.
                cropping = cropAndSave();
                disposables.add(cropping);
            }
            return true;
        }

        if (id == android.R.id.home) {
            // Leaving through the home arrow finishes without calling setResult.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing also cancels an active crop, which fires its doFinally hide message.
        disposables.dispose();
        adHelper.destroyAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        adHelper.pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.resumeAds();

    }
    /**
     * Builds the file name "temp" + a yyyyMMdd_HHmmss stamp + extension in the output folder,
     * records it in tempFilePath, and inserts a MediaStore row for that path; the returned Uri is
     * the save target.
     */
    public Uri insertImageUri(final Context context, final Bitmap.CompressFormat format){

        final long now = System.currentTimeMillis();
        final Date date = new Date(now);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String fileName = dateFormat.format(date);
        final String saveImagePath = getOutputDirectory() + "/" + "temp" + fileName + "." + getFormatExtension(format);
        final File saveImageFile = new File(saveImagePath);
        tempFilePath = saveImageFile.getAbsolutePath();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "temp"+fileName+"."+getFormatExtension(format));
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/"+getFormatExtension(format)+"");
        values.put(MediaStore.Images.Media.DATA, saveImagePath);
        // Integer division truncates, so 5,999 ms becomes 5 seconds for both date columns.
        long seconds = now / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, seconds);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, seconds);
        // The file is normally not written yet; SIZE is set only when a file of that name already
        // exists, e.g. from a second save in the same second.
        if (saveImageFile.exists()) {
            values.put(MediaStore.Images.Media.SIZE, saveImageFile.length());
        }
        final Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        CropLogger.debug("SaveUri = " + uri);
        return uri;
    }
    /**
     * Denial is dropped by the filter, so the chain completes with nothing loaded and no error
     * toast.
     */
    public final Disposable loadSourceImage(final Uri sourceUri) {
    	this.sourceUri = sourceUri;
        return new PermissionRequester(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean granted) throws Exception {
                        return granted;
                    }
                })
                .flatMapCompletable(new Function<Boolean, Completable>() {
                    @Override
                    public Completable apply(Boolean granted) throws Exception {
                        final LoadRequest loadRequest = cropImageView.load(sourceUri);
                        loadRequest.useThumbnail(true);
                        // A null rectangle here is the cropRect default.
                        loadRequest.initialFrameRect(cropRect);
                        return loadRequest.execute();
                    }
                })
                .subscribeOn(new NewThreadScheduler()) // Work thread
                .observeOn(AndroidSchedulers.mainThread()) // Callback on UI thread
                .subscribe(new Action() {
                    // Completion needs no action, because the load request fills cropImageView
                    // itself.
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getApplication(), getString(R.string.toast_error) + throwable, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Any failure while building the banner shows an error toast instead of stopping onCreate.
     */
    public final void initAds() {
        try {
            final LinearLayout adViewLayout;
            adViewLayout = findViewById(R.id.rootAdsView);
            adHelper = new AdManager(this);
            adHelper.loadBanner(adViewLayout);
        } catch (final Exception ex) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + ex, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only JPEG maps to "jpeg"; every other format, PNG or WEBP alike, gets "png".
     */
    public static String getFormatExtension(final Bitmap.CompressFormat format) {
        String extension = "";
        switch (format) {
            case JPEG:
                extension = "jpeg";
                break;

            default:
                extension = "png";
                break;
        }
        return extension;
    }
}

/*
 * A single-photo editor screen. It loads an image into a GPU-rendered view and applies tone-curve
 * filters read from asset files. It also overlays image stickers fetched over the network and text
 * stickers built in another screen, and can crop through a further screen. The "value" intent
 * extra sets EditMod before anything else. In "photo" mode the gallery picker opens at once, and
 * the result is saved as a JPEG before another activity starts. In "video" mode a given image is
 * loaded, and the saved file's path goes back to the application object under MyPos. Three bottom
 * panels (control, filter, sticker) are swapped by toggling visibility, and every child-screen
 * result returns through onActivityResult by request code: 101 for the picker, 1 for text, 2 for
 * crop.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh.MyApplicationLuncher;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.ArrayLisStickerCatagory;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.ArrayListStickerItem;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.TwoWayAdapterView;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.TwoWayGridView;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi.StickerImageView;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi.StickerTextView;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import unnamed.AdManager;
import unnamed.AppStorage;
import unnamed.DisplayInfo;
import unnamed.FilterThumbAdapter;
import unnamed.FontUtils;
import unnamed.NetworkUtils;
import unnamed.StickerCategoryAdapter;
import unnamed.StickerData;
import unnamed.StickerDownloadTask;
import unnamed.StickerItemAdapter;

/**
 * Acts as its own click listener for the five bottom buttons and the sticker back icon, so onClick
 * tells them apart by view id.
 */
public class ChinhSuaHinhAnh extends AppCompatActivity implements View.OnClickListener {
    /**
     * Curve asset list of the filter pack last tapped in the category grid. The filter grid's
     * click handler indexes it with the tapped position, so it must match the thumbnails currently
     * shown there.
     */
    public String[] currentFilterList;
    public FrameLayout textLayout;
    public RelativeLayout fullImageLayout;
    public LinearLayout controlRoot;
    public RelativeLayout filterRoot;
    public RelativeLayout stickerRoot;
    public RelativeLayout addPhotoButton;
    public RelativeLayout addFilterButton;
    public RelativeLayout addStickerButton;
    public RelativeLayout addTextButton;
    public RelativeLayout cropButton;
    public GPUImageView gpuImageView;
    /**
     * Captured when the field is initialised, so inner listeners and SaveImageTask can use the
     * activity as a Context.
     */
    public Context context = this;
    public AdManager adsHelper;
    public ImageView tempImage;
    public TwoWayGridView categoryGrid;
    public TwoWayGridView itemGrid;
    /**
     * Application singleton; in video mode SaveImageTask stores the saved file path on it under
     * MyPos.
     */
    public MyApplicationLuncher application = MyApplicationLuncher.getInstance();
    public ImageView backFilterIcon;
    public ImageView backStickerIcon;
    /**
     * Replaced with a fresh tone-curve filter on each filter tap, so filters never stack; only the
     * latest one is rendered and saved.
     */
    public GPUImageToneCurveFilter gpuFilter;
    public InputStream assetStream = null;
    public FrameLayout stickerLayout;
    public Toolbar toolbar;
    public TwoWayGridView filterGrid;
    public TwoWayGridView filterCategoryGrid;
    public TextView categoryIdText;
    /**
     * Every image sticker added. Used to find the tapped sticker by id, to hide the handles on all
     * the others, and to hide every handle before saving.
     */
    public ArrayList<StickerImageView> imageStickers = new ArrayList<>();
    /**
     * Every text sticker added, used the same way as imageStickers.
     */
    public ArrayList<StickerTextView> textStickers = new ArrayList<>();
    /**
     * Rows behind the sticker category grid; rebuilt on each visit to the sticker panel.
     */
    public ArrayList<ArrayLisStickerCatagory> stickerCategories = new ArrayList<>();
    /**
     * Rows behind the sticker item grid. They are filled after a download and cleared when a
     * category is tapped or text is added.
     */
    public ArrayList<ArrayListStickerItem> stickerItems = new ArrayList<>();
    public String textContent = null;
    public String textFont = null;
    /**
     * Zero means no value came back from the text screen, and the sticker's own default is kept.
     */
    public int textColor = 0;
    public int textSize = 0;
    /**
     * Id counters, incremented before each use, so the first text sticker and the first image
     * sticker both get id 1. The two kinds are searched in separate lists, so shared ids do not
     * collide.
     */
    public int textStickerId = 0;
    public int imageStickerId = 0;
    /**
     * Set only in video mode when no "image" extra is present, from the "ImageUri" string extra.
     */
    public Uri imageUri;
    public String sticcatid2 = "filter/thumbpackacv/pack/";
    /**
     * Thumbnails for the eight filter packs. Category position p (0 to 7) selects
     * filterThumbUrls(p+1) and filterList(p+1).
     */
    public String[] filterThumbUrls = {
            sticcatid2 + "thumb_pack_1_1.jpg",
            sticcatid2 + "thumb_pack_2_1.jpg",
            sticcatid2 + "thumb_pack_3_1.jpg",
            sticcatid2 + "thumb_pack_4_1.jpg",
            sticcatid2 + "thumb_pack_5_1.jpg",
            sticcatid2 + "thumb_pack_6_1.jpg",
            sticcatid2 + "thumb_pack_7_1.jpg",
            sticcatid2 + "thumb_pack_8_1.jpg",
    };

    public String sticcatid3 = "filter/thumbpackacv/pack1/";
    /**
     * Thumbnails for pack 1, in the same order as filterList1, so a thumbnail's position is also
     * the index of its curve file.
     */
    public String[] filterThumbUrls1 = {
            sticcatid3 + "thumb_pack_1_1.jpg",
            sticcatid3 + "thumb_pack_1_2.jpg",
            sticcatid3 + "thumb_pack_1_3.jpg",
            sticcatid3 + "thumb_pack_1_4.jpg",
            sticcatid3 + "thumb_pack_1_5.jpg",
            sticcatid3 + "thumb_pack_1_6.jpg",
            sticcatid3 + "thumb_pack_1_7.jpg",
            sticcatid3 + "thumb_pack_1_8.jpg",
            sticcatid3 + "thumb_pack_1_9.jpg",
            sticcatid3 + "thumb_pack_1_10.jpg",

    };

    public String sticcatid4 = "filter/thumbpackacv/pack2/";
    /**
     * Pack 2 thumbnails, index-aligned with filterList2.
     */
    public String[] filterThumbUrls2 = {
            sticcatid4 + "thumb_pack_2_1.jpg",
            sticcatid4 + "thumb_pack_2_2.jpg",
            sticcatid4 + "thumb_pack_2_3.jpg",
            sticcatid4 + "thumb_pack_2_4.jpg",
            sticcatid4 + "thumb_pack_2_5.jpg",
            sticcatid4 + "thumb_pack_2_6.jpg",
            sticcatid4 + "thumb_pack_2_7.jpg",
            sticcatid4 + "thumb_pack_2_8.jpg",
            sticcatid4 + "thumb_pack_2_9.jpg",
            sticcatid4 + "thumb_pack_2_10.jpg",

    };

    public String sticcatid5 = "filter/thumbpackacv/pack3/";
    /**
     * Pack 3 thumbnails, index-aligned with filterList3.
     */
    public String[] filterThumbUrls3 = {
            sticcatid5 + "thumb_pack_3_1.jpg",
            sticcatid5 + "thumb_pack_3_2.jpg",
            sticcatid5 + "thumb_pack_3_3.jpg",
            sticcatid5 + "thumb_pack_3_4.jpg",
            sticcatid5 + "thumb_pack_3_5.jpg",
            sticcatid5 + "thumb_pack_3_6.jpg",
            sticcatid5 + "thumb_pack_3_7.jpg",
            sticcatid5 + "thumb_pack_3_8.jpg",
            sticcatid5 + "thumb_pack_3_9.jpg",
            sticcatid5 + "thumb_pack_3_10.jpg",

    };
    public String sticcatid6 = "filter/thumbpackacv/pack4/";
    /**
     * Pack 4 thumbnails, index-aligned with filterList4.
     */
    public String[] filterThumbUrls4 = {
            sticcatid6 + "thumb_pack_4_1.jpg",
            sticcatid6 + "thumb_pack_4_2.jpg",
            sticcatid6 + "thumb_pack_4_3.jpg",
            sticcatid6 + "thumb_pack_4_4.jpg",
            sticcatid6 + "thumb_pack_4_5.jpg",
            sticcatid6 + "thumb_pack_4_6.jpg",
            sticcatid6 + "thumb_pack_4_7.jpg",
            sticcatid6 + "thumb_pack_4_8.jpg",
            sticcatid6 + "thumb_pack_4_9.jpg",
            sticcatid6 + "thumb_pack_4_10.jpg",

    };

    public String sticcatid7 = "filter/thumbpackacv/pack5/";
    /**
     * Pack 5 thumbnails, index-aligned with filterList5.
     */
    public String[] filterThumbUrls5 = {
            sticcatid7 + "thumb_pack_5_1.jpg",
            sticcatid7 + "thumb_pack_5_2.jpg",
            sticcatid7 + "thumb_pack_5_3.jpg",
            sticcatid7 + "thumb_pack_5_4.jpg",
            sticcatid7 + "thumb_pack_5_5.jpg",
            sticcatid7 + "thumb_pack_5_6.jpg",
            sticcatid7 + "thumb_pack_5_7.jpg",
            sticcatid7 + "thumb_pack_5_8.jpg",
            sticcatid7 + "thumb_pack_5_9.jpg",
            sticcatid7 + "thumb_pack_5_10.jpg",

    };

    public String sticcatid8 = "filter/thumbpackacv/pack6/";
    /**
     * Pack 6 thumbnails, index-aligned with filterList6.
     */
    public String[] filterThumbUrls6 = {
            sticcatid8 + "thumb_pack_6_1.jpg",
            sticcatid8 + "thumb_pack_6_2.jpg",
            sticcatid8 + "thumb_pack_6_3.jpg",
            sticcatid8 + "thumb_pack_6_4.jpg",
            sticcatid8 + "thumb_pack_6_5.jpg",
            sticcatid8 + "thumb_pack_6_6.jpg",
            sticcatid8 + "thumb_pack_6_7.jpg",
            sticcatid8 + "thumb_pack_6_8.jpg",
            sticcatid8 + "thumb_pack_6_9.jpg",
            sticcatid8 + "thumb_pack_6_10.jpg",

    };

    public String sticcatid9 = "filter/thumbpackacv/pack7/";
    /**
     * Pack 7 thumbnails, index-aligned with filterList7.
     */
    public String[] filterThumbUrls7 = {
            sticcatid9 + "thumb_pack_7_1.jpg",
            sticcatid9 + "thumb_pack_7_2.jpg",
            sticcatid9 + "thumb_pack_7_3.jpg",
            sticcatid9 + "thumb_pack_7_4.jpg",
            sticcatid9 + "thumb_pack_7_5.jpg",
            sticcatid9 + "thumb_pack_7_6.jpg",
            sticcatid9 + "thumb_pack_7_7.jpg",
            sticcatid9 + "thumb_pack_7_8.jpg",
            sticcatid9 + "thumb_pack_7_9.jpg",
            sticcatid9 + "thumb_pack_7_10.jpg",

    };

    public String sticcatid10 = "filter/thumbpackacv/pack8/";
    /**
     * Pack 8 has twelve thumbnails rather than ten, matching the twelve curve files in
     * filterList8.
     */
    public String[] filterThumbUrls8 = {
            sticcatid10 + "thumb_pack_8_1.jpg",
            sticcatid10 + "thumb_pack_8_2.jpg",
            sticcatid10 + "thumb_pack_8_3.jpg",
            sticcatid10 + "thumb_pack_8_4.jpg",
            sticcatid10 + "thumb_pack_8_5.jpg",
            sticcatid10 + "thumb_pack_8_6.jpg",
            sticcatid10 + "thumb_pack_8_7.jpg",
            sticcatid10 + "thumb_pack_8_8.jpg",
            sticcatid10 + "thumb_pack_8_9.jpg",
            sticcatid10 + "thumb_pack_8_10.jpg",
            sticcatid10 + "thumb_pack_8_11.jpg",
            sticcatid10 + "thumb_pack_8_12.jpg",

    };

    /**
     * Asset paths of curve files for pack 1. GPUImageToneCurveFilter reads them when a thumbnail
     * is tapped.
     */
    public String[] filterList1 = {
            "filter/filteracv/pack1_1.acv",
            "filter/filteracv/pack1_2.acv",
            "filter/filteracv/pack1_3.acv",
            "filter/filteracv/pack1_4.acv",
            "filter/filteracv/pack1_5.acv",
            "filter/filteracv/pack1_6.acv",
            "filter/filteracv/pack1_7.acv",
            "filter/filteracv/pack1_8.acv",
            "filter/filteracv/pack1_9.acv",
            "filter/filteracv/pack1_10.acv",

    };

    /**
     * Curve files for pack 2.
     */
    public String[] filterList2 = {
            "filter/filteracv/pack2_1.acv",
            "filter/filteracv/pack2_2.acv",
            "filter/filteracv/pack2_3.acv",
            "filter/filteracv/pack2_4.acv",
            "filter/filteracv/pack2_5.acv",
            "filter/filteracv/pack2_6.acv",
            "filter/filteracv/pack2_7.acv",
            "filter/filteracv/pack2_8.acv",
            "filter/filteracv/pack2_9.acv",
            "filter/filteracv/pack2_10.acv",

    };

    /**
     * Curve files for pack 3.
     */
    public String[] filterList3 = {
            "filter/filteracv/pack3_1.acv",
            "filter/filteracv/pack3_2.acv",
            "filter/filteracv/pack3_3.acv",
            "filter/filteracv/pack3_4.acv",
            "filter/filteracv/pack3_5.acv",
            "filter/filteracv/pack3_6.acv",
            "filter/filteracv/pack3_7.acv",
            "filter/filteracv/pack3_8.acv",
            "filter/filteracv/pack3_9.acv",
            "filter/filteracv/pack3_10.acv",

    };
    /**
     * Curve files for pack 4.
     */
    public String[] filterList4 = {
            "filter/filteracv/pack4_1.acv",
            "filter/filteracv/pack4_2.acv",
            "filter/filteracv/pack4_3.acv",
            "filter/filteracv/pack4_4.acv",
            "filter/filteracv/pack4_5.acv",
            "filter/filteracv/pack4_6.acv",
            "filter/filteracv/pack4_7.acv",
            "filter/filteracv/pack4_8.acv",
            "filter/filteracv/pack4_9.acv",
            "filter/filteracv/pack4_10.acv",

    };
    /**
     * Curve files for pack 5.
     */
    public String[] filterList5 = {
            "filter/filteracv/pack5_1.acv",
            "filter/filteracv/pack5_2.acv",
            "filter/filteracv/pack5_3.acv",
            "filter/filteracv/pack5_4.acv",
            "filter/filteracv/pack5_5.acv",
            "filter/filteracv/pack5_6.acv",
            "filter/filteracv/pack5_7.acv",
            "filter/filteracv/pack5_8.acv",
            "filter/filteracv/pack5_9.acv",
            "filter/filteracv/pack5_10.acv",

    };
    /**
     * Curve files for pack 6.
     */
    public String[] filterList6 = {
            "filter/filteracv/pack6_1.acv",
            "filter/filteracv/pack6_2.acv",
            "filter/filteracv/pack6_3.acv",
            "filter/filteracv/pack6_4.acv",
            "filter/filteracv/pack6_5.acv",
            "filter/filteracv/pack6_6.acv",
            "filter/filteracv/pack6_7.acv",
            "filter/filteracv/pack6_8.acv",
            "filter/filteracv/pack6_9.acv",
            "filter/filteracv/pack6_10.acv",

    };
    /**
     * Curve files for pack 7.
     */
    public String[] filterList7 = {
            "filter/filteracv/pack7_1.acv",
            "filter/filteracv/pack7_2.acv",
            "filter/filteracv/pack7_3.acv",
            "filter/filteracv/pack7_4.acv",
            "filter/filteracv/pack7_5.acv",
            "filter/filteracv/pack7_6.acv",
            "filter/filteracv/pack7_7.acv",
            "filter/filteracv/pack7_8.acv",
            "filter/filteracv/pack7_9.acv",
            "filter/filteracv/pack7_10.acv",

    };

    /**
     * Twelve curve files for pack 8, one per thumbnail in filterThumbUrls8.
     */
    public String[] filterList8 = {"filter/filteracv/pack8_1.acv",
            "filter/filteracv/pack8_2.acv",
            "filter/filteracv/pack8_3.acv",
            "filter/filteracv/pack8_4.acv",
            "filter/filteracv/pack8_5.acv",
            "filter/filteracv/pack8_6.acv",
            "filter/filteracv/pack8_7.acv",
            "filter/filteracv/pack8_8.acv",
            "filter/filteracv/pack8_9.acv",
            "filter/filteracv/pack8_10.acv",
            "filter/filteracv/pack8_11.acv",
            "filter/filteracv/pack8_12.acv",

    };
    /**
     * Scratch references reused while building the category and item rows; each loop pass assigns
     * a new object before adding it.
     */
    public ArrayLisStickerCatagory stickerCategory;
    public ArrayListStickerItem stickerItem;
    //variables to Get Extra's(which is passed throw intent)
    public int MyPos=0,EditMod=0;
    /**
     * Path of the current image file. It comes from the "image" extra or from the picked photo,
     * and the crop button passes it to the crop screen.
     */
    public String MyImagePath ,TitleTextToShow="";


    /**
     * Fills the category grid with the eight pack thumbnails and sets what a tap does. Needs
     * bindViews to have run, and onCreate calls it last.
     */
    public final void setupFilterList() {
        filterCategoryGrid.setAdapter(new FilterThumbAdapter(this, filterThumbUrls));
        filterCategoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 2 loads filterList3 as the active curves and
                // filterThumbUrls3 into the filter grid. A position above 7 changes neither, and
                // only swaps the grids.
                if ((position) == 0) {
                    currentFilterList = filterList1;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls1));
                } else if ((position) == 1) {
                    currentFilterList = filterList2;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls2));
                } else if ((position) == 2) {
                    currentFilterList = filterList3;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls3));
                } else if ((position) == 3) {
                    currentFilterList = filterList4;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls4));
                } else if (position == 4) {
                    currentFilterList = filterList5;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls5));
                } else if (position == 5) {
                    currentFilterList = filterList6;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls6));
                } else if (position == 6) {
                    currentFilterList = filterList7;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls7));
                } else if (position == 7) {
                    currentFilterList = filterList8;
                    filterGrid.setAdapter(new FilterThumbAdapter(ChinhSuaHinhAnh.this, filterThumbUrls8));
                }
                // Swap to the per-pack grid; the filter back icon in onCreate reverses this.
                filterCategoryGrid.setVisibility(View.GONE);
                filterGrid.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks up every view and wires the shared click listener. Must run after setContentView and
     * before any code that reads these fields.
     */
    public final void bindViews() {
        fullImageLayout = findViewById(R.id.rlout_full_img);
        // The frame layout's drawing cache is on from the start; SaveImageTask turns it off before
        // capturing the frame.
        fullImageLayout.setDrawingCacheEnabled(true);
        fullImageLayout.buildDrawingCache(true);

        tempImage = findViewById(R.id.imageTemp);

        categoryGrid = findViewById(R.id.gridviewCatagory);
        itemGrid = findViewById(R.id.gridviewItem);

        controlRoot = findViewById(R.id.viewRootControl);
        // The control panel starts visible; the filter and sticker panels are shown only from
        // onClick.
        controlRoot.setVisibility(View.VISIBLE);
        filterRoot = findViewById(R.id.viewRootFilter);
        stickerRoot = findViewById(R.id.viewRootSticker);


        addPhotoButton = findViewById(R.id.button_add_photo);
        addFilterButton = findViewById(R.id.button_add_filter);
        addStickerButton = findViewById(R.id.button_add_sticker);
        addTextButton = findViewById(R.id.button_add_text);
        cropButton = findViewById(R.id.button_crop);

        addPhotoButton.setOnClickListener(this);
        addFilterButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);

        textLayout = findViewById(R.id.TextLayout);
        stickerLayout = findViewById(R.id.StickerLayout);
        gpuImageView = findViewById(R.id.img);
        // Fills the view by cropping at first; showResizedImage switches to fitting the whole
        // image after a crop.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);

        backFilterIcon = findViewById(R.id.ic_back_filter);
        backStickerIcon = findViewById(R.id.ic_back_sticker);
        // Only the sticker back icon goes through onClick; the filter back icon gets its own
        // listener in onCreate.
        backStickerIcon.setOnClickListener(this);

        filterGrid = findViewById(R.id.gridview);
        filterCategoryGrid = findViewById(R.id.gridview1);
        // Applies the label font to the five button captions.
        FontUtils.applyFont(this, FontUtils.labelFont, findViewById(R.id.lbl1));
        FontUtils.applyFont(this, FontUtils.labelFont, findViewById(R.id.lbl2));
        FontUtils.applyFont(this, FontUtils.labelFont, findViewById(R.id.lbl3));
        FontUtils.applyFont(this, FontUtils.labelFont, findViewById(R.id.lbl4));
        FontUtils.applyFont(this, FontUtils.labelFont, findViewById(R.id.lbl5));
    }

    /**
     * Creates the ad helper and loads a banner into the ad container.
     */
    public final void initAds() {
        try {
            LinearLayout adsContainer = findViewById(R.id.rootAdsView);
            adsHelper = new AdManager(this);
            adsHelper.loadBanner(adsContainer);
        }catch (Exception ex){
            // Any exception here is caught and shown as a toast with the exception text, so
            // opening the editor goes on.
            Toast.makeText(getApplication(),getString(R.string.toast_error)+ex,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog asking whether to save the edited photo
     */
    public final void showSaveDialog() {
        // Only reached in photo mode, from the done action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setTitle(R.string.app_name);
        // The message shows the absolute path of the folder the photo will be saved to.
        builder.setMessage(String.format(getString(R.string.title_save_photoeditor), AppStorage.photoEditorDir.getAbsoluteFile()));

        builder.setPositiveButton(getString(R.string.str_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task is made for each save because an AsyncTask instance can be
                        // executed only once.
                        SaveImageTask saveImageTask = new SaveImageTask();
                        saveImageTask.execute();
                    }
                }
        );
        // Cancel does nothing else; the dialog dismisses itself and the edit stays open.
        builder.setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
         builder.create().show();
    }

    /**
     * Opens the system image picker; request code 101 is matched in onActivityResult.
     */
    public final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 101);
    }

    /**
     * Sorts results by request code: 101 is the picked photo, 1 is a text sticker from
     * ThemChuVaoAnh, 2 is the cropped image from CatHinhAnh. The pick and text branches fall
     * through to the crop check, which returns for them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result returns before the pick, text and crop branches are
        // checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The pick branch also needs an Intent carrying a content Uri.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // DATA is the MediaStore column holding the file path of the picked image.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Asks the media provider for the file path behind the picked Uri; that path is
                // opened directly as a file below.
                Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();

                FileInputStream fis = new FileInputStream(picturePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // RGB_565 uses two bytes per pixel instead of four. A sample size above 1 makes
                // the decoder return a subsampled bitmap, which keeps memory use down for large
                // photos.
                options.inSampleSize = 3;
                Bitmap bm = BitmapFactory.decodeStream(fis, null, options);
                fis.close();


                // Stored so the crop button hands the newly picked file to the crop screen.
                MyImagePath = picturePath;


                // Scales to screen width and keeps the aspect ratio with integer math. Example: a
                // 1080 px screen and a 1000x750 decode give 1080x(1080*750/1000) = 1080x810.
                Bitmap scaled = Bitmap.createScaledBitmap(bm, DisplayInfo.screenWidth, (DisplayInfo.screenWidth * bm.getHeight()) / bm.getWidth(), true);

                // Any failure in the query, decode or scale is shown as a toast, and the current
                // image stays as it was.
                gpuImageView.setImage(scaled);

            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }
        // Text result: builds a text sticker from the extras ThemChuVaoAnh returns.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Keys read back: "Text", "Color" (int), "Size" (int) and "Font" (string); a missing
            // int extra reads as 0.
            this.textContent = data.getStringExtra("Text"); //Get the text from ThemChuVaoAnh
            this.textColor = data.getIntExtra("Color", 0); // Get Color from ThemChuVaoAnh
            this.textSize = data.getIntExtra("Size", 0);
            this.textFont = data.getStringExtra("Font");

            //add text as Sticker
            final StickerTextView textSticker = new StickerTextView(getApplicationContext()); //make StickerView
            // Incremented before setId, so ids run 1, 2, 3 and the click handler can find this
            // sticker in textStickers by id.
            this.textStickerId++;
            textSticker.setId(textStickerId);       //Automatic increment of the value of ID of StickerView
            textSticker.setText(this.textContent); //set the text WITH Stickerview
            // A color of 0 (fully transparent black) is treated as unset and never applied, and a
            // size of 0 is treated the same way.
            if (this.textColor != 0) {
                textSticker.setTextColor(this.textColor); //set the color to StickerView.
            }
            if (this.textSize != 0) {
                textSticker.setTextSize(this.textSize); //set the size to StickerView.
            }
            if (this.textFont != null) {
                textSticker.setTextFamily(this.textFont); //set the font to StickerView.
            }
            this.textStickers.add(textSticker);                    //ADD StickerView as ArrayList
            // New stickers start with their handles hidden; a tap shows them.
            textSticker.setControlItemsHidden(true);    //Hide the scaling and closing symbols of the StickerView

            // A tap on a sticker whose handles are shown hides them. Otherwise its handles are
            // shown, it is raised above the others, and the handles on every other text and image
            // sticker are hidden, so at most one sticker shows handles.
            textSticker.setOnStickerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textSticker.isControlItemsShown()) {
                        textSticker.setControlItemsHidden(true);
                    } else {
                        for (int i = 0; i < textStickers.size(); i++) {
                            // The clicked view is matched by id, which is unique among text
                            // stickers because textStickerId only grows.
                            if (textStickers.get(i).getId() == view.getId()) {
                                textStickers.get(i).setControlItemsHidden(false);
                                textStickers.get(i).bringToFront();
                            } else {
                                textStickers.get(i).setControlItemsHidden(true);
                            }
                        }
                        for (int i = 0; i < imageStickers.size(); i++) {
                            StickerImageView imageSticker = imageStickers.get(i);
                            if (imageSticker != null) {
                                imageSticker.setControlItemsHidden(true);
                            }
                        }
                    }
                }
            });
            // Text stickers live in textLayout, a separate layer from stickerLayout where image
            // stickers go.
            textLayout.addView(textSticker);//Add StickerView to the text layout
            // Clears the sticker rows and hides both sticker grids. The sticker back icon then
            // sees neither grid visible and closes the sticker panel.
            this.stickerItems.clear();
            this.stickerCategories.clear();
            itemGrid.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.GONE);
        }
        // Only a crop result gets past this point.
        if (requestCode != 2 || resultCode != RESULT_OK) {
            return;
        }

        // The crop screen returns the new file path plus width and height as strings.
        // Integer.parseInt throws if either is missing or not a number, and nothing here catches
        // it.
        String imageCS = data.getStringExtra("image");
        int width = Integer.parseInt(data.getStringExtra("myImageWight"));
        int height = Integer.parseInt(data.getStringExtra("myImageHight"));
        showResizedImage(imageCS, width, height);
    }

    /**
     * Swaps the bottom panels so that the filter and sticker panels each replace the control
     * panel, and starts the picker, crop and text screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_photo:
                pickPhoto();
                break;
            case R.id.button_add_filter:
                controlRoot.setVisibility(View.GONE);
                filterRoot.setVisibility(View.VISIBLE);
                stickerRoot.setVisibility(View.GONE);
                break;

            case R.id.button_add_sticker:
                controlRoot.setVisibility(View.GONE);
                filterRoot.setVisibility(View.GONE);
                stickerRoot.setVisibility(View.VISIBLE);
                // Rebuilds the category rows each time the sticker panel opens.
                loadStickerCategories();
                break;

            case R.id.button_crop:
                // Sends the current file path and MyPos (as a string) to the crop screen; its
                // result comes back with request code 2.
                Intent in = new Intent(getApplication(), CatHinhAnh.class);
                in.putExtra("image", MyImagePath );
                in.putExtra("pos", "" + MyPos);
                startActivityForResult(in, 2);
                break;

            case R.id.button_add_text:
                // The text button keeps the control panel visible and opens the text screen.
                controlRoot.setVisibility(View.VISIBLE);
                openAddText();
                break;

            case R.id.ic_back_sticker:
                // If the category grid is showing, or neither grid is showing (as after adding
                // text), back closes the sticker panel. Otherwise the item grid is showing, and
                // back returns to the categories.
                if (categoryGrid.getVisibility() == View.VISIBLE || (categoryGrid.getVisibility() == View.GONE && itemGrid.getVisibility() == View.GONE)) {
                    controlRoot.setVisibility(View.VISIBLE);
                    stickerRoot.setVisibility(View.GONE);
                } else {
                    itemGrid.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * Order matters: the title feature must be requested before the content view is set,
     * readEditMode must run before setupToolbar because it sets the title, and bindViews must run
     * before any listener is attached to the views it finds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_photo_editor);
        readEditMode();
        setupToolbar(TitleTextToShow);
        bindViews();
        initAds();

        //set Image from other Activity to FrameEditor
        if (EditMod != 0) {

            // Video mode prefers a file path in "image" and falls back to a Uri string in
            // "ImageUri".
            if (EditMod == 1) {

                if (getIntent().hasExtra("image")) {
                    MyImagePath = getIntent().getStringExtra("image");
                    gpuImageView.setImage(Uri.fromFile(new File(MyImagePath)));

                }
                else {
                    imageUri = Uri.parse(getIntent().getStringExtra("ImageUri"));
                    gpuImageView.setImage(imageUri);
                }

                // The slot index arrives as a string and keys the saved path in the application
                // object.
                if (getIntent().hasExtra("pos")) {
                    MyPos = Integer.parseInt(getIntent().getStringExtra("pos"));
                }

            }
        } else {
            // Photo mode opens the picker straight away; the image view stays empty until a result
            // arrives.
            pickPhoto();//pick a photo for the simple editor
            // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
            // negative. In this mode it is only passed to the crop screen.
            MyPos = (int) System.currentTimeMillis();
        }

        backFilterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the pack grid, back closes the filter panel. From a pack's filter grid,
                // back returns to the pack grid.
                if (filterCategoryGrid.getVisibility() == View.VISIBLE) {
                    controlRoot.setVisibility(View.VISIBLE);
                    filterRoot.setVisibility(View.GONE);
                }
                else {
                    filterCategoryGrid.setVisibility(View.VISIBLE);
                    filterGrid.setVisibility(View.GONE);
                }
            }
        });

        filterGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                                              @Override
                                              public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                                                  // Each tap builds a new curve filter from the tapped
                                                  // file and replaces the filter already applied.
                                                  gpuFilter = new GPUImageToneCurveFilter();

                                                  try {
                                                      // The tapped position indexes the active pack's
                                                      // curve list, which matches the thumbnails shown
                                                      // because both were set together in setupFilterList.
                                                      assetStream = getApplicationContext().getAssets().open(currentFilterList[position]);
                                                      gpuFilter.setFromCurveFileInputStream(assetStream);
                                                      assetStream.close();
                                                  } catch (IOException e) {
                                                      // A read error is only logged; the new filter is
                                                      // still set on the view below.
                                                      e.printStackTrace();
                                                  }

                                                  gpuImageView.setFilter(gpuFilter);
                                                  // Forces a redraw so the new filter shows at once.
                                                  gpuImageView.requestRender(); // Update Gpuimageview
                                              }
                                          }
        );

        setupFilterList();
    }

    /**
     * Supplies the done action handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    /**
     * Releases the ad helper along with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adsHelper.destroyAds();
    }

    /**
     * Done saves at once in video mode and asks first in photo mode. Any other EditMod does
     * nothing, yet still consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            //if its Not simple image editor
            if (EditMod != 0) {
                //if its video image editor
                if (EditMod == 1) {
                    SaveImageTask saveImageTask = new SaveImageTask();
                    saveImageTask.execute();
                }
            }
            else {
                //if its simple image editor
                showSaveDialog();
            }

            return true;
        }
        //for back previous
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes the editor without saving.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ads pause and resume with the activity's lifecycle.
        adsHelper.pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsHelper.resumeAds();
    }

    // Starts ThemChuVaoAnh
    public void openAddText() {
        // Opens the text entry screen; its result comes back with request code 1.
        Intent intent = new Intent(getApplicationContext(), ThemChuVaoAnh.class);
        startActivityForResult(intent, 1);
    }

    //Sticker Catagory
    public final void loadStickerCategories() {
        // Builds one category row per thumbnail in StickerData.categoryThumbs. The row id is the
        // index as a string, for example "0" for the first.
        int i = 0;
        categoryGrid.setVisibility(View.VISIBLE);
        // Both lists are cleared so that reopening the panel does not duplicate rows.
        this.stickerCategories.clear();
        this.stickerItems.clear();

        while (i < StickerData.categoryThumbs.length) {
            //new object of ArrayLisStickerCatagory class
            this.stickerCategory = new ArrayLisStickerCatagory();
            this.stickerCategory.setDrawableThumb(StickerData.categoryThumbs[i]);
            this.stickerCategory.setType(true);
            this.stickerCategory.setID(i + "");

            this.stickerCategories.add(this.stickerCategory); //add thumbs to ArrayList StickerThumbnail

            i++;
        }
        categoryGrid.setAdapter(new StickerCategoryAdapter(getApplicationContext(), this.stickerCategories));
        // A category tap needs a network connection. It starts a download for category index k,
        // and the callback then fills the item grid.
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int k, long l) {

                categoryIdText = view.findViewById(R.id.IDText);
                // Emptied before the download so items from a previously tapped category are not
                // mixed in.
                stickerItems.clear();


                if (NetworkUtils.isNetworkAvailable(context)) {
                    // On completion, one item row is built per entry in the shared
                    // StickerData.stickerUrls list, with each url used as both thumbnail and full
                    // image.
                    StickerDownloadTask downloadTask = new StickerDownloadTask(new StickerDownloadTask.Callback() {
                        @Override
                        public void onDownloaded(int position) {

                            int i = 0;
                            while (i < StickerData.stickerUrls.size()) {
                                stickerItem = new ArrayListStickerItem();
                                stickerItem.setID("0");
                                stickerItem.setType(true);
                                stickerItem.setDrawableThumb(StickerData.stickerUrls.get(i));
                                stickerItem.setDrawableOrignal(StickerData.stickerUrls.get(i));
                                stickerItems.add(stickerItem);
                                // If stickerUrls is empty the loop body never runs, so the
                                // category grid stays visible and the item grid is left as it was.
                                categoryGrid.setVisibility(View.GONE);
                                itemGrid.setAdapter(new StickerItemAdapter(context, stickerItems));
                                itemGrid.setVisibility(View.VISIBLE);
                                i++;
                            }
                        }
                    }, k);
                    downloadTask.execute();
                }
                else {
                    // Offline, only a toast appears and the category grid stays.
                    Toast.makeText(context, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A tap on an item creates an image sticker from its full image url and adds it to
        // stickerLayout. The id counter goes up even when the row's type is false and no sticker
        // is made.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int k, long l) {
                imageStickerId++;
                if (stickerItems.get(k).getType()) {


                    final StickerImageView sticker = new StickerImageView(getApplicationContext());
                    sticker.setId(imageStickerId);
                    sticker.setControlItemsHidden(true);
                    sticker.setImageUrl(stickerItems.get(k).getDrawableOrignal());

                    // Same selection rule as text stickers: only one sticker shows handles, and
                    // the tapped one is raised.
                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sticker.isControlItemsShown()) {
                                sticker.setControlItemsHidden(true);
                            }
                            else {
                                for (int i = 0; i < imageStickers.size(); i++) {
                                    if (imageStickers.get(i).getId() == view.getId()) {
                                        imageStickers.get(i).setControlItemsHidden(false);
                                        imageStickers.get(i).bringToFront();
                                    }
                                    else {
                                        imageStickers.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < textStickers.size(); i++) {
                                    StickerTextView textSticker = textStickers.get(i);
                                    if (textSticker != null) {
                                        textSticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });

                    // Kept in imageStickers so selection and the pre-save handle hiding can reach
                    // it.
                    imageStickers.add(sticker);
                    stickerLayout.addView(sticker);
                }
            }
        });
    }

    /**
     * Saves the edit in three steps: onPreExecute hides all sticker handles so they are not
     * captured, doInBackground renders the filtered bitmap, and onPostExecute composes the frame
     * and writes it out. It reads the activity's fields directly, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, Void, Bitmap> {
        public ProgressDialog progressDialog;

        @Override
        public Bitmap doInBackground(String... strings) {
            // Produces the image with the current tone-curve filter baked in; stickers are not
            // part of this bitmap.
            return gpuImageView.getGPUImage().getBitmapWithFilterApplied(); //renders the image with the current filter
        }

        @Override
        public void onPreExecute() {//this is to show Progress dailog
            // The progress dialog can be cancelled by the user.
            progressDialog = ProgressDialog.show(context, null, getString(R.string.progress_saveing), true);
            progressDialog.setCancelable(true);
            int i = 0;
            // Handles are hidden on every sticker of both kinds before anything is drawn.
            while (i < imageStickers.size()) {
                StickerImageView imageSticker = imageStickers.get(i);
                if (imageSticker != null) {
                    imageSticker.setControlItemsHidden(true);
                }
                i++;
            }

            for (int i1 = 0; i1 < textStickers.size(); i1++) {
                StickerView textSticker = textStickers.get(i1);
                if (textSticker != null) {
                    textSticker.setControlItemsHidden(true);
                }
            }

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {//runs once the filtered bitmap is ready
            progressDialog.dismiss();
            // Turns off the drawing cache that bindViews enabled before the frame is drawn.
            fullImageLayout.setDrawingCacheEnabled(false);
            // The filtered render goes into tempImage before the frame layout is drawn into a new
            // bitmap.
            tempImage.setImageBitmap(bitmap);

            // Draws the frame layout, with its child views, into an ARGB bitmap of the layout's
            // current size.
            Bitmap bm = captureView(fullImageLayout);

            // Photo mode names the file IMG_ plus the millisecond timestamp.
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            File file = null;

            if (!AppStorage.photoEditorDir.exists()) {
                // mkdir creates only the last folder level and its result is not checked; a
                // failure surfaces below when the stream fails to open.
                AppStorage.photoEditorDir.mkdir();
            }

            // Video mode writes a "temp_" file with a fresh timestamp. An EditMod other than 0 or
            // 1 leaves file null.
            switch (EditMod) {
                case 0:
                    file = new File(AppStorage.photoEditorDir.getAbsolutePath() + File.separator + fileName);
                    break;
                case 1:
                    file = new File(AppStorage.photoEditorDir.getAbsolutePath() + File.separator + "temp_" + System.currentTimeMillis() + ".jpg");
                    break;
            }
            FileOutputStream out = null;
            // If the file cannot be opened, a toast is shown and the method returns, so the editor
            // stays open.
            try {
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                return;
            }

            // Written as JPEG at quality 100; JPEG keeps no alpha channel.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            switch (EditMod) {
                case 0:
                    //simple photo editor: scan the file and open the gallery
                    scanSavedFile(file);
                    Intent intent = new Intent(context, ThuVienHinhAnhXemLai.class);
                    startActivity(intent);
                    // The editor finishes so that back from the next screen does not return to it.
                    finish();
                    break;

                case 1:
                    //video photo editor: hand the edited image back to the application
                    application.setImagePath(MyPos, file.getAbsolutePath());
                    // Finishing returns the user to the calling screen, which can read the path
                    // stored under MyPos.
                    finish();
                    break;
            }
        }
    }

    /**
     * Broadcasts a media-scanner request for the saved file so other gallery screens can list it.
     */
    public final void scanSavedFile(File path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(path);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Draws a view into a new bitmap of its current size. The view must already be laid out: a
     * zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);

        view.draw(canvas);
        return screenshot;
    }

    //Reads the edit mode and the title from the intent
    public final void readEditMode() {
        // The "value" extra is required. If it is missing, getStringExtra returns null and
        // equalsIgnoreCase throws NullPointerException. Any value other than "photo" or "video"
        // leaves EditMod 0 and the title empty.
        String value = getIntent().getStringExtra("value");
        //if its simple image editor
        if (value.equalsIgnoreCase("photo")) {
            EditMod = 0;
            TitleTextToShow = getString(R.string.title_photo_editor);
        }
        // if its video image editor
        if (value.equalsIgnoreCase("video")) {
            EditMod = 1;
            TitleTextToShow = getString(R.string.title_photo_editor_for_video);
        }
    }

    /**
     * Called with a crop result. It resizes the frame layout to screen width at the crop's aspect
     * ratio, centres it, and loads the cropped file into the GPU view.
     */
    public final void showResizedImage(String imagePath, int imgWidth, int imgHeight) {

        // The frame is screen width wide and as tall as the crop aspect gives, minus one pixel.
        // Example: a 1080 px screen and an 800x600 crop give 1080*600/800 - 1 = 809.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayInfo.screenWidth, (int) ((float) (DisplayInfo.screenWidth * imgHeight) / imgWidth) - 1);
        // Keeps the smaller frame centred in its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        fullImageLayout.setLayoutParams(layoutParams);

        gpuImageView.setImage(Uri.fromFile(new File(imagePath)));
        // Fits the whole cropped image inside the frame rather than filling it by cropping.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

    }

    //Toolbar setup
    public final void setupToolbar(String TitleTextToShow) {
        // Handling toolbar
        toolbar = findViewById(R.id.toolbar);
        // Must run before getSupportActionBar is used, so that the action bar calls below go to
        // this toolbar.
        setSupportActionBar(toolbar);
        // Shows the up arrow; onOptionsItemSelected finishes the activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(TitleTextToShow);

        // The default action bar title is hidden because the custom toolbar_title view shows the
        // mode title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FontUtils.applyFont(this, FontUtils.titleFont, textView);
    }


}

/*
 * Adapter that turns an array of asset paths into square thumbnails for a strip such as
 * TwoWayGridView. Each getView builds a fresh view and decodes its asset again, ignoring
 * convertView, and item ids are positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetra.slideshowphoto.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnails read from the app's assets, one per path.
 */
public class FilterThumbAdapter extends BaseAdapter {
    public final Context context;
    public final String[] assetPaths;

    public FilterThumbAdapter(Context context, String[] assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    @Override
    public int getCount() {
        return assetPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return assetPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = thumbView(context);
        // try-with-resources closes the asset stream. A missing or unreadable asset is only logged
        // and leaves the thumbnail blank.
        try (InputStream in = context.getAssets().open(assetPaths[position])) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageView;
    }

    /** An ImageView of the thumbnail size for a strip of thumbnails. */
    public static ImageView thumbView(Context context) {
        ImageView imageView = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.thumb_size);
        // LinearLayout parameters suit a LinearLayout parent, such as the strip inside
        // TwoWayGridView.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Fills the square, cutting off the excess of thumbnails that are not square.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

/*
 * Backs a grid of stickers: each cell is an image view from FilterThumbAdapter.thumbView with the
 * sticker's thumbnail loaded into it by Glide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.ArrayListStickerItem;

import java.util.ArrayList;

/**
 * The stickers of a category, each thumbnail loaded from its URL.
 */
public class StickerItemAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<ArrayListStickerItem> items;

    public StickerItemAdapter(Context context, ArrayList<ArrayListStickerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is made on every call.
        ImageView imageView = FilterThumbAdapter.thumbView(context);
        // Glide loads asynchronously, so a cell can show empty until the image arrives.
        Glide.with(context).load(items.get(position).getDrawableThumb()).into(imageView);
        return imageView;
    }
}

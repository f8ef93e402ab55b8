/*
 * Backs a grid of sticker categories: each cell inflates item_sticker_category, shows the
 * category's thumbnail drawable and puts its id into the IDText view. The list is held as given,
 * so the grid shows later changes to it once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.ArrayLisStickerCatagory;

import java.util.ArrayList;

/**
 * The sticker categories' thumbnails; each item view holds its category id in IDText.
 */
public class StickerCategoryAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<ArrayLisStickerCatagory> categories;

    public StickerCategoryAdapter(Context context, ArrayList<ArrayLisStickerCatagory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view from the layout, not attached to parent; the grid adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_category, parent, false);
        ((ImageView) view.findViewById(R.id.imageThumb)).setImageResource(categories.get(position).getDrawableThumb());
        ((TextView) view.findViewById(R.id.IDText)).setText(categories.get(position).getID());
        return view;
    }
}

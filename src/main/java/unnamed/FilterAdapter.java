/*
 * RecyclerView adapter for a fixed list of five filter thumbnails with one highlighted row. The
 * constructor takes the highlighted index from the filter type FilterManager currently reports.
 * Each bound row gets its thumbnail, name and color from FilterResources, and only the highlighted
 * row shows the selection overlay. Tapping a different row moves the highlight, rebinds both rows
 * and reports the new filter type to the listener; tapping the highlighted row reports only its
 * index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung.helper.MagicFilterType;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public final MagicFilterType[] allFilters = {
            MagicFilterType.NONE,
            MagicFilterType.ADORE,
            MagicFilterType.HEART,
            MagicFilterType.PERFUME,
            MagicFilterType.RESPONSIBLE};
    /**
     * Starts as the very same array as allFilters; a null value yields zero rows.
     */
    public MagicFilterType[] filters = allFilters;
    public Context context;
    /**
     * Index into filters of the highlighted row; it stays 0, the NONE entry, when FilterManager's
     * type matches none of allFilters.
     */
    public int selectedIndex = 0;
    public OnFilterChangeListener listener;

    public FilterAdapter(Context context) {
        super();
        this.context = context;
        for (int i = 0; i < allFilters.length; ++i) {
            if (allFilters[i] == FilterManager.getInstance().getFilterType())
                selectedIndex = i;
        }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // bind reads getAdapterPosition() instead of the position argument.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        // Child views are looked up once and cached on the holder, so a rebind does not call
        // findViewById.
        holder.thumbImage = view.findViewById(R.id.filter_thumb_image);
        holder.thumbName = view.findViewById(R.id.filter_thumb_name);
        holder.rootFrame = view.findViewById(R.id.filter_root);
        holder.selectedFrame = view.findViewById(R.id.filter_thumb_selected);
        holder.selectedBackground = view.findViewById(R.id.filter_thumb_selected_bg);
        return holder;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(MagicFilterType type);

        void onFilterIndexChanged(int index);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbImage;
        public TextView thumbName;
        public FrameLayout rootFrame;
        public FrameLayout selectedFrame;
        public View selectedBackground;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
            int index = getAdapterPosition();

            thumbImage.setImageResource(FilterResources.getThumbnailRes(filters[index]));
            thumbName.setText(FilterResources.getNameRes(filters[index]));
            thumbName.setBackgroundColor(context.getResources().getColor(FilterResources.getColorRes(filters[index])));

            // Both branches must set visibility because holders are recycled; without the GONE
            // branch a reused row would keep an old overlay.
            if (index == selectedIndex) {
                selectedFrame.setVisibility(View.VISIBLE);
                selectedBackground.setBackgroundColor(context.getResources().getColor(
                        FilterResources.getColorRes(filters[index])));
                // The overlay uses the filter's own color at 70% opacity.
                selectedBackground.setAlpha(0.7f);
            } else
                selectedFrame.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A second tap on the highlighted row, say row 2, rebinds nothing and calls only
            // onFilterIndexChanged(2).
            if (selectedIndex == position) {
                if (listener != null)
                    listener.onFilterIndexChanged(position);
            } else {
                // The old index must be saved before selectedIndex is overwritten, because both
                // positions are passed to notifyItemChanged().
                int lastPosition = selectedIndex;
                selectedIndex = position;
                // Moving from row 1 to row 3 rebinds row 1 without the overlay and row 3 with it.
                FilterAdapter.this.notifyItemChanged(lastPosition);
                FilterAdapter.this.notifyItemChanged(selectedIndex);
                // The reported type is read from filters, so it matches what the tapped row
                // displayed.
                if (listener != null)
                    listener.onFilterChanged(filters[position]);
            }
        }
    }
}

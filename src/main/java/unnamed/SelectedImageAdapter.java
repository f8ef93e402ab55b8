/*
 * Feeds a RecyclerView grid of thumbnails for the images held in the application's shared selected
 * list, loading each with Glide and giving it a remove button. Unless showAll is set, 20 invisible
 * placeholder cells follow the images. A removal works on the shared application state: in edit
 * mode it may clamp the shared selected position, then it removes the item, tells the optional
 * listener and refreshes the whole grid. In edit mode with three or fewer images, the remove
 * buttons are hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.quadetra.slideshowphoto.R;
import com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh.ChonAnhLamVideo;
import com.quadetra.slideshowphoto.photomusic.activityhoatdongchinh.MyApplicationLuncher;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ThumbViewHolder> {

    public MyApplicationLuncher application;
    public LayoutInflater inflater;
    public RequestManager requestManager;

    public ChonAnhLamVideo activity;
    public RemoveListener<Object> listener;

    public boolean showAll = false;

    public SelectedImageAdapter(ChonAnhLamVideo activity) {
        this.activity = activity;
        this.application =MyApplicationLuncher.getInstance();
        this.inflater = LayoutInflater.from(activity);
        this.requestManager = Glide.with(activity);
    }

    public void setListener(RemoveListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * Positions past the end of the list, such as placeholder cells, get a fresh empty
     * SelectedImage instead of an exception.
     */
    public SelectedImage getItem(int position) {
        ArrayList<SelectedImage> images = application.getSelectedImages();
        return images.size() > position ? images.get(position) : new SelectedImage();
    }

    /**
     * True in edit mode while three or fewer images remain; for example, 3 images gives true and 4
     * gives false.
     */
    public final boolean isMinimumReached() {
        return
                application.getSelectedImages().size() <= 3
                        && activity.isEditMode;
    }

    @Override
    public int getItemCount() {
        // With 5 images and showAll false, the grid reports 25 cells.
        ArrayList<SelectedImage> images = application.getSelectedImages();
        // 20 placeholder cells follow the images unless all are shown
        return showAll ? images.size() : images.size() + 20;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks an empty placeholder cell, 0 an image
        return (!showAll && position >= application.getSelectedImages().size())
                ? 1
                : 0;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_grid_selected, parent, false);

        // Cells are square and sized so that about four and a half fit across the screen, with a
        // margin of one twentieth of the side on the left and bottom only; for example, a 1080 px
        // width gives 240 px cells with 12 px margins.
        int size = (int) (DisplayInfo.screenWidth / 4.5f);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size, size);
        int margin = size / 20;
        flp.setMargins(margin, 0, 0, margin);
        view.setLayoutParams(flp);

        ThumbViewHolder holder = new ThumbViewHolder(view);

        if (getItemViewType(viewType)
                == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // Placeholder cells are invisible but still take up space, so the grid keeps its layout.
        if (getItemViewType(position) == 1) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        final SelectedImage image = getItem(position);
        requestManager.load(image.imagePath)
                .into(holder.thumbView);
        if (isMinimumReached()) {
            holder.removeView.setVisibility(View.GONE);
        } else {
            holder.removeView.setVisibility(View.VISIBLE);
        }
        holder.removeView.setImageResource(R.drawable.nut_xoa_item);
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the shared selected position moves to at most one before the
                // removed index and never below zero; for example, with selected 4, removing
                // position 2 gives min(4, 1) = 1.
                if (activity.isEditMode) {
                    application.selectedPosition = Math.min(application.selectedPosition, Math.max(0, position - 1));
                }
                application.removeSelectedImage(position);
                if (listener != null) {
                    listener.onRemove(view, image);
                }
                // The removal happens before this check, so the toast shows once the remaining
                // count has dropped to three or fewer in edit mode.
                if (isMinimumReached()) {
                    Toast.makeText(activity, "At least 3 images require \n" +
                            "if you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
                }
                // The whole grid is redrawn because the item count, the positions and the
                // remove-button visibility can all change after a single removal.
                notifyDataSetChanged();
            }
        });
    }

    public class ThumbViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView;
        public ImageView removeView;
        public View rootView;

        public ThumbViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbView = view.findViewById(R.id.ivThumb);
            this.removeView = view.findViewById(R.id.ivRemove);
            view.findViewById(R.id.clickableView);
        }
    }
}

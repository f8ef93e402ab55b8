package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * A scrolling view whose children come from an adapter; a tap on a child reports its position.
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        /**
         * position is the child's index in the adapter; id is what the adapter's getItemId returns
         * for it.
         */
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Read at tap time. While null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

/*
 * Horizontal scroller holding one LinearLayout strip. setAdapter builds every adapter view at
 * once, with no recycling, and replaces any earlier children. Each child's click reads the
 * listener at tap time, so the listener may be set before or after the adapter. The click reports
 * the child, its position and the adapter's id.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.filterhieuung;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal strip of the adapter's views.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    public final LinearLayout strip;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        strip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, strip);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(TwoWayGridView.this, child, position, adapter.getItemId(position));
                    }
                }
            });
            strip.addView(child);
        }
    }
}

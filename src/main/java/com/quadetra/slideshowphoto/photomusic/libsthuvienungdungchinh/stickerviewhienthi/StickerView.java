/*
 * Base frame that lets a user drag, tap, resize and delete a sticker. The constructor asks the
 * subclass for its main view and insets it by half a control size, so the close and scale handles
 * sit over its corners, then wires the handles. Dragging the frame moves it once the touch passes
 * the slop, a still touch counts as a click, and the scale handle grows both axes together.
 */
package com.quadetra.slideshowphoto.photomusic.libsthuvienungdungchinh.stickerviewhienthi;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadetra.slideshowphoto.R;

/**
 * A movable frame around a sticker's view, with a close control (top left) that removes it and a
 * scale control (bottom right) that resizes it by dragging. A tap calls the sticker click listener.
 */
public abstract class StickerView extends FrameLayout {
    public final View mainView;
    public final ImageView closeButton;
    public final ImageView scaleButton;
    public OnClickListener onStickerClickListener;
    public float downX, downY, startX, startY, startScale;
    public boolean moved;

    public StickerView(Context context) {
        super(context);
        int control = getResources().getDimensionPixelSize(R.dimen.sticker_control_size);
        // getMainView runs inside this superclass constructor, before any subclass constructor
        // body or field initializer. Implementations may therefore use only what they create
        // themselves.
        mainView = getMainView();
        ViewGroup.LayoutParams size = mainView.getLayoutParams();
        // Keeps a size the subclass set on its view; otherwise the view wraps its content.
        LayoutParams mainParams = size == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(size.width, size.height);
        mainParams.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(mainView, mainParams);

        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.sticker_close);
        addView(closeButton, new LayoutParams(control, control, Gravity.TOP | Gravity.START));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        scaleButton = new ImageView(context);
        scaleButton.setImageResource(R.drawable.sticker_scale);
        addView(scaleButton, new LayoutParams(control, control, Gravity.BOTTOM | Gravity.END));
        scaleButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startScale = getScaleX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Measures the diagonal drag against the frame's unscaled size. With width
                    // plus height of 400, dragging 100 right and 100 down gives grow 0.5, so scale
                    // 1 becomes 1.5. Dragging up and left shrinks the frame, but never below 0.3.
                    float grow = (event.getRawX() - downX + event.getRawY() - downY) / (getWidth() + getHeight());
                    float scale = Math.max(0.3f, startScale * (1 + grow));
                    setScaleX(scale);
                    setScaleY(scale);
                }
                // Consuming every event keeps the gesture on the handle instead of moving the
                // frame.
                return true;
            }
        });
    }

    public abstract View getMainView();

    public void setOnStickerClickListener(OnClickListener listener) {
        this.onStickerClickListener = listener;
    }

    /**
     * Only the close handle is checked; setControlItemsHidden always changes both handles
     * together.
     */
    public boolean isControlItemsShown() {
        return closeButton.getVisibility() == VISIBLE;
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the handles' space, so the frame does not shift when they hide.
        int visibility = hidden ? INVISIBLE : VISIBLE;
        closeButton.setVisibility(visibility);
        scaleButton.setVisibility(visibility);
        mainView.setBackgroundResource(hidden ? 0 : R.drawable.sticker_border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The flag only latches on: once a touch passes the slop it stays a drag, even if
                // the finger returns, and it cannot end as a click.
                moved |= Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved) {
                    // Position follows the raw screen delta from the start point, so the offset
                    // holds while the frame moves under the finger.
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        if (onStickerClickListener != null) {
            onStickerClickListener.onClick(this);
        }
        return super.performClick();
    }
}

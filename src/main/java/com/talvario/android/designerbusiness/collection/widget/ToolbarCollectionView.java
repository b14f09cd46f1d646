/*
 * An image view that flips a collected flag when tapped and shows a matching drawable. Taps are
 * ignored until init supplies the starting flag and listener, and reset returns the view to that
 * inert state, clears the image and drops the listener. Each accepted tap flips the flag, redraws,
 * then reports the new value; the listener can cancel a tap beforehand through intercept. The
 * uncollected icon depends on an iconStyle attribute read once at construction.
 */
package com.talvario.android.designerbusiness.collection.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.taobao.ihomed.R;

public class ToolbarCollectionView extends AppCompatImageView {
    private static final int STYLE_DARK = 0;
    private static final int STYLE_LIGHT = 1;

    /**
     * False until init and again after reset; while false every tap returns early.
     */
    private boolean isInitState;
    private boolean isCollect;
    private int style;
    private OnToggleCollectionListener listener;

    public interface OnToggleCollectionListener {
        void onCollectChanged(boolean isCollect);

        boolean intercept();
    }

    public ToolbarCollectionView(Context context) {
        this(context, null);
    }

    public ToolbarCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarCollectionView);
        // A missing attribute defaults to dark, and any value other than 1 also ends up on the
        // dark icon in updateImage.
        style = typedArray.getInt(R.styleable.ToolbarCollectionView_iconStyle, STYLE_DARK);
        typedArray.recycle();
    }

    private void initView() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInitState) {
                    return;
                }

                // intercept is asked before any state changes, so returning true leaves the flag,
                // the image and the listener call all untouched.
                if (listener != null && listener.intercept()) {
                    return;
                }
                isCollect = !isCollect;
                updateImage();
                notifyToggleCollection();
            }
        });
    }

    private void notifyToggleCollection() {
        if (listener != null) {
            listener.onCollectChanged(isCollect);
        }
    }

    private void updateImage() {
        if (isCollect) {
            this.setImageResource(R.drawable.global_collected);
        } else {
            // Only the uncollected icon varies with style; collected uses one drawable for both.
            if (style == STYLE_LIGHT) {
                this.setImageResource(R.drawable.global_uncollect_light);
            } else {
                this.setImageResource(R.drawable.global_uncollect_dark);
            }
        }
    }

    public void init(boolean isCollect, OnToggleCollectionListener listener) {
        isInitState = true;
        this.isCollect = isCollect;
        // The image is drawn before the listener is stored, and init itself never calls
        // onCollectChanged.
        updateImage();
        this.listener = listener;
    }

    public void reset() {
        isInitState = false;
        // Resource id 0 clears the drawable.
        this.setImageResource(0);
        this.listener = null;
    }
}

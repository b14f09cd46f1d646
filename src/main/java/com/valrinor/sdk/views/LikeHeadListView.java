/*
 * Lays out a horizontal, vertically centred row of square ImageViews, one per list entry, with at
 * most three. WH sets the side length and has to be called before setHeadList, because each head
 * reads mSize when it is created. Every head after the first gets a negative left margin of half
 * the size, so it overlaps the one before it. Only the list's size is used; the strings are never
 * read, and no image is set here.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class LikeHeadListView extends LinearLayout {
    /**
     * Side of each head in pixels; it stays zero until WH is called, which gives zero-size heads.
     */
    private int mSize;

    public LikeHeadListView(Context context) {
        super(context);
        init();
    }

    public LikeHeadListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeHeadListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setHeadList(List<String> list) {
        // Old heads are removed first, so a null list leaves the row empty.
        removeAllViews();
        if (null == list) {
            return;
        }
        int size;
        // Example: 5 entries give 3 heads, 2 give 2, and an empty list gives none.
        if (list.size() < 3) {
            size = list.size();
        } else {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            addView(createHead(i == 0));
        }
    }

    /**
     * Returns this for chaining; a later call does not resize heads that already exist.
     */
    public LikeHeadListView WH(int size) {
        mSize = size;
        return this;
    }

    private View createHead(boolean isFirst) {
        ImageView imageView = new ImageView(getContext());
        MarginLayoutParams params = new MarginLayoutParams(mSize, mSize);
        if (!isFirst) {
            // Example: mSize 40 gives a margin of -20; with integer division, 41 also gives -20.
            params.setMargins(-(mSize / 2), 0, 0, 0);
        }
        imageView.setLayoutParams(params);
        return imageView;
    }
}

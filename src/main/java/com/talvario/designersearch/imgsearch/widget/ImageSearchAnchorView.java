/*
 * Places tappable 24dp marker icons in a FrameLayout, one for each anchor whose box has at least
 * four values, each centred on its box midpoint. Tapping a marker passes its list index and entry
 * to the registered listener. After a rebuild, the first marker is clicked automatically, so the
 * listener gets an initial selection. setSelectAnchorIndex hides the marker at a child position
 * and shows all the others.
 */
package com.talvario.designersearch.imgsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class ImageSearchAnchorView extends FrameLayout {

    /**
     * anchorIndex is the position in the list given to serAnchorData, which can differ from the
     * child index when entries were skipped.
     */
    public interface OnAnchorSelectListener {
         void onAnchorSelected(int anchorIndex, ImageSearchAnchorEntry anchor);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OnAnchorSelectListener listener;

    public ImageSearchAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ImageSearchAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSearchAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty list removes the anchors already shown and adds none.
     */
    public void serAnchorData(List<ImageSearchAnchorEntry> anchors) {
        if (anchors == null || anchors.isEmpty()) {
            removeAllViews();
            return;
        }

        // Markers from the previous call are cleared, so each call rebuilds the set rather than
        // adding to it.
        removeAllViews();

        for (int i = 0; i < anchors.size(); i++) {

            // Entries without a box of four values get no marker, so the markers after them sit at
            // lower child indices than their list positions.
            if (anchors.get(i) == null||anchors.get(i).bbox==null || anchors.get(i).bbox.size() < 4) {
                continue;
            }

            final ImageSearchAnchorEntry anchor = anchors.get(i);

            // Copied into a final local so the click listener captures this entry's list index.
            final int position = i;
            TUrlImageView imageView = new TUrlImageView(getContext());
            imageView.setImageResource(R.drawable.icon_imagesearch_anchor);

            LayoutParams params = new LayoutParams(DimensionUtil.dpToPx(24.0F), DimensionUtil.dpToPx(24.0F));
            // Midpoint of the box, reading bboxInt as left, top, right, bottom: for [100, 200,
            // 300, 400] the centre is (200, 300).
            int xCenter = (anchor.bboxInt.get(0) + anchor.bboxInt.get(2)) / 2;
            int yCenter = (anchor.bboxInt.get(1) + anchor.bboxInt.get(3)) / 2;

            // Subtracting half the 24dp marker size centres the icon on that point.
            params.leftMargin = xCenter - DimensionUtil.dpToPx(12.0F);
            params.topMargin = yCenter - DimensionUtil.dpToPx(12.0F);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnchorSelected(position, anchor);
                    }
                }
            });

            addView(imageView, params);
        }

        // Simulates a tap on the first marker so the listener receives an initial selection.
        if(getChildCount()>0){
            getChildAt(0).performClick();
        }

    }

    public void setOnAnchorSelectListener(OnAnchorSelectListener l) {
        this.listener = l;
    }

    /**
     * index is a child position, not a list index; an index with no matching child leaves every
     * marker visible.
     */
    public void setSelectAnchorIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == index) {
               getChildAt(i).setVisibility(View.GONE);
            } else {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }
}

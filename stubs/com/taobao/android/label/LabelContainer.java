/**
 * Stand-in for the label library's LabelContainer: a layer over a picture that shows each label
 * of its list as a text at the label's place (a share of the label region), asks its listener for
 * a new label where the user taps inside the region (outside the forbidden parts), and keeps the
 * delete region and view it is given. Labels are not dragged in this stand-in.
 */
package com.taobao.android.label;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelContainer extends FrameLayout {

    private final ArrayList<LabelData> marks = new ArrayList<>();
    private final List<Rect> forbidRegions = new ArrayList<>();
    private Rect labelRegion;
    private Rect deleteRegion;
    private IDeleteView deleteView;
    private ILabelEventListener listener;
    private boolean moveEnabled = true;
    private boolean rotateEnabled = true;

    public LabelContainer(Context context) {
        super(context);
    }

    public LabelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these labels instead of the ones shown; null shows none. */
    public void setMarkList(List<LabelData> list) {
        marks.clear();
        removeAllViews();
        if (list != null) {
            for (LabelData data : list) {
                if (data != null) {
                    marks.add(data);
                    addLabelView(data);
                }
            }
        }
        requestLayout();
    }

    /** The labels shown, in the order they were added. */
    public ArrayList<LabelData> getMarkList() {
        return new ArrayList<>(marks);
    }

    /**
     * Adds a label at its x, y (pixels of the label region), kept as a share of the region; with
     * no region yet, its shares stay as given.
     */
    public void addLabel(LabelData data) {
        if (data == null) {
            return;
        }
        Rect region = getLabelRegion();
        if (region.width() > 0 && region.height() > 0) {
            data.posX = (float) data.x / region.width();
            data.posY = (float) data.y / region.height();
        }
        marks.add(data);
        addLabelView(data);
        requestLayout();
    }

    /** Removes the label with this id; nothing when none has it. */
    public void deleteLabel(String id) {
        for (int i = 0; i < marks.size(); i++) {
            LabelData data = marks.get(i);
            if (data.id == null ? id == null : data.id.equals(id)) {
                marks.remove(i);
                removeViewAt(i);
                requestLayout();
                return;
            }
        }
    }

    private void addLabelView(LabelData data) {
        TextView label = new TextView(getContext());
        label.setText(data.content);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The part of the layer labels stand on; the whole layer unless set. */
    public Rect getLabelRegion() {
        return labelRegion != null ? new Rect(labelRegion) : new Rect(0, 0, getWidth(), getHeight());
    }

    public void setLabelRegion(Rect region) {
        labelRegion = region == null ? null : new Rect(region);
        requestLayout();
    }

    /** A part of the layer where no label may be put. */
    public void addForbidRegion(Rect region) {
        if (region != null) {
            forbidRegions.add(new Rect(region));
        }
    }

    public void setDeleteRegion(Rect region) {
        deleteRegion = region == null ? null : new Rect(region);
    }

    public void setDeleteView(IDeleteView view) {
        deleteView = view;
    }

    public void setLabelEventListener(ILabelEventListener listener) {
        this.listener = listener;
    }

    public void enableMove(boolean enable) {
        moveEnabled = enable;
    }

    public void enableRotate(boolean enable) {
        rotateEnabled = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect region = getLabelRegion();
            if (!region.contains(x, y)) {
                return false;
            }
            for (Rect forbid : forbidRegions) {
                if (forbid.contains(x, y)) {
                    return false;
                }
            }
            return listener.requestAddLabel(x - region.left, y - region.top);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect region = labelRegion != null ? labelRegion : new Rect(0, 0, right - left, bottom - top);
        for (int i = 0; i < getChildCount() && i < marks.size(); i++) {
            View child = getChildAt(i);
            LabelData data = marks.get(i);
            int x = region.left + (int) (data.posX * region.width());
            int y = region.top + (int) (data.posY * region.height());
            if (data.direction != 0) {
                x -= child.getMeasuredWidth();
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}

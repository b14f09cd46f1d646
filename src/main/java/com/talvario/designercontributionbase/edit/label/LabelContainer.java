/*
 * Keeps the shown LabelData objects in marks and one TextLabel child per entry, each with its own
 * DragHandler holding that entry. setMarkList and setLabelRegion both re-place every label from
 * its posX/posY; a completed drag writes the new fractions back into the same LabelData, so
 * getMarkList reflects the moves. setAnchorWidth re-places nothing, so a new width only shows
 * after the next setLabelRegion or setMarkList. The listeners are read at each event, so they can
 * be set or replaced at any time.
 */
package com.talvario.designercontributionbase.edit.label;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the labels (marks) over an image. A label's posX/posY are fractions of the label region
 * (the image as drawn); the label's anchor sits there, at the start edge when it points right
 * (direction 1), at the end edge otherwise. A label can be dragged anywhere in the region except
 * into a forbidden region; a tap turns it when the rotate listener allows, then reports the click.
 */
public class LabelContainer extends FrameLayout {

    private final ArrayList<LabelData> marks = new ArrayList<>();
    private final List<Rect> forbidRegions = new ArrayList<>();
    private final Rect labelRegion = new Rect();
    private ILabelEventListener labelEventListener;
    private LabelRotateListener labelRotateListener;
    private int anchorWidth;
    private final int touchSlop;

    public LabelContainer(Context context) {
        super(context);
        // Distance in pixels the finger may move from where it went down before the touch counts
        // as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLabelRegion(Rect region) {
        // Copies the values, so later changes to the caller's Rect do not move the region.
        labelRegion.set(region);
        layoutMarks();
    }

    public void addForbidRegion(Rect region) {
        // Only drags test these regions; labels already placed inside one are not moved.
        forbidRegions.add(new Rect(region));
    }

    public void setAnchorWidth(int anchorWidth) {
        this.anchorWidth = anchorWidth;
    }

    public void setLabelEventListener(ILabelEventListener listener) {
        this.labelEventListener = listener;
    }

    public void setLabelRotateListener(LabelRotateListener listener) {
        this.labelRotateListener = listener;
    }

    /**
     * This is the live list, not a copy; its LabelData objects are the ones drags update.
     */
    public ArrayList<LabelData> getMarkList() {
        return marks;
    }

    /**
     * Shows these labels in place of the ones shown. A label without a tag gets one (its position
     * in the list), so its view can be found by tag.
     */
    public void setMarkList(ArrayList<LabelData> list) {
        // Old views and entries go first, so a null list leaves the container empty.
        removeAllViews();
        marks.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LabelData data = list.get(i);
            // The caller's object is changed in place: the third entry without a tag gets
            // "label_2".
            if (data.tag == null) {
                data.tag = "label_" + i;
            }
            marks.add(data);
            TextLabel label = new TextLabel(getContext(), data);
            label.setOnTouchListener(new DragHandler(data));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        layoutMarks();
    }

    private void layoutMarks() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only label children are placed; any other child is left alone.
            if (child instanceof TextLabel) {
                placeLabel((TextLabel) child);
            }
        }
    }

    /** Puts the label's anchor at its posX/posY in the label region (after it has its size). */
    private void placeLabel(final TextLabel label) {
        // Posted so it runs after the label has been measured; before that getWidth and getHeight
        // are 0 and a label pointing left would sit at the wrong place.
        label.post(new Runnable() {
            @Override
            public void run() {
                LabelData data = label.getLabelData();
                // Region (100,50)-(500,350), posX 0.5, posY 0.25: anchorX = 100 + 0.5*400 = 300,
                // anchorY = 50 + 0.25*300 = 125. With anchorWidth 20, direction 1 gives left 290;
                // direction 0 with width 120 gives 300 - 120 + 10 = 190. Height 40 gives top 105.
                float anchorX = labelRegion.left + (float) data.posX * labelRegion.width();
                float anchorY = labelRegion.top + (float) data.posY * labelRegion.height();
                float left = data.direction == 1 ? anchorX - anchorWidth / 2f
                        : anchorX - label.getWidth() + anchorWidth / 2f;
                label.setX(left);
                label.setY(anchorY - label.getHeight() / 2f);
            }
        });
    }

    private boolean isForbidden(float x, float y) {
        // An empty region sets no bounds; otherwise any point outside it counts as forbidden.
        // Coordinates are cut to int, and Rect.contains excludes the right and bottom edges.
        if (!labelRegion.isEmpty() && !labelRegion.contains((int) x, (int) y)) {
            return true;
        }
        for (Rect region : forbidRegions) {
            if (region.contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    private class DragHandler implements OnTouchListener {
        private final LabelData data;
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        DragHandler(LabelData data) {
            this.data = data;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates do not shift as the view moves, and only their differences
            // are used, so the screen offset cancels out.
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    // Keeps parents such as a scrolling list from taking over the gesture;
                    // returning true here is what brings the later MOVE and UP events.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // With slop 16, a move of (10,10) is 14.1 and stays a tap; (12,12) is 17 and
                    // starts the drag. Once dragging, the slop is not checked again.
                    if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                        dragging = true;
                        if (labelEventListener != null) {
                            labelEventListener.onDragStart(data, v.getX(), v.getY());
                        }
                    }
                    if (dragging) {
                        // Position when the finger went down plus the finger's travel since.
                        float newX = startX + x - downX;
                        float newY = startY + y - downY;
                        // The label's anchor may not leave the region nor enter a forbidden one.
                        float anchorX = data.direction == 1 ? newX + anchorWidth / 2f
                                : newX + v.getWidth() - anchorWidth / 2f;
                        // The whole move is refused, not clamped: the label stays at its last
                        // allowed spot, and onDrag is still reported with that unchanged position.
                        if (!isForbidden(anchorX, newY + v.getHeight() / 2f)) {
                            v.setX(newX);
                            v.setY(newY);
                        }
                        if (labelEventListener != null) {
                            labelEventListener.onDrag(data, v.getX(), v.getY());
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag still keeps its position; a cancel without a drag does
                    // nothing and is not taken as a tap.
                    if (dragging) {
                        dragging = false;
                        // Stored before the listeners run, so onDragEnd and onLabelUpdated see the
                        // new posX and posY.
                        storePosition(v);
                        if (labelEventListener != null) {
                            labelEventListener.onDragEnd(data, v.getX(), v.getY());
                            labelEventListener.onLabelUpdated(data);
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onTap((TextLabel) v);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void storePosition(View v) {
            // An empty region would divide by zero width, so the old fractions are kept.
            if (labelRegion.isEmpty()) {
                return;
            }
            float anchorX = data.direction == 1 ? v.getX() + anchorWidth / 2f
                    : v.getX() + v.getWidth() - anchorWidth / 2f;
            // Inverse of placeLabel: left 290 with anchorWidth 20 gives anchorX 300, and (300 -
            // 100) / 400 = 0.5 again.
            data.posX = (anchorX - labelRegion.left) / labelRegion.width();
            data.posY = (v.getY() + v.getHeight() / 2f - labelRegion.top) / labelRegion.height();
        }

        private void onTap(TextLabel label) {
            // The listener gets the label's start edge when it points right, its end edge
            // otherwise, and its vertical centre.
            int anchorX = (int) (data.direction == 1 ? label.getX() : label.getX() + label.getWidth());
            if (labelRotateListener != null
                    && labelRotateListener.onRotate(anchorX, (int) (label.getY() + label.getHeight() / 2f))) {
                // Any direction other than 1 becomes 1.
                data.direction = data.direction == 1 ? 0 : 1;
                // The anchor drawable moves to the other side first, then placeLabel runs after
                // the new layout; posX and posY are unchanged, so the anchor stays put and the
                // chip swings to the other side.
                label.refresh();
                placeLabel(label);
                if (labelEventListener != null) {
                    labelEventListener.onLabelUpdated(data);
                }
            }
            // The click is reported whether or not the label turned, after any onLabelUpdated.
            if (labelEventListener != null) {
                labelEventListener.onLabelClick(label, data);
            }
        }
    }
}

/*
 * onMeasure measures each visible child, fills rows as far as the available width allows, and
 * stores the child count of each shown row in rowChildCounts, stopping at maxRows. onLayout walks
 * the children again in the same order and uses those counts to place them, so it relies on the
 * last measure having seen the same children. Children past the shown rows are laid out with zero
 * size. GONE children are skipped in both passes.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children (labels) out left to right and wraps to a new row when a row is full. Rows
 * past the row limit are not shown. After each layout the callback gets the number of children of
 * every shown row.
 */
public class FlowLabelLayout extends ViewGroup {

    public interface OnLayouCompleteCallback {
        void onLayoutComplete(List<Integer> integerList);
    }

    private int childSpacing;
    private int rowSpacing;
    /**
     * Unlimited by default.
     */
    private int maxRows = Integer.MAX_VALUE;
    /**
     * Written by onMeasure, read by onLayout and getRowsCount.
     */
    private final List<Integer> rowChildCounts = new ArrayList<>();
    private OnLayouCompleteCallback onLayoutCompleteCallback;

    public FlowLabelLayout(Context context) {
        this(context, null);
    }

    public FlowLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    // HashTagView (Kotlin) sets the two spacings as properties, which needs these getters.
    public int getChildSpacing() {
        return childSpacing;
    }

    public int getRowSpacing() {
        return rowSpacing;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        requestLayout();
    }

    /** Rows shown after the last measure. */
    public int getRowsCount() {
        return rowChildCounts.size();
    }

    public void setOnLayoutCompleteCallback(OnLayouCompleteCallback callback) {
        this.onLayoutCompleteCallback = callback;
    }

    private int horizontalMargins(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            return ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
        }
        return 0;
    }

    private int verticalMargins(View child) {
        LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            return ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width the row is never full, so all children go in one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        rowChildCounts.clear();
        int rowWidth = 0;
        int rowHeight = 0;
        int rowCount = 0;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child may take up to the full width; measureChildWithMargins needs
            // MarginLayoutParams, which the layout-params overrides always supply.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = child.getMeasuredWidth() + horizontalMargins(child);
            int h = child.getMeasuredHeight() + verticalMargins(child);
            // The first child of a row is always placed, even if wider than the space. Example:
            // 300 px space, spacing 10, a row 200 wide and a 100 px child: 200 + 10 + 100 = 310 >
            // 300, so the row closes and the child starts the next.
            if (rowCount > 0 && rowWidth + childSpacing + w > available) {
                rowChildCounts.add(rowCount);
                totalHeight += rowHeight;
                maxWidth = Math.max(maxWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
                rowCount = 0;
                // Once the limit is reached, the child that did not fit and all after it are left
                // out of every row.
                if (rowChildCounts.size() >= maxRows) {
                    break;
                }
                // Row spacing is added only when another row follows.
                totalHeight += rowSpacing;
            }
            // Spacing goes between children, not before the first.
            rowWidth += (rowCount > 0 ? childSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
            rowCount++;
        }
        // Closes the last row unless the limit is already used up.
        if (rowCount > 0 && rowChildCounts.size() < maxRows) {
            rowChildCounts.add(rowCount);
            totalHeight += rowHeight;
            maxWidth = Math.max(maxWidth, rowWidth);
        }
        // An exact width is used as given; AT_MOST caps the widest row plus padding at the given
        // size; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int index = 0;
        for (int row = 0; row < rowChildCounts.size(); row++) {
            int x = left;
            int rowHeight = 0;
            int placed = 0;
            // index is shared across rows; GONE children advance it without counting toward the
            // row.
            while (placed < rowChildCounts.get(row) && index < getChildCount()) {
                View child = getChildAt(index++);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int ml = 0;
                int mt = 0;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    ml = ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
                    mt = ((MarginLayoutParams) child.getLayoutParams()).topMargin;
                }
                // Margins shift the child inside its slot; the slot width includes both side
                // margins.
                child.layout(x + ml, top + mt, x + ml + child.getMeasuredWidth(), top + mt + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + horizontalMargins(child) + childSpacing;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + verticalMargins(child));
                placed++;
            }
            // Row spacing is also added after the last row, but nothing is placed below it.
            top += rowHeight + rowSpacing;
        }
        // Children past the shown rows get no room.
        for (; index < getChildCount(); index++) {
            // Zero-size bounds at the origin keep the left-out children from drawing where earlier
            // layouts put them.
            getChildAt(index).layout(0, 0, 0, 0);
        }
        if (onLayoutCompleteCallback != null) {
            // The callback gets a copy, so it cannot change the counts onLayout and getRowsCount
            // use.
            onLayoutCompleteCallback.onLayoutComplete(new ArrayList<>(rowChildCounts));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children always carry margin params, so the margin casts and measureChildWithMargins
        // work.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params that fail this check are converted by generateLayoutParams(LayoutParams) when the
        // child is added.
        return p instanceof MarginLayoutParams;
    }
}

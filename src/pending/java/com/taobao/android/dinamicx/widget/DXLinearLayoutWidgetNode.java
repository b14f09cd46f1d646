/*
 * Measures and positions child nodes in a single row or column, with per-child weights, gravity,
 * margins, item spacing and right-to-left ordering. onMeasure picks measureHorizontal or
 * measureVertical by orientation, and the chosen method stores totalLength; onLayout then reads
 * totalLength to offset the children for gravity, so measurement must run before layout. Weighted
 * children are first measured as if unweighted, then given exact shares of the leftover space in a
 * second pass. Children asking for the parent's size on the cross axis are measured again once
 * this node's own size is set. The node also creates the native view, configures its corner
 * clipping and orientation, and copies orientation from an older node.
 */
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.dinamicx.model.DXLayoutParamAttribute;
import com.taobao.android.dinamicx.view.CLipRadiusHandler;
import com.taobao.android.dinamicx.view.DXNativeLinearLayout;

/**
 * Cloneable lets node copies be made; copyFrom carries the orientation value across because it is
 * the only state this class adds.
 */
public class DXLinearLayoutWidgetNode extends DXLayout implements Cloneable {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * 0 means a row and 1 means a column; onMeasure and onLayout treat any value other than 1 as a
     * row, so the field's default gives horizontal layout.
     */
    private int orientation;

    /**
     * Written by measureHorizontal or measureVertical and read by layoutHorizontal or
     * layoutVertical to place the whole group for gravity, so a value left from a stale measure
     * pass would misplace children.
     */
    int totalLength;

    /**
     * Turns a size into right and bottom edges; for example left 14, width 50 gives a right edge
     * of 64.
     */
    private void layoutChild(DXWidgetNode child, int left, int top, int width, int height) {
        child.layout(left, top, width + left, height + top);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(DXLayoutParamAttribute attr) {
        // LinearLayout params are used so the child's gravity can be carried into the native view
        // along with its size.
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(attr.width, attr.height);
        result.gravity = attr.gravity;
        return result;
    }

    @Override
    public ViewGroup.LayoutParams updateLayoutParams(@NonNull DXLayoutParamAttribute attr, @NonNull ViewGroup.LayoutParams layoutParams) {
        // Gravity is written only when the existing params are LinearLayout params, but width and
        // height are overwritten on any params, and the same object is returned.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams paramsLinear = (LinearLayout.LayoutParams) layoutParams;
            paramsLinear.gravity = attr.gravity;
        }

        layoutParams.width = attr.width;
        layoutParams.height = attr.height;
        return layoutParams;
    }

    @Override
    public void attachView(View root) {
        // Clipping is set up before super.attachView runs, and only for the native linear view;
        // any other view type goes straight to the superclass.
        if (root instanceof DXNativeLinearLayout) {
            if(!hasCornerRadius()){
                final DXNativeLinearLayout linearLayout = (DXNativeLinearLayout) root;
                CLipRadiusHandler cLipRadiusHandler = linearLayout.getCLipRadiusHandler();
                if(cLipRadiusHandler != null){
                    // With no corner radius set, an existing clip handler is reset to radius 0 so
                    // corners left over from an earlier binding stop being clipped.
                    cLipRadiusHandler.setRadius(root, 0);
                }
            }else {
                final DXNativeLinearLayout linearLayout = (DXNativeLinearLayout) root;
                CLipRadiusHandler cLipRadiusHandler = new CLipRadiusHandler();
                // A positive uniform radius takes precedence; the four per-corner values are used
                // only when cornerRadius is not above 0.
                if (cornerRadius > 0) {
                    cLipRadiusHandler.setRadius(root, cornerRadius);
                } else {
                    cLipRadiusHandler.setCornerRadii(root, cornerRadiusLeftTop, cornerRadiusRightTop,
                            cornerRadiusLeftBottom, cornerRadiusRightBottom);
                }
                linearLayout.setClipRadiusHandler(cLipRadiusHandler);
            }
        }
        super.attachView(root);
    }

    @Override
    public DXWidgetNode build(@Nullable Object object) {
        // Returns a fresh node, so no attribute of the current node carries over to the result.
        return new DXLinearLayoutWidgetNode();
    }

    protected void remeasureMatchParentHeight(int count, int widthMeasureSpec) {
        // 1073741824: exact measure mode
        final int targetHeight = DXMeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                1073741824);

        for (int i = 0; i < count; ++i) {
            final DXWidgetNode child = expandedChildren(i);
            // visibility 2: gone
            if(child != null && child.getVisibility() != 2){
                // A layout height of -1 is the case the code names match parent; other children
                // keep their first measurement.
                boolean isMatchParent = child.layoutHeight == -1;

                if (isMatchParent) {
                    int oldWidth = child.layoutWidth;
                    // Pinning layoutWidth to the measured width makes the second measurement keep
                    // the width already found. Restoring the original value afterwards keeps the
                    // declared width for later measure passes.
                    child.layoutWidth = child.getMeasuredWidth();
                    // Temporarily force children to reuse their old measured width
                    measureChildWithMargins(child, widthMeasureSpec,
                            0, targetHeight, 0);
                    child.layoutWidth = oldWidth;
                }
            }
        }
    }

    protected void remeasureMatchParentWidth(int count, int heightMeasureSpec) {
        // Mirror of remeasureMatchParentHeight for a column: the exact spec uses this node's final
        // measured width.
        final int targetWidth = DXMeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                1073741824);

        for (int i = 0; i < count; ++i) {
            final DXWidgetNode child = expandedChildren(i);
            if(child != null && child.getVisibility() != 2){
                boolean isMatchParent = child.layoutWidth == -1;

                if (isMatchParent) {
                    int oldHeight = child.layoutHeight;
                    // Pins the height to the measured value for the remeasure and restores it
                    // afterwards, so only the width changes.
                    child.layoutHeight = child.getMeasuredHeight();
                    // Temporarily force children to reuse their old measured height
                    measureChildWithMargins(child,targetWidth,0, heightMeasureSpec, 0);
                    child.layoutHeight = oldHeight;
                }
            }
        }
    }

    public int getOrientation() {
        return orientation;
    }

    void layoutHorizontal(int l, int t, int r, int b) {

        // In right-to-left layouts the children are visited from last to first, so the first child
        // ends up at the right edge.
        final boolean isLayoutRtl = isLayoutRtl();
        final int paddingTop = this.paddingTop;

        int childLeft;

        // Coordinates are relative to this node, so only the height b - t is used, and the bottom
        // padding is subtracted.
        final int childBottom = (b - t) - paddingBottom;

        final int childSpace = (b - t) - paddingTop - paddingBottom;

        final int count = getChildrenCount();

        final int layoutDirection = getLayoutDirection();

        // gravity 3..5 centres the row horizontally, 6..8 moves it to the right
        switch (DXWidgetNode.getAbsoluteGravity(gravity, layoutDirection)) {
            case 3:
            case 4:
            case 5:
                // Centring splits the space left over after totalLength. For example, a width of
                // 300 with totalLength 200 and paddingLeft 10 starts the row at 10 + 50 = 60.
                childLeft = getPaddingLeft() + ((r - l) - totalLength) / 2;
                break;
            case 6:
            case 7:
            case 8:
                childLeft = getPaddingLeft() + r - l - totalLength;
                break;
            default:
                childLeft = getPaddingLeft();
                break;
        }

        int start = 0;
        int dir = 1;
        if (isLayoutRtl) {
            start = count - 1;
            dir = -1;
        }

        for (int i = 0; i < count; i++) {
            // In right-to-left order with 5 children, i = 0..4 maps to childIndex 4, 3, 2, 1, 0.
            final int childIndex = start + dir * i;
            final DXWidgetNode child = expandedChildren(childIndex);

            if (child == null) {
                // An empty slot still advances the cursor by getSpacingAfter, which returns 0
                // here.
                childLeft += getSpacingAfter(childIndex);
            }else if(child.getVisibility() != 2){
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childTop;

                int gravity = child.layoutGravity;
                // The child's own layoutGravity wins. This node's gravity is used only when that
                // value is 0 and the lowest bit of the child's flags is clear.
                if ((child.flags & 1) == 0 && gravity == 0) {
                    gravity = this.gravity;
                }

                // 0, 3, 6: top; 1, 4, 7: vertical centre; 2, 5, 8: bottom
                switch (gravity) {
                    case 0:
                    case 3:
                    case 6:
                        childTop = paddingTop + child.marginTop;
                        break;
                    case 1:
                    case 4:
                    case 7:
                        // Example: childSpace 100, height 40, paddingTop 5 and no margins give
                        // childTop 5 + 30 = 35.
                        childTop = paddingTop + ((childSpace - height) / 2)
                                + child.marginTop - child.marginBottom;
                        break;
                    case 2:
                    case 5:
                    case 8:
                        childTop = childBottom - height - child.marginBottom;
                        break;
                    default:
                        childTop = paddingTop;
                        break;
                }

                // The left margin moves the cursor before placement. getChildOffset then shifts
                // only where this child is drawn, not the cursor used by the next child.
                childLeft += child.getLeftMargin();
                layoutChild(child, childLeft + getChildOffset(child), childTop, width, height);

                // Example: cursor at 14 after a left margin of 4, width 50, right margin 6, item
                // spacing 8, so the next child starts from 78 before its own margin.
                int childLength = width + child.getRightMargin() + getItemSpacing(child);
                int nextLeft = childLeft + childLength;
                childLeft = nextLeft;

                // getSkippedCount returns 0 here; a larger value jumps over that many following
                // slots in the current visiting direction.
                i += getSkippedCount(child,childIndex);
            }
        }
    }

    @Override
    public void copyFrom(DXWidgetNode oldNode, boolean isDinamicX) {
        // The superclass copy runs first; orientation is taken only from another linear-layout
        // node, and any other node type keeps this node's current orientation.
        super.copyFrom(oldNode, isDinamicX);
        if (!(oldNode instanceof DXLinearLayoutWidgetNode)) {
            return;
        }
        DXLinearLayoutWidgetNode oldLinearLayout = (DXLinearLayoutWidgetNode) oldNode;
        orientation = oldLinearLayout.orientation;
    }

    void layoutVertical(int l, int t, int r, int b) {

        final int layoutDirection = getLayoutDirection();

        int childTop;
        int childLeft;

        // As in the row layout, coordinates are relative to this node, so the right edge is the
        // width minus the right padding.
        final int childRight = (r - l) - getPaddingRight();
        final int childSpace = (r - l) - getPaddingLeft() - getPaddingRight();

        final int count = getChildrenCount();

        // gravity 1, 4, 7 centres the column vertically, 2, 5, 8 moves it to the bottom
        switch (this.gravity) {
            case 2:
            case 5:
            case 8:
                // Vertical placement of the whole column reads this.gravity directly. Horizontal
                // placement of each child further down goes through getAbsoluteGravity with the
                // layout direction.
                childTop = this.paddingTop + (b - t) - this.totalLength;
                break;

            case 1:
            case 4:
            case 7:
                childTop = this.paddingTop + ((b - t) - this.totalLength) / 2;
                break;

            default:
                childTop = this.paddingTop;
                break;
        }

        for (int i = 0; i < count; i++) {
            final DXWidgetNode child = expandedChildren(i);

            if (child == null) {
                // An empty slot still adds getSpacingAfter to the vertical cursor.
                childTop += getSpacingAfter(i);
            }else if(child.getVisibility() != 2){
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                int gravity = child.layoutGravity;
                // The fallback to this node's gravity follows the same rule as in the row layout:
                // layoutGravity 0 and the lowest flag bit clear.
                if ((child.flags & 1) == 0 && gravity == 0) {
                    gravity = this.gravity;
                }

                // 3..5: horizontal centre; 6..8: right; otherwise left
                switch (DXWidgetNode.getAbsoluteGravity(gravity, layoutDirection)) {
                    case 3:
                    case 4:
                    case 5:
                        // Example: childSpace 200, childWidth 80, paddingLeft 10 and equal margins
                        // give childLeft 10 + 60 = 70.
                        childLeft = getPaddingLeft() + ((childSpace - childWidth) / 2)
                                + child.getLeftMargin() - child.getRightMargin();
                        break;

                    case 6:
                    case 7:
                    case 8:
                        childLeft = childRight - childWidth - child.getRightMargin();
                        break;

                    default:
                        childLeft = getPaddingLeft() + child.getLeftMargin();
                        break;
                }

                // The top margin is added before placement; the bottom margin, height and item
                // spacing are added after, so the next child starts below all of them.
                childTop += child.marginTop;
                layoutChild(child, childLeft, childTop + getChildOffset(child), childWidth, childHeight);

                childTop += childHeight + child.marginBottom + getItemSpacing(child);

                i += getSkippedCount(child,i);
            }
        }

    }

    @Override
    protected View createView(Context context) {
        // Creating a DXNativeLinearLayout is what lets attachView install a corner clip handler on
        // the view.
        return new DXNativeLinearLayout(context);
    }


    /**
     * Passes straight through to measureChildWithMargins; childIndex is not used here.
     */
    void measureChild(final DXWidgetNode child, int childIndex, int parentWidthMeasureSpec,
                                     int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Space added for a null child slot; 0 here, so empty slots take no room in measure or layout.
     */
    int getSpacingAfter(int i){
        return 0;
    }

    /**
     * Extra offset along the main axis for a child's drawn position; 0 here, so nothing is
     * shifted.
     */
    int getChildOffset(DXWidgetNode child) {
        return 0;
    }

    /**
     * Number of following slots to pass over after a child; 0 here, so every slot is visited.
     */
    int getSkippedCount(DXWidgetNode child, int childIndex){
        return 0;
    }

    protected void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each call; each visible child adds its width, margins and item spacing, and
        // both paddings are added once at the end.
        totalLength = 0;
        int childCount = getChildrenCount();

        final int widthSpecMode = DXMeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = DXMeasureSpec.getMode(heightMeasureSpec);

        boolean matchHeight = false;

        boolean skippedMeasure = false;

        float totalWeight = 0;

        int maxHeight = 0;
        int alternativeMaxHeight = 0;
        int weightedMaxHeight = 0;
        int widthSum = 0;

        boolean allFillParent = true;
        // With an exact width the weighted space can be handed out later, so weighted children can
        // skip their first measurement.
        boolean isExactly = (widthSpecMode == 1073741824);
        for (int i = 0; i < childCount; ++i) {
            final DXWidgetNode child = expandedChildren(i);

            if(child == null){
                totalLength += getSpacingAfter(i);
            }else if (child.getVisibility() == 2) {
                i += getSkippedCount(child, i);
            }else {
                final double childWeight = child.weight;
                totalWeight = (float) (totalWeight + childWeight);
                if (childWeight > 0 ) {
                    // A positive weight forces layoutWidth to 0, so the declared width of a
                    // weighted child is ignored from here on.
                    child.layoutWidth = 0;
                }

                boolean widthChanged = child.layoutWidth == 0 && child.weight > 0;
                if (isExactly && widthChanged) {
                    if (isExactly) {
                        // A weighted child under an exact width is not measured yet; only its
                        // margins count now, and it is sized in the second pass.
                        totalLength += child.marginLeft + child.marginRight;
                    } else {
                        int totalLength = this.totalLength;
                        this.totalLength = Math.max(totalLength,
                                totalLength + child.marginLeft + child.marginRight);
                    }

                    skippedMeasure = true;
                } else {
                    if (widthChanged) {
                        // Otherwise the weighted child is measured once with layoutWidth -2, and
                        // its width is put back to 0 just below.
                        child.layoutWidth = -2;
                    }

                    // Determine how big this child would like to be. If this or
                    // previous children have given a weight, then we allow it to
                    // use all available space (and we will shrink things later
                    // if needed).
                    final int usedWidth = totalWeight == 0 ? totalLength : 0;
                    measureChild(child, i, widthMeasureSpec, usedWidth,
                            heightMeasureSpec, 0);

                    final int childWidth = child.getMeasuredWidth();
                    if (widthChanged) {
                        // Restore the original width and record how much space
                        // we've allocated to excess-only children so that we
                        // can match the behavior of EXACTLY measurement.
                        child.layoutWidth = 0;
                        // widthSum records what weighted children took in this pass; it is added
                        // back into widthRemaining so that space is handed out again by weight.
                        widthSum += childWidth;
                    }

                    if (isExactly) {
                        totalLength += childWidth + child.marginLeft + child.marginRight +
                                getItemSpacing(child);
                    } else {
                        int totalLength = this.totalLength;
                        // Taking the max keeps totalLength from shrinking if the added amount is
                        // negative, for instance through negative margins.
                        this.totalLength = Math.max(totalLength, totalLength + childWidth + child.marginLeft + child.marginRight
                                + getItemSpacing(child));
                    }
                }

                // A child of height -1 inside a parent whose height is not exact cannot be sized
                // until this node's height is known, so matchHeight triggers the remeasure at the
                // end.
                final boolean matchHeightLocally = heightSpecMode != 1073741824 &&
                        child.layoutHeight == -1;

                matchHeight = matchHeight || matchHeightLocally;

                final int margin = child.marginTop + child.marginBottom;
                final int childHeight = child.getMeasuredHeight() + margin;

                maxHeight = Math.max(maxHeight, childHeight);

                allFillParent = allFillParent && child.layoutHeight == -1;
                if (child.weight > 0) {
                    // Heights of weighted children are kept apart because the second pass
                    // remeasures them; they are merged in only when that pass does not run.
                    weightedMaxHeight = Math.max(weightedMaxHeight, matchHeightLocally ? margin : childHeight);
                } else {
                    alternativeMaxHeight = Math.max(alternativeMaxHeight,
                            matchHeightLocally ? margin : childHeight);
                }

                i += getSkippedCount(child, i);
            }
        }

        totalLength += paddingLeft + paddingRight;

        // Resolved against the width spec: for example, a spec of exactly 400 with totalLength 250
        // resolves to 400.
        final int widthSizeAndState = DXWidgetNode.resolveSizeAndState(Math.max(totalLength, getSuggestedMinimumWidth()),
                widthMeasureSpec, 0);

        // 0xffffff: measured size without state bits
        int widthRemaining = (widthSizeAndState & 0xffffff) - totalLength + widthSum;
        // The second pass runs when a child was skipped or when weights exist and the leftover
        // space is not zero; leftover space may be negative, which shrinks weighted children.
        if (skippedMeasure ||
                (widthRemaining != 0 && totalWeight > 0.0f)) {

            totalLength = 0;
            // The row's width and height are rebuilt in this pass from the new measurements of
            // every visible child.
            maxHeight = -1;

            for (int i = 0; i < childCount; ++i) {
                final DXWidgetNode child = expandedChildren(i);

                if(child != null && child.getVisibility() != 2){
                    final double childWeight = child.weight;
                    if (childWeight > 0) {
                        // Shares come from the remaining space and weight, so the last weighted
                        // child takes any rounding remainder. With 300 left and weights 1 and 2:
                        // first share 1*300/3 = 100, then 2*200/2 = 200.
                        final int share = (int) (childWeight * widthRemaining / totalWeight);
                        widthRemaining -= share;
                        totalWeight -= childWeight;
                        // A negative share is clamped to 0 before it becomes an exact width spec.
                        final int widthMeasureSpecSize = Math.max(0, share);

                        final int heightMeasureSpecSize = DXLayout.getChildMeasureSpec(heightMeasureSpec,
                                paddingTop + paddingBottom + child.marginTop + child.marginBottom,
                                child.layoutHeight);

                        child.measure(DXMeasureSpec.makeMeasureSpec(widthMeasureSpecSize, 1073741824), heightMeasureSpecSize);
                    }
                    if (isExactly) {
                        totalLength += child.getMeasuredWidth() + child.marginLeft + child.marginRight + getItemSpacing(child);
                    } else {
                        int totalLength = this.totalLength;
                        this.totalLength = Math.max(totalLength, totalLength + child.getMeasuredWidth() + child.marginLeft + child.marginRight +
                                getItemSpacing(child));
                    }

                    boolean matchHeightLocally = heightSpecMode != 1073741824 &&
                            child.layoutHeight == -1;

                    final int margin = child.marginTop + child.marginBottom;
                    final int childHeight = child.getMeasuredHeight() + margin;
                    maxHeight = Math.max(maxHeight, childHeight);
                    alternativeMaxHeight = Math.max(alternativeMaxHeight, matchHeightLocally ? margin : childHeight);

                    allFillParent = allFillParent && child.layoutHeight == -1;
                }
            }

            totalLength += paddingLeft + paddingRight;
        } else {
            // Without a second pass the first-pass heights of weighted children are still valid,
            // so they join the non-weighted maximum.
            alternativeMaxHeight = Math.max(alternativeMaxHeight, weightedMaxHeight);
        }

        if (!allFillParent && heightSpecMode != 1073741824) {
            // If some child does not fill the parent and the height is not exact, the max height
            // uses only the margins of height -1 children, whose real height comes from the
            // remeasure.
            maxHeight = alternativeMaxHeight;
        }

        maxHeight += paddingTop + paddingBottom;
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        int heightSizeAndState = DXWidgetNode.resolveSizeAndState(maxHeight,
                heightMeasureSpec,
                0);

        setMeasuredDimension(widthSizeAndState,
                heightSizeAndState);

        if (matchHeight) {
            // Runs after setMeasuredDimension so the children can take the final height just
            // stored.
            remeasureMatchParentHeight( childCount,widthMeasureSpec);
        }

    }

    /**
     * Column version of measureHorizontal with the axes swapped: weighted heights, a second pass
     * for weights, and a remeasure of children whose width is -1.
     */
    protected void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = DXWidgetNode.DXMeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = DXWidgetNode.DXMeasureSpec.getMode(heightMeasureSpec);

        boolean matchWidth = false;
        boolean skippedMeasure = false;

        float totalWeight = 0;
        totalLength = 0;
        int maxWidth = 0;
        int alternativeMaxWidth = 0;
        int weightedMaxWidth = 0;
        int heightSum = 0;
        boolean allFillParent = true;

        final int count = getChildrenCount();

        for (int i = 0; i < count; ++i) {
            // The first pass reads children through getChildAt; the second pass and layoutVertical
            // use expandedChildren.
            DXWidgetNode child = getChildAt(i);
            if (child == null) {
                totalLength += getSpacingAfter(i);
                continue;
            }

            if (child.getVisibility() == 2) {
                i += getSkippedCount(child, i);
                continue;
            }

            final double childWeight = child.weight;
            totalWeight = (float) (totalWeight + childWeight);

            if (childWeight > 0 ) {
                // A positive weight forces layoutHeight to 0, so the declared height of a weighted
                // child is ignored.
                child.layoutHeight = 0;
            }

            boolean matchHeightEnabled = child.layoutHeight == 0 && child.weight > 0;

            if (heightSpecMode == 1073741824 && matchHeightEnabled) {
                final int totalLength = this.totalLength;
                // Under an exact height a weighted child contributes only its margins now and is
                // measured in the second pass.
                this.totalLength = Math.max(totalLength, totalLength + child.marginTop + child.marginBottom);

                skippedMeasure = true;
            } else {
                if (matchHeightEnabled) {
                    child.layoutHeight = -2;
                }

                // Determine how big this child would like to be. If this or
                // previous children have given a weight, then we allow it to
                // use all available space (and we will shrink things later
                // if needed).
                final int usedHeight = totalWeight == 0 ? totalLength : 0;
                // Once any weight has been seen, usedHeight is 0, so the child may measure against
                // the full height.
                measureChild(child, i, widthMeasureSpec, 0,
                        heightMeasureSpec, usedHeight);

                final int childHeight = child.getMeasuredHeight();

                if (matchHeightEnabled) {
                    // Restore the original height and record how much space
                    // we've allocated to excess-only children so that we
                    // can match the behavior of EXACTLY measurement.
                    child.layoutHeight = 0;
                    heightSum += childHeight;
                }

                final int totalLength = this.totalLength;
                // Every path here adds to totalLength through Math.max, so a negative sum leaves
                // it unchanged.
                this.totalLength = Math.max(totalLength, totalLength + childHeight + child.marginTop + child.marginBottom
                        + getItemSpacing(child));
            }

            boolean matchWidthLocally = widthSpecMode != 1073741824
                    && child.layoutWidth == -1;

            matchWidth = matchWidth || matchWidthLocally;
            final int margin = child.marginLeft + child.marginRight;
            final int childWidth = child.getMeasuredWidth() + margin;
            maxWidth = Math.max(maxWidth, childWidth);

            allFillParent = allFillParent && child.layoutWidth == -1;

            if (child.weight > 0) {
                // Widths of weighted Views are bogus if we end up
                // remeasuring, so keep them separate.
                weightedMaxWidth = Math.max(weightedMaxWidth,
                        matchWidthLocally ? margin : childWidth);
            } else {
                alternativeMaxWidth = Math.max(alternativeMaxWidth,
                        matchWidthLocally ? margin : childWidth);
            }
            i += getSkippedCount(child, i);
        }

        totalLength += paddingTop + paddingBottom;

        int heightSizeAndState = DXWidgetNode.resolveSizeAndState(Math.max(totalLength, getSuggestedMinimumHeight()),
                heightMeasureSpec, 0);


        // Example: a spec of exactly 500, totalLength 200 including padding, and heightSum 60 give
        // delta 360 to split by weight.
        int delta = (heightSizeAndState & 0xffffff)
                - totalLength + heightSum;

        if (skippedMeasure || (delta != 0 && totalWeight > 0.0f)) {
            totalLength = 0;

            for(int i = 0; i < count; ++i){
                DXWidgetNode child = expandedChildren(i);

                if(child != null && child.getVisibility() != 2){
                    final double childExtra = child.weight;
                    if (childExtra > 0) {
                        // Each share is computed from the remaining delta and weight, so the last
                        // weighted child takes any rounding remainder.
                        final int share = (int) (childExtra * delta / totalWeight);
                        delta -= share;

                        final int heightSpec = DXMeasureSpec.makeMeasureSpec(Math.max(0, share), 1073741824);
                        // Width is measured again with this node's paddings and the child's
                        // margins counted as used.
                        final int widthSpec = DXLayout.getChildMeasureSpec(widthMeasureSpec,
                                paddingLeft + paddingRight + child.marginLeft + child.marginRight, child.layoutWidth);
                        child.measure(widthSpec, heightSpec);
                        totalWeight -= childExtra;
                    }

                    int margin = child.marginLeft + child.marginRight;
                    final int childWidth = child.getMeasuredWidth() + margin;
                    maxWidth = Math.max(maxWidth, childWidth);

                    boolean matchWidthLocally = widthSpecMode != 1073741824 &&
                            child.layoutWidth == -1;
                    alternativeMaxWidth = Math.max(alternativeMaxWidth, matchWidthLocally ? margin : childWidth);

                    allFillParent = allFillParent && child.layoutWidth == -1;

                    final int totalLength = this.totalLength;
                    this.totalLength = Math.max(totalLength, totalLength + child.getMeasuredHeight()
                            + child.marginTop + child.marginBottom + getItemSpacing(child));
                }
            }

            totalLength += paddingTop + paddingBottom;
        } else {
            alternativeMaxWidth = Math.max(alternativeMaxWidth, weightedMaxWidth);
        }

        // As in the row case, children of width -1 add only their margins unless every child fills
        // the width or the width is exact.
        if (!allFillParent && widthSpecMode != 1073741824) {
            maxWidth = alternativeMaxWidth;
        }

        maxWidth += paddingLeft + paddingRight;
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        final int widthSizeAndState = DXWidgetNode.resolveSizeAndState(maxWidth,
                widthMeasureSpec,
                0);
        setMeasuredDimension(widthSizeAndState, heightSizeAndState);

        if (matchWidth) {
            // The remeasure is given the original height spec while the width becomes exactly this
            // node's measured width.
            remeasureMatchParentWidth(count, heightMeasureSpec);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any orientation other than 1, including unexpected values, is measured as a row;
        // onLayout makes the same choice so the two stay consistent.
        if (orientation == 1) {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        }else {
            measureHorizontal(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (orientation == 1) {
            layoutVertical(l, t, r, b);
        }else {
            layoutHorizontal(l, t, r, b);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void setupView(Context context, View view) {
        // Orientation is pushed onto the native LinearLayout before super.setupView runs.
        if (view != null && view instanceof LinearLayout) {
            ((LinearLayout) view).setOrientation(orientation);
        }
        super.setupView(context, view);
    }

    @Override
    public void applyIntProperty(long name, int value) {
        // This one key sets orientation directly; every other key is handed to the superclass.
        if ( -7199229155167727177L == name) {
            orientation = value;
        } else {
            super.applyIntProperty(name, value);
        }
    }

    /**
     * Factory for new nodes; like build above, it ignores its argument and returns an empty node.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(@Nullable Object object) {
            return new DXLinearLayoutWidgetNode();
        }
    }

}

/*
 * Positions children the way a frame layout does, stacking each child independently inside the
 * padded bounds. Measuring takes the largest child size plus its margins and resolves it against
 * the given specs. Layout reads each child's gravity and margins from its FrameLayout-style
 * LayoutParameter and computes the child's left and top within the parent's padded edges. It then
 * converts those to coordinates relative to this group's own origin before calling the child's
 * layout.
 */
package com.taobao.gpuviewx.view;

import android.graphics.Rect;
import android.view.Gravity;

@SuppressWarnings("unchecked")
public class GPUFrameLayout extends GPUViewGroup {
    public GPUFrameLayout() {
        super();
    }

    public GPUFrameLayout(boolean reorderGLStatement) {
        super(reorderGLStatement);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only left and top padding are captured here; right and bottom padding are read inside
        // the loop.
        final int left = v_paddings.left;
        final int top = v_paddings.top;

        this.foreachComponent(component -> {
            LayoutParameter params = (LayoutParameter) component.layoutParameter;

            final int childGravity = params.gravity;
            // Layout direction 0 is left-to-right, so start and end gravities resolve to left and
            // right.
            final int layoutDirection = 0;
            final int absoluteGravity = Gravity.getAbsoluteGravity(childGravity, layoutDirection);
            final int verticalGravity = childGravity & Gravity.VERTICAL_GRAVITY_MASK;

            // Edges are in the parent's coordinate space (l, t, r, b), shrunk by padding.
            final int parentLeft = l + left;
            final int parentRight = r - v_paddings.right;

            final int parentTop = t + top;
            final int parentBottom = b - v_paddings.bottom;

            final int width = component.getMeasuredSize().width;
            final int height = component.getMeasuredSize().height;

            int childLeft;
            int childTop;

            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    // Centers within the padded width and then shifts by marginLeft only; e.g.
                    // l=0, r=200, padding 10 and width 60 give 10 + (180 - 60) / 2 = 70 plus
                    // marginLeft.
                    childLeft = parentLeft + (parentRight - parentLeft - width) / 2 + params.marginLeft;
                    break;
                case Gravity.RIGHT:
                    // Right gravity aligns the child's right edge to the padded right, inset by
                    // marginRight.
                    childLeft = parentRight - width - params.marginRight;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = parentLeft + params.marginLeft;
                    break;
            }
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    // Same rule vertically: centered in the padded height, then shifted by
                    // marginTop only.
                    childTop = parentTop + (parentBottom - parentTop - height) / 2 + params.marginTop;
                    break;
                case Gravity.BOTTOM:
                    childTop = parentBottom - height - params.marginBottom;
                    break;
                case Gravity.TOP:
                default:
                    childTop = parentTop + params.marginTop;
                    break;
            }

            // Subtracting l and t makes positions relative to this group; e.g. l=50, left padding
            // 10, left gravity and no margin give childLeft 60 and a relative left of 10.
            int childRelativeLeft = childLeft - l;
            int childRelativeTop = childTop - t;
            // The right and bottom edges are left plus measured size, and this group's own size is
            // passed along with them.
            component.layout(childRelativeLeft, childRelativeTop, childRelativeLeft + width, childRelativeTop + height, v_size.width, v_size.height);
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            GPUView child = getChildAtIndex(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParameter lp = (LayoutParameter) child.layoutParameter;
            // Margins are added so the group is measured large enough for the widest and tallest
            // child including their margins.
            maxWidth = Math.max(maxWidth, child.getMeasuredSize().width + lp.marginLeft + lp.marginRight);
            maxHeight = Math.max(maxHeight, child.getMeasuredSize().height + lp.marginTop + lp.marginBottom);
        }

        // The largest child extents are resolved against the incoming measure specs before being
        // stored as this group's measured size.
        maxWidth = resolveSizeAndState(maxWidth, widthMeasureSpec);
        maxHeight = resolveSizeAndState(maxHeight, heightMeasureSpec);
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @SuppressWarnings("WeakerAccess")
    public static final class LayoutParameter extends GPUViewGroup.LayoutParameter {
        /**
         * Children without an explicit gravity are placed at the top-left of the padded area.
         */
        public static final int DEFAULT_CHILD_GRAVITY = Gravity.TOP | Gravity.LEFT;

        public int gravity = DEFAULT_CHILD_GRAVITY;

        public int marginLeft = 0;
        public int marginTop = 0;
        public int marginRight = 0;
        public int marginBottom = 0;

        public LayoutParameter(int width, int height) {
            super(width, height);
        }
    }
}

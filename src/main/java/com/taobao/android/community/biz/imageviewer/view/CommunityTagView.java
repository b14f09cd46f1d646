/*
 * Creates one TextView child per added Tag, styled from the tag's colours, sizes, radius and
 * border, and places the children in rows that wrap at the available width. onMeasure and onLayout
 * walk the children in the same order with the same margins to size and then place the rows.
 * Margins and text paddings are stored in dp and converted to pixels each time they are used.
 * addTag grows mTags and the children together, and removeAll clears both, so a tag's index in
 * mTags matches its child index.
 */
package com.taobao.android.community.biz.imageviewer.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out left to right, starting a new line when one does not fit. Margins and paddings
 * are given in dp.
 */
public class CommunityTagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    /**
     * Kept parallel to the child views: entry i is the tag of child i.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private int mTagMargin = 8;
    private int mLineMargin = 8;
    private int mTextPaddingLeft = 8;
    private int mTextPaddingRight = 8;

    public CommunityTagView(Context context) {
        super(context);
    }

    public CommunityTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live list; editing it does not add or remove child views.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public void setTagMargin(int dp) {
        mTagMargin = dp;
        requestLayout();
    }

    public void setLineMargin(int dp) {
        mLineMargin = dp;
        requestLayout();
    }

    /**
     * There is no relayout here, because text padding is applied only inside addTag; it therefore
     * affects only tags added afterwards, and the same holds for the right padding.
     */
    public void setTextPaddingLeft(int dp) {
        mTextPaddingLeft = dp;
    }

    public void setTextPaddingRight(int dp) {
        mTextPaddingRight = dp;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void removeAll() {
        mTags.clear();
        removeAllViews();
    }

    public void addTag(final Tag tag) {
        // The index is captured before the add, so it equals this tag's index and is the position
        // the click listener reports; after removeAll, positions start again at 0.
        final int position = mTags.size();
        mTags.add(tag);
        TextView view = new TextView(getContext());
        view.setText(tag.getText());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTagTextSize());
        // The pressed state is listed first because ColorStateList takes the first matching state
        // set, and the empty set matches every state.
        view.setTextColor(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{tag.getSelectedTagTextColor(), tag.getTagTextColor()}));
        // Left padding adds the tag's xGap, so the defaults give 8 + 4 = 12dp on the left and 8dp
        // on the right.
        view.setPadding(dp(mTextPaddingLeft + tag.getxGap()), 0, dp(mTextPaddingRight), 0);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(tag, tag.getSelectedBackgroundColor()));
        background.addState(new int[]{}, shape(tag, tag.getBackgroundColor()));
        view.setBackground(background);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag, position);
                }
            }
        });
        // The height is fixed at the tag's elementHeight in dp (24 by default), and the width
        // wraps the text.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(tag.getElementHeight())));
    }

    private GradientDrawable shape(Tag tag, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(tag.getRadius());
        // The border uses the text colour and is drawn only when its width is positive. The width
        // is taken as pixels and truncated, so 1.5 becomes 1.
        if (tag.getTagBorderWidth() > 0) {
            drawable.setStroke((int) tag.getTagBorderWidth(), tag.getTagTextColor());
        }
        return drawable;
    }

    private int dp(int value) {
        // applyDimension's result is truncated: 8dp at density 2.75 gives 22.0, which becomes 22
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // When the width is unspecified, nothing wraps: every tag sits on one line and the
        // measured width becomes the widest line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 keeps a tag wider than the row from leaving an empty line above it. With a
            // 200px row, tags of 120 and 100px and a 16px margin, x is 136 after the first tag,
            // and 136 + 100 > 200 starts a new line.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + dp(mLineMargin);
                x = 0;
                lineHeight = 0;
            }
            // x carries a trailing margin after each tag, which widest subtracts. With tags of 100
            // and 60px and an 8px margin, x becomes 108 and then 176, and widest becomes 168.
            x += w + dp(mTagMargin);
            widest = Math.max(widest, x - dp(mTagMargin));
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        // A bounded width fills the given size; an unbounded one hugs the widest line plus
        // padding.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same wrap test as in onMeasure, but it always runs, against the final
            // width less padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + dp(mLineMargin);
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + dp(mTagMargin);
            lineHeight = Math.max(lineHeight, h);
        }
    }
}

/*
 * Builder-style description of one guide page: a list of highlight areas, a background colour, a
 * layout resource with view ids, enter and exit animations, an inflation listener and a
 * dismiss-on-touch flag. Setters and add methods return this, so calls chain from create(). A
 * highlight comes from either a fixed RectF or a target View. When a RelativeGuide is supplied, it
 * is linked back to its highlight and wrapped in HighlightOptions, and getRelativeGuides later
 * collects these from the highlights.
 */
package com.talvario.android.designerbusiness.guide.model;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide page entity.
 */
public class GuidePage {
    /**
     * Kept in insertion order; getHighlights returns this same list rather than a copy, so changes
     * made through it change the page.
     */
    private final List<HighLight> highlights = new ArrayList<>();
    @ColorInt
    private int backgroundColor;
    @LayoutRes
    private int layoutRes;
    /**
     * Null until setLayout is called; if setLayout gets no ids, this becomes an empty array.
     */
    private int[] layoutIds;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private OnLayoutInflatedListener layoutListener;
    /**
     * Starts as true and stays so until setDismissOnTouch changes it.
     */
    private boolean dismissOnTouch = true;

    /**
     * Create GuidePage.
     */
    public static GuidePage create() {
        return new GuidePage();
    }

    /**
     * Add highlight.
     */
    public GuidePage addRectHighlight(RectF rectF, HighLight.Shape shape) {
        // Delegates with padding 0 and no RelativeGuide, so no options are attached to the
        // highlight.
        addRectHighlightWithGuide(rectF, shape, 0, null);
        return this;
    }


    /**
     * Add Highlight.
     */
    public GuidePage addRectHighlightWithGuide(RectF rectF, HighLight.Shape shape, int padding, RelativeGuide guide) {
        HighlightRectF highlightRectF = new HighlightRectF(rectF, shape, padding);
        if (guide != null) {
            // The guide object itself is changed to point at this highlight, so if one guide is
            // passed for two highlights, it ends up pointing at the last one added.
            guide.highLight = highlightRectF;
            HighlightOptions.Builder builder = new HighlightOptions.Builder();
            builder.setRelativeGuide(guide);
            HighlightOptions options = builder.build();
            highlightRectF.setOptions(options);
        }
        highlights.add(highlightRectF);
        return this;
    }

    /**
     * Add Highlight.
     */
    public GuidePage addViewHighlight(View targetView, HighLight.Shape shape) {
        // Delegates with padding 0, corner radius 0 and no RelativeGuide.
        addViewHighlightWithGuide(targetView, shape, 0, 0, null);
        return this;
    }

    /**
     * Add Highlight.
     */
    public GuidePage addViewHighlightWithGuide(View targetView, HighLight.Shape shape, int padding, int cornerRadius, @Nullable RelativeGuide guide) {
        HighlightView highlightView = new HighlightView(targetView, shape, padding, cornerRadius);
        if (guide != null) {
            // Same back-link as in the RectF variant: the guide is changed to point at this view
            // highlight before it is wrapped in options.
            guide.highLight = highlightView;
            HighlightOptions.Builder builder = new HighlightOptions.Builder();
            builder.setRelativeGuide(guide);
            HighlightOptions options = builder.build();
            highlightView.setOptions(options);
        }
        highlights.add(highlightView);
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int[] getLayoutIds() {
        return layoutIds;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    public List<HighLight> getHighlights() {
        return highlights;
    }

    @LayoutRes
    public int getLayoutRes() {
        return layoutRes;
    }

    public OnLayoutInflatedListener getLayoutListener() {
        return layoutListener;
    }

    /**
     * Builds a new list on each call, in highlight order, skipping highlights that have no options
     * or whose options hold no relativeGuide; for example, three highlights where only the second
     * has a guide give a one-element list.
     */
    public List<RelativeGuide> getRelativeGuides() {
        List<RelativeGuide> relativeGuides = new ArrayList<>();
        for (HighLight highLight : highlights) {
            HighlightOptions options = highLight.getOptions();
            if (options != null) {
                RelativeGuide option = options.relativeGuide;
                if (option != null) {
                    relativeGuides.add(option);
                }
            }
        }
        return relativeGuides;
    }

    public boolean getDismissOnTouch() {
        return dismissOnTouch;
    }

    /**
     * Set background color.
     */
    public GuidePage setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }


    /**
     * Determine whether to disappear when clicking.
     */
    public GuidePage setDismissOnTouch(boolean neverDismiss) {
        // The argument is stored as given, so passing true keeps the default behaviour.
        this.dismissOnTouch = neverDismiss;
        return this;
    }


    /**
     * Setting layout options.
     */
    public GuidePage setLayout(@LayoutRes int layoutRes, int... layoutIds) {
        this.layoutRes = layoutRes;
        // With varargs, the array passed in is stored directly; if a caller passes an array and
        // later changes it, this page sees the change.
        this.layoutIds = layoutIds;
        return this;
    }

    /**
     * Set listener called when the layout is inflated.
     */
    public GuidePage setLayoutListener(OnLayoutInflatedListener listener) {
        layoutListener = listener;
        return this;
    }
}

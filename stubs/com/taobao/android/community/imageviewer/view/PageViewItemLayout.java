/**
 * Stand-in for the community image viewer's PageViewItemLayout: one page of the viewer, the
 * media's picture (its cover for a video) with the label layer over it. Taps go to the click
 * listener; the zoom and drag-to-close gestures of the real page are not here, so the page is
 * never zoomed up.
 */
package com.taobao.android.community.imageviewer.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.android.community.imageviewer.data.MediaModel;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;

public class PageViewItemLayout extends FrameLayout {

    public interface TranslationListener {
        void begin();

        void update(float alpha, float translation);

        void restore();
    }

    private MediaModel media;
    private int position;
    private int currentItem;
    private LabelContainer labelContainer;
    private View.OnClickListener onItemClickListener;
    private TranslationListener translationListener;
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener;
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener;

    public PageViewItemLayout(Context context) {
        super(context);
    }

    /**
     * Keeps only media and the two positions, and count, type, sizeInPos and needPlay are ignored.
     */
    public void setData(MediaModel media, int currentItem, int position, int count, String type,
                        HashMap<Integer, String> sizeInPos, HashMap<Integer, Boolean> needPlay) {
        this.media = media;
        this.currentItem = currentItem;
        this.position = position;
    }

    /**
     * Removes earlier children, then loads the cover url, else the media url (null without media),
     * beneath a new label layer; getLabelContainer is null before this.
     */
    public void initView() {
        removeAllViews();
        TUrlImageView image = new TUrlImageView(getContext());
        String url = media == null ? null : (media.getCoverUrl() != null ? media.getCoverUrl() : media.getUrl());
        image.setImageUrl(url);
        addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        labelContainer = new LabelContainer(getContext());
        addView(labelContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            }
        });
    }

    public View getView() {
        return this;
    }

    public View getLabelContainer() {
        return labelContainer;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public boolean isZoomUp() {
        return false;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stored but never called, as are the two gesture listeners.
     */
    public void setTranslationListener(TranslationListener listener) {
        this.translationListener = listener;
    }

    public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        this.scaleGestureListener = listener;
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        this.simpleOnGestureListener = listener;
    }
}

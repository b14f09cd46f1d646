/** Stand-in for the media picker library's BaseCellView: one cell of the picker grid for items of type T; the client creates it (j / createView), binds an item to it (i / bindData) and makes its check view (e / getCheckView) pick the item. */
package com.taobao.android.mediapick;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.util.ThumbnailLoader;

public abstract class BaseCellView<T extends Media> {

    /** The client that shows this cell (both names are in use). */
    protected IMediaPickClient d;
    protected IMediaPickClient client;
    /** Loads thumbnails into the cell's image views (both names are in use). */
    protected ThumbnailLoader e;
    protected ThumbnailLoader imageLoader;

    private Activity activity;

    void attach(Activity activity, IMediaPickClient client, ThumbnailLoader loader) {
        this.activity = activity;
        this.d = client;
        this.client = client;
        this.e = loader;
        this.imageLoader = loader;
    }

    /** The activity the cell is shown in. */
    protected Context d() {
        return activity;
    }

    protected View j(Activity activity) {
        return createView(activity);
    }

    public View createView(Activity activity) {
        return null;
    }

    protected void i(T item, boolean isSelected) {
        bindData(item, isSelected);
    }

    protected void bindData(T item, boolean isSelected) {
    }

    /** The view that picks the item; null for a cell that can't be picked. */
    protected View e() {
        return getCheckView();
    }

    public View getCheckView() {
        return null;
    }

    protected boolean isSelectable() {
        return e() != null;
    }
}

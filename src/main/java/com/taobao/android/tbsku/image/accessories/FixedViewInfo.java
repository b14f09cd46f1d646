package com.taobao.android.tbsku.image.accessories;

import android.view.View;

public class FixedViewInfo {
    private final int viewHash;
    private final View view;

    /**
     * The hash is taken once here. It serves as the RecyclerView view type and as the key for
     * removal. v must be non-null.
     */
    public FixedViewInfo(View v) {
        this.view = v;
        this.viewHash = v.hashCode();
    }

    /**
     * Get the view's hash for identification
     *
     * @return viewHash value
     */
    public int getViewHash() {
        return this.viewHash;
    }

    /**
     * Get the view
     *
     * @return the view
     */
    public View getView() {
        return this.view;
    }
}

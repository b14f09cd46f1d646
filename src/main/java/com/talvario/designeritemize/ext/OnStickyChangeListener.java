package com.talvario.designeritemize.ext;

/**
 * Told by {@link StickyItemDecoration} how the sticky header stands while the list scrolls.
 */
public interface OnStickyChangeListener {

    /**
     * A header is pinned. offset is 0, or negative by as much as the next header pushes the
     * pinned one up out of the top.
     */
    void onScrollChanged(int offset);

    /**
     * No header lies at or above the top of the list, so none is pinned.
     */
    void onInvisible();
}

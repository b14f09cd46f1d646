package com.talvario.android.designerbusiness.guide.listener;

/**
 * Guide page change listener.
 */
public interface OnPageChangedListener {
    /**
     * position is the index of the page that is now current.
     */
    void onPageChanged(int position);
}

/*
 * Host hook asked to load an image URL for a section's view.
 */
package com.taobao.liquid.layout.callback;

import android.view.View;

public interface SectionBackgroundListener {
    void onLoadImage(View sectionView, String imageUrl, ImageLoadListener loadImageSuccessListener);
}

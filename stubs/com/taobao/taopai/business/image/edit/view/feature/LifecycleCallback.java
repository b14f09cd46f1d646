/** Stand-in for the video SDK's feature window hook (image editor): called when the host is attached to or detached from its window. */
package com.taobao.taopai.business.image.edit.view.feature;

public interface LifecycleCallback {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}

/*
 * Loads an image, identified by a string, into an ImageView.
 */
package com.taobao.taopai.common;

import android.widget.ImageView;

public interface ITPImageAdapter {
    void setImage(String id, ImageView imageView);
    void setImage(String id, ImageView imageView, Options options);
}

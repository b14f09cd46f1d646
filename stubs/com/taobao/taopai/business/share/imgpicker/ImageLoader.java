/** Stand-in for the video SDK's image picker ImageLoader: how the picker shows a local image in an ImageView. */
package com.taobao.taopai.business.share.imgpicker;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}

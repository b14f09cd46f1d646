/*
 * Host image hooks: TalvarioDxc's engine image callbacks create views here with null attributes
 * and load URLs through loadImage.
 */
package com.talvario.designerdxc.core.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.android.dinamicx.widget.DXImageWidgetNode;

public interface IImageLodeAdapter {

    void loadImage(ImageView view, String url, DXImageWidgetNode.ImageOption imageOption);

    ImageView createImageView(Context context, AttributeSet attrs);
}

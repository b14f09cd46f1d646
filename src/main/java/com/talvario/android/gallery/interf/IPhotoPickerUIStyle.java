/*
 * Supplies the layout values and the selection limit for the photo picker grid. Only the bottom
 * preview flag has a default, which is enabled.
 */
package com.talvario.android.gallery.interf;

import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 *  用于配置相册展示的样式
 */
public interface IPhotoPickerUIStyle {


      @ColorInt
      int getBackgroundColor();

      @NonNull
      Rect getPadding();

      int getColumnCount();

      int getItemHeight();

      int getSpacing();

      /**
       * 是否需要在列表的第一项显示拍照
       */
      boolean isShowCamera();

      /**
       * 最大的可选图片数量
       */
      int getMaxCount();

      default boolean isBottomPreviewEnabled() { return true; }
}

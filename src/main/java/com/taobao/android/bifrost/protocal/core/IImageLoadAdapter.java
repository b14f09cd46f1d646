package com.taobao.android.bifrost.protocal.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Map;

/**
 * Protocal.getImageLoad finds an implementing class whether it or a superclass declares this
 * interface.
 */
public interface IImageLoadAdapter extends IBaseAdapter {

  /**
   * 生成图片View
   * @param context
   * @param attrs
   * @return
   */
  public ImageView generateView(Context context, AttributeSet attrs);

  /**
   * 加载APNG
   * @param imgView
   * @param url
   */
  public void setAPNGUrl(ImageView imgView, String url);

  /**
   * Radius, scale type and ratio arrive as strings, and parsing them is left to the
   * implementation.
   */
  public void setRadius(ImageView imgView, String radius);

  public void setImageScaleType(ImageView imgView, String scaleType);

  public void setImageUrl(ImageView imgView, String url);

  public void setAspectRatio(ImageView imgView, String ratio, String defaultRatio, String imgBizType);

  public void setCoverImageUrl(ImageView imgView, String url);

  public void setImage(String url, Map<String,Object> options, AdapterListener listener);

}

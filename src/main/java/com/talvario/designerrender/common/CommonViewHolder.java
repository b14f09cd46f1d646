/*
 * Declares the holder operations that item binding code uses: the item view, its position and a
 * tag, cached child lookup by ID, and setters for text, images, visibility, selection, backgrounds
 * and listeners. Setters return the holder so that calls can be chained.
 */
package com.talvario.designerrender.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.uikit.extend.feature.features.PhenixOptions;

public interface CommonViewHolder {

    void setTag(Object tag);

    Object getTag();

    View getItemView();

    int getItemPosition();


    /**
     * CommonRecyclerViewHolder returns 0 here.
     */
    int getLayoutId();

    <T extends View> T getView(int viewId);


    /**
     * CommonRecyclerViewHolder skips a null or empty value.
     */
    CommonViewHolder setText(int viewId, CharSequence value);

    CommonViewHolder setTextColor(int viewId, int textColor);

    CommonViewHolder setVisibility(int viewId, int visibility);

    CommonViewHolder setImageResource(int viewId, int resId);

    CommonViewHolder setImageByUrl(int viewId, String url);

    /**
     * 设置ImageView的图片
     */
    CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl);

    /**
     * 设置ImageView的图片，加载失败时用drawable作为背景
     */
    CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl, Drawable drawable);

    /**
     * 设置占位图
     */
    CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String imageUrl, int drawableId);


    /**
     * Same as the three-argument form, with the PhenixOptions passed on to the image load.
     */
    CommonViewHolder setImageByUrl(Context applicationContext, int head_image, String avatar, PhenixOptions phenixOptions);


    CommonViewHolder setSelected(int viewId, boolean selected);

    /**
     * Returns nothing, so it ends a chain; CommonRecyclerViewHolder ignores an ID with no view.
     */
    void setOnClickListener(int viewId, View.OnClickListener l);

    void setOnLongClickListener(int viewId, View.OnLongClickListener l);


    /**
     * 设置View的背景，色值
     *
     * @param colorId 色值
     */
    CommonViewHolder setBackground(int viewId, int colorId);

    /**
     * 设置View的背景，资源文件
     *
     * @param backgroundDrawable 资源ID
     */
    CommonViewHolder setBackgroundRes(int viewId, int backgroundDrawable);

    /**
     * 设置View的背景，Drawable
     *
     * @param background Drawable 对象
     */
    CommonViewHolder setBackground(int viewId, @Nullable Drawable background);

}

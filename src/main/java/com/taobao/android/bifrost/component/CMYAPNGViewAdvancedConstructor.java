/*
 * Builds an image view through the platform image-load adapter and applies cover, APNG, aspect
 * ratio, corner radius and scale type attributes to it. The URLs, aspect ratio and radius are
 * reapplied only for keys listed in modifiedKeys, while scale type is set on every call. When no
 * adapter is registered, initializeView returns null and every adapter call is skipped.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.bifrost.util.LogUtils;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class CMYAPNGViewAdvancedConstructor extends BtBaseViewConstructor {
    @Override
    public View initializeView(String identify, Context context, AttributeSet set) {
        IImageLoadAdapter imgLoader = getImageLoad();
        return imgLoader != null ? imgLoader.generateView(context, set) : null;
    }

    @Override
    public void setAttributes(View view,
                              Map<String, Object> attributes,
                              ArrayList<String> modifiedKeys,
                              DinamicParams params) {
        super.setAttributes(view, attributes, modifiedKeys, params);
        IImageLoadAdapter imgLoader = getImageLoad();

        // Width and height are read up front for the aspect-ratio call and may be null.
        String dWidth = (String) attributes.get("dWidth");
        String dHeight = (String) attributes.get("dHeight");
        if (modifiedKeys.contains("cCoverUrl")) {
            String tCoverUrl = (String) attributes.get("cCoverUrl");
            if (!TextUtils.isEmpty(tCoverUrl)) {
                if (view instanceof ImageView){
                    // The URL is stored as the view's tag and the old drawable is cleared before
                    // the adapter loads, so the previous picture is not shown meanwhile.
                    view.setTag(tCoverUrl);
                    ((ImageView) view).setImageDrawable(null);
                }
                if (imgLoader != null) {
                    imgLoader.setCoverImageUrl((ImageView) view, tCoverUrl);
                }
            }
        }
        // When both cover and image URLs changed, both are handled in one call; the image URL
        // comes second, so its tag replaces the cover's.
        if (modifiedKeys.contains("cImageUrl")) {
            String tImageUrl = (String) attributes.get("cImageUrl");
            if (!TextUtils.isEmpty(tImageUrl)) {
                if (view instanceof ImageView){
                    view.setTag(tImageUrl);
                    ((ImageView) view).setImageDrawable(null);
                }
                if (imgLoader != null) {
                    imgLoader.setAPNGUrl((ImageView) view, tImageUrl);
                }
            }
        }
        if (modifiedKeys.contains("cAspectRatio")) {
            String tAspectRatio = (String) attributes.get("cAspectRatio");
            if (imgLoader != null) {
                // A missing or empty ratio falls back to "1".
                imgLoader.setAspectRatio((ImageView) view, dWidth, dHeight, TextUtils.isEmpty(tAspectRatio)? "1" : tAspectRatio);
            }
        }
        if (modifiedKeys.contains("dCornerRadius")) {
            String tCornerRadius = (String) attributes.get("dCornerRadius");
            if (imgLoader != null) {
                imgLoader.setRadius((ImageView) view, tCornerRadius);
            }
            LogUtils.e("CMYAPNGViewConstructor",tCornerRadius);
        }

        // A missing or empty dScaleType becomes centerCrop.
        String tScaleType = (String) attributes.get("dScaleType");
        if (TextUtils.isEmpty(tScaleType)){
            tScaleType = "centerCrop";
        }
        if (imgLoader != null) {
            imgLoader.setImageScaleType((ImageView) view, tScaleType);
        }
    }
}

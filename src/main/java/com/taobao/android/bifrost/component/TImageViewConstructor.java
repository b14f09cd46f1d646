/*
 * Creates and updates image views for a template-driven UI by passing each operation to the image
 * loader returned by getImageLoad(). When no loader is available, no view is created and every
 * loader call is skipped. setAttributes first applies the base attributes. It then reapplies URL,
 * aspect ratio and corner radius only when their keys appear in changedAttrs. Scale type is
 * reapplied on every call.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class TImageViewConstructor extends BtBaseViewConstructor {
    public static final String TAG = "TImageViewConstructor";

    @Override
    public View initializeView(String viewIdentifier, Context context, AttributeSet attributeSet) {
        // Returns null when no image loader is available, so the caller gets no view.
        return getImageLoad() != null ? getImageLoad().generateView(context, attributeSet) : null;
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedAttrs, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedAttrs, dinamicParams);
        // Width and height are read on every call but are only used when the aspect ratio is
        // reapplied below.
        String dWidth = (String) attrs.get("dWidth");
        String dHeight = (String) attrs.get("dHeight");

        if (changedAttrs.contains("tImageUrl")) {
            String tImageUrl = (String) attrs.get("tImageUrl");
            view.getTag();
            if (getImageLoad() != null) {
                getImageLoad().setImageUrl((ImageView) view, tImageUrl);
            }
        }

        if (changedAttrs.contains("tAspectRatio")) {
            String tAspectRatio = (String) attrs.get("tAspectRatio");
            if (getImageLoad() != null) {
                // An absent or empty tAspectRatio falls back to "1", so the loader always receives
                // a ratio string.
                getImageLoad().setAspectRatio((ImageView) view, dWidth, dHeight, TextUtils.isEmpty(tAspectRatio) ? "1" : tAspectRatio);
            }
        }

        if (changedAttrs.contains("dCornerRadius")) {
            String dCornerRadius = (String) attrs.get("dCornerRadius");
            if (getImageLoad() != null) {
                getImageLoad().setRadius((ImageView) view, dCornerRadius);
            }
            // The radius is logged even when there is no loader and nothing was applied.
            Protocal.getLog().e(TAG, "TImageViewConstructor: " + dCornerRadius);
        }


        // Not gated on changedAttrs. A missing or empty dScaleType becomes "centerCrop" on each
        // call.
        String dScaleType = (String) attrs.get("dScaleType");
        if (TextUtils.isEmpty(dScaleType)) {
            dScaleType = "centerCrop";
        }
        if (getImageLoad() != null) {
            getImageLoad().setImageScaleType((ImageView) view, dScaleType);
        }

    }
}

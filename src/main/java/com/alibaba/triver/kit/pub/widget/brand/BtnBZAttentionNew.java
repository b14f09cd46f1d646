/*
 * Shows a follow button as one image whose drawable depends on two inputs: the style from setStyle
 * and the followed flag given to setAttention. Style "white" selects the dark drawables, and any
 * other style, null included, selects the light ones. The view returns itself from getView, so a
 * container can add it directly.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.triver.kit.pub.R;

@SuppressLint("AppCompatCustomView")
public class BtnBZAttentionNew extends ImageView implements IBtnAttention {
    /**
     * Read by setAttention. It stays null until setStyle runs, which gives the light drawables.
     */
    private String mStyle;

    @Override
    public void setAttention(boolean attention) {
        int id;
        if ("white".equals(mStyle)) {
            id = attention ? R.drawable.triver_brand_zone_attention_new_done_dark : R.drawable.triver_brand_zone_attention_new_dark;
        } else {
            id = attention ? R.drawable.triver_brand_zone_attention_new_light_done : R.drawable.triver_brand_zone_attention_new_light;
        }
        setImageResource(id);
    }

    public BtnBZAttentionNew(Context context) {
        super(context);
    }

    public BtnBZAttentionNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnBZAttentionNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the style for later setAttention calls. It always resets the image to the
     * not-followed drawable, so after a style change, call setAttention again to show a followed
     * state.
     */
    @Override
    public void setStyle(String style) {
        mStyle = style;
        if ("white".equals(mStyle)) {
            setImageResource(R.drawable.triver_brand_zone_attention_new_dark);
        } else {
            setImageResource(R.drawable.triver_brand_zone_attention_new_light);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}

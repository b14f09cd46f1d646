/*
 * Shows a follow button as one image whose drawable depends on the style from setStyle and the
 * followed flag given to setAttention. Style "white" picks the dark set, and any other value, null
 * included, picks the default set. getView returns the view itself so a container can add it.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.triver.kit.pub.R;

@SuppressLint("AppCompatCustomView")
public class BtnBZAttentionOld extends ImageView implements IBtnAttention {
    /**
     * Read by setAttention. It is null until setStyle runs, which selects the default drawables.
     */
    private String mStyle;

    @Override
    public void setAttention(boolean attention) {
        int id;
        if ("white".equals(mStyle)) {
            id = attention ? R.drawable.triver_brand_zone_attention_done_dark : R.drawable.triver_brand_zone_attention_dark;
        } else {
            id = attention ? R.drawable.triver_brand_zone_attention_done : R.drawable.triver_brand_zone_attention;
        }
        setImageResource(id);
    }

    public BtnBZAttentionOld(Context context) {
        super(context);
    }

    public BtnBZAttentionOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnBZAttentionOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remembers the style and shows the not-followed drawable for it, whatever the last attention
     * value was.
     */
    @Override
    public void setStyle(String style) {
        mStyle = style;
        if ("white".equals(mStyle)) {
            setImageResource(R.drawable.triver_brand_zone_attention_dark);
        } else {
            setImageResource(R.drawable.triver_brand_zone_attention);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}

package com.taobao.android.community.like.component;

import android.graphics.drawable.Drawable;

import com.taobao.android.community.common.animation.AnimationType;

/**
 * How a like button looks: icon size and pictures, count text, and where the icon sits against the
 * count. Sizes are in dp; a text colour of 0 keeps the default.
 */
public class LikeStyleConfig {

    public enum AnchorMode {
        CENTER,
        LEFT_TOP,
        RIGHT_BOTTOM
    }

    public AnchorMode anchorMode = AnchorMode.CENTER;
    public int iconWidth = 20;
    public int iconHeight = 20;
    public int offsetX;
    public int offsetY;
    public float numTextSize = 12;
    public int numLikeTextColor;
    public int numUnLikeTextColor;
    public String likeIconUrl;
    public String unlikeIconUrl;
    public Drawable likeIconDrawable;
    public Drawable unlikeIconDrawable;
    public boolean isUpdateUI;
    public AnimationType animationType = AnimationType.Native_Animation;
}

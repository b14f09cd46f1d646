/** Stand-in for the video SDK's animated pop-up (image editor album): a pop-up window that drops down with the system's drop-down animation. */
package com.taobao.taopai.business.image.album.view;

import android.content.Context;
import android.widget.PopupWindow;

public class AnimationPopupWindow extends PopupWindow {

    public AnimationPopupWindow(Context context) {
        super(context);
        setAnimationStyle(android.R.style.Animation_Dialog);
    }
}

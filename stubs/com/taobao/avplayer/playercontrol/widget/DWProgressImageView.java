/**
 * Stand-in for the video player SDK's DWProgressImageView: the loading indicator (a plain image
 * view here).
 */
package com.taobao.avplayer.playercontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DWProgressImageView extends ImageView {
    public DWProgressImageView(Context context) {
        super(context);
    }

    public DWProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

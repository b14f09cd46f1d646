/*
 * Dinamic constructor that creates a LightVideo and maps each annotated attribute to one
 * LightVideo setter, called by the framework with the attribute's string value. Boolean attributes
 * count as true only for the exact string "true", and the corner radius is routed through the
 * inherited background handling.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.cmykit.lightvideo.LightVideo;
import com.taobao.android.dinamic.dinamic.DinamicAttr;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;

public class CMYLightVideoConstructor extends DinamicViewAdvancedConstructor {

    @Override
    public View initializeView(String identifier, Context context, AttributeSet attrs) {
        return new LightVideo(context, attrs);
    }

    @DinamicAttr(attrSet = "cCoverUrl")
    public void setCoverImage(LightVideo view, String imageUrl) {
        view.setPoster(imageUrl);
    }

    @DinamicAttr(attrSet = "cVideoUrl")
    public void setVideoPath(LightVideo view, String url) {
        view.setVideoPath(url);
    }

    @DinamicAttr(attrSet = "cMuted")
    public void setMuted(LightVideo view, String muted) {
        // Only the exact, case-sensitive string "true" mutes the video. Null, "TRUE" or any other
        // value unmutes it. The same rule applies to loop and auto-play.
        view.setMuted(TextUtils.equals(muted, "true"));
    }

    @DinamicAttr(attrSet = "cLoop")
    public void setLoop(LightVideo view, String loop) {
        view.setLoop(TextUtils.equals(loop, "true"));
    }

    @DinamicAttr(attrSet = "cAutoPlay")
    public void autoPlay(LightVideo view, String autoPlay) {
        view.setAutoPlay(TextUtils.equals(autoPlay, "true"));
    }

    @DinamicAttr(attrSet = "cCornerRadius")
    public void setCornerRadius(LightVideo view, String corner) {
        // Only the corner radius is passed to the inherited background handling. Border colour,
        // border width and background colour are passed as null.
        setBackground(view, corner, null, null, null);
    }
}

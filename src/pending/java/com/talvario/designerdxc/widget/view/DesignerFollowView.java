/*
 * Wraps a follow control that the shared view adapter supplies, and forwards follow state and
 * actions to it. The constructors build the inner view and add it to fill the frame. The setters
 * and actions reach it only when it implements DesignerFollowInterface; otherwise they do nothing.
 * The designer id and scene are also kept here so that callers can read them back.
 */
package com.talvario.designerdxc.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.ext.follow.DesignerFollowInterface;

public class DesignerFollowView extends FrameLayout {
    public View rootView;
    public String followId;
    public String scene;


    public DesignerFollowView(@NonNull Context context) {
        this(context, null);
    }

    public DesignerFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so each instance asks the adapter once. A null result
     * leaves the frame empty, and every later forward is skipped.
     */
    public void initView(Context context) {
        rootView = TalvarioDxc.getInstance().getViewAdapter().createFollowView(context);
        if (rootView != null) {
            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The id and scene are stored even when the inner view cannot take them. The follow count goes
     * into the map under the "blockStatus" key.
     */
    public void setFollowStatus(String scene, String designerId, boolean isFollow, int followNum) {
        this.followId = designerId;
        this.scene = scene;
        if (rootView instanceof DesignerFollowInterface) {
            DesignerFollowInterface follow = (DesignerFollowInterface) rootView;
            JSONObject map = new JSONObject();
            map.put("followId", designerId);
            map.put("isFollowed", isFollow);
            map.put("blockStatus", followNum);
            map.put("scene", scene);
            follow.setFollowStatus(map);
        }
    }

    public String getFollowId() {
        return followId;
    }

    /**
     * A null or empty scene falls back to "follow".
     */
    public String getScene() {
        if (!TextUtils.isEmpty(scene)) {
            return scene;
        } else {
            return "follow";
        }
    }

    public void changeFollow() {
        if (rootView instanceof DesignerFollowInterface) {
            DesignerFollowInterface follow = (DesignerFollowInterface) rootView;
            follow.changeFollow();
        }
    }

    public void setFollowKey(String key) {
        if (rootView instanceof DesignerFollowInterface) {
            DesignerFollowInterface follow = (DesignerFollowInterface) rootView;
            follow.setFollowKey(key);
        }
    }
}

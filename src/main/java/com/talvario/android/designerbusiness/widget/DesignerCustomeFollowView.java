/*
 * Follow button that shows one of two inflated child layouts depending on a follow flag, and
 * publishes toggles to StateHub. setFollowStatus sets the flag, follow id and scene and switches
 * which child is visible. changeFollow flips the flag and publishes followId, followKey and the
 * new flag under the current scene, keyed by followId, without changing the visible child itself.
 * The scene defaults to follow, the same scene UserOpManager.updateFollowState writes to.
 */
package com.talvario.android.designerbusiness.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.android.statehub.StateHub;

/**
 * 自定义关注状态
 */

public class DesignerCustomeFollowView extends FrameLayout {

    private LinearLayout unfollowView;
    private LinearLayout followView;
    private View rootView;
    private boolean isFollowed;
    private String followId;
    /**
     * StateHub scene name; null until a setFollowStatus overload runs.
     */
    private String scene;
    /**
     * Sent as-is by changeFollow; null unless setFollowKey was called.
     */
    private String followKey;

    public DesignerCustomeFollowView(@NonNull Context context) {
        this(context, null);
    }

    public DesignerCustomeFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerCustomeFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_custome_follow_view, this);
        unfollowView = rootView.findViewById(R.id.unfollow_view);
        followView = rootView.findViewById(R.id.follow_view);
    }

    /**
     * Call a setFollowStatus overload first so followId and scene are set. Example: after
     * setFollowStatus(null, "7", false), changeFollow publishes isFollowed true for key 7 under
     * scene follow, while the unfollow child stays visible until setFollowStatus runs again.
     */
    public void changeFollow() {
        isFollowed = !isFollowed;
        JSONObject data = new JSONObject();
        data.put("followId", followId);
        data.put("followKey", followKey);
        data.put("isFollowed", isFollowed);
        StateHub.getInstance().setValue(scene, followId, data);
    }

    /**
     * 设置关注状态
     */
    public void setFollowStatus(JSONObject data) {
        // A null data object is ignored entirely, leaving the current state.
        if (data != null) {
            // getBooleanValue yields false when isFollowed is missing, so such data shows the
            // unfollow child.
            boolean isFollowed = data.getBooleanValue("isFollowed");
            String followId = data.getString("followId");
            String scene = data.getString("scene");
            setFollowStatus(scene, followId, isFollowed);
        }
    }

    /**
     * 设置关注状态
     */
    public void setFollowStatus(String scene, String followId, boolean isFollowed) {
        this.isFollowed = isFollowed;
        this.followId = followId;
        // A null or empty scene falls back to follow.
        if (TextUtils.isEmpty(scene)){
            this.scene = "follow";
        }else {
            this.scene = scene;
        }
        // Exactly one of the two children is visible after this call.
        if (isFollowed) {
            unfollowView.setVisibility(View.GONE);
            followView.setVisibility(View.VISIBLE);
        } else {
            unfollowView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
        }
    }

    public void setFollowKey(String followKey) {
        this.followKey = followKey;
    }

    public String getFollowId() {
        return followId;
    }

    /**
     * 设置关注状态
     */
    public void setFollowStatus(String followId, boolean isFollowed) {
        this.isFollowed = isFollowed;
        this.followId = followId;
        // This overload always resets the scene to follow, discarding a scene set earlier.
        this.scene = "follow";
        if (isFollowed) {
            unfollowView.setVisibility(View.GONE);
            followView.setVisibility(View.VISIBLE);
        } else {
            unfollowView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
        }
    }

    public String getScene() {
        // Falls back to follow so callers never get an empty scene, even before any
        // setFollowStatus call.
        if (TextUtils.isEmpty(scene)){
            return "follow";
        }
        return scene;
    }

}

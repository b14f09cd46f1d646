/*
 * A tag view that inflates a layout holding an unfollowed view and a followed view, and shows one
 * of them according to the follow state. setFollowStatus stores the scene, follow id and flag and
 * switches the visible view. changeFollow flips the flag and publishes the new state to StateHub
 * under the stored scene and follow id. It does not change which view is visible.
 */
package com.talvario.designeritemize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designercategory.R;
import com.taobao.android.statehub.StateHub;

public class CustomFollowTagView extends FrameLayout {

    private View rootView;
    private boolean isFollowed;
    private String followId;
    private String followKey;
    private LinearLayout unfollowView;
    private LinearLayout followView;
    private String scene;


    public CustomFollowTagView(@NonNull Context context) {
        this(context, null);
    }


    public CustomFollowTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the child views are always inflated before any
     * setFollowStatus call.
     */
    public CustomFollowTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public JSONObject getFollowStatus() {
        return null;
    }

    public void setFollowKey(String key) {
        this.followKey = key;
    }

    /**
     * Reads "isFollowed", "followId" and "scene" from the JSON; a null JSON leaves the current
     * state and views unchanged.
     */
    public void setFollowStatus(JSONObject json) {
        if (json != null) {
            boolean hasFollowed = json.getBooleanValue("isFollowed");
            String followId = json.getString("followId");
            String scene = json.getString("scene");
            setFollowStatus(scene, followId, hasFollowed);
        }
    }


    public void setFollowStatus(String scene, String followId, boolean isFollowed) {
        this.isFollowed = isFollowed;
        this.followId = followId;
        this.scene = scene;
        if (isFollowed) {
            unfollowView.setVisibility(View.GONE);
            followView.setVisibility(View.VISIBLE);
        } else {
            unfollowView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);
        }
    }


    /**
     * Publishes a JSON with the follow id, key and flipped flag. The visible view changes only
     * when setFollowStatus is called again. If setFollowStatus was never called, scene and
     * followId are null and the flag flips from false.
     */
    public void changeFollow() {
        isFollowed = !isFollowed;
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("followId", followId);
        json.put("followKey", followKey);
        json.put("isFollowed", isFollowed);
        StateHub.getInstance().setValue(scene, followId, json);
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tag_follow, this);
        unfollowView = rootView.findViewById(R.id.unfollow_view);
        followView = rootView.findViewById(R.id.follow_view);
    }
}

/*
 * Toggles a selectable state, shown as an image, and reports each toggle to StateHub. Callers set
 * the scene, id, keys, count, sub-data index and image URLs through the setters. setSelect shows
 * the image for the given state. doClick flips the flag, adjusts the count and uploads a JSON map
 * keyed by scene and state id.
 */
package com.talvario.designerdxc.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.R;
import com.taobao.android.statehub.StateHub;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class DesignerStateView extends FrameLayout {
    private TUrlImageView imageView;
    private String selectUrl;
    private String normalUrl;

    /**
     * Defaults to 0, so the index and its key are uploaded unless a negative value is set.
     */
    private int subDataIndex;
    /**
     * A negative value means no count is kept. It stays negative through clicks and is left out of
     * the upload.
     */
    private int stateCount;
    private String subDataKey;
    private String stateCountKey;
    private String selectKey;
    private String stateId;
    private String stateScene;

    private boolean select;

    public DesignerStateView(@NonNull Context context) {
        this(context, null);
    }

    public DesignerStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        // Inflating with this as the parent attaches the layout to this view, so the cast result
        // is this view, and img_view is found inside it.
        FrameLayout root = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_state_view, this);
        imageView = root.findViewById(R.id.img_view);
    }

    /**
     * Does nothing without a scene. Only the flag and the count change here; the image is not
     * switched.
     */
    public void doClick() {
        if (TextUtils.isEmpty(stateScene)) {
            return;
        }
        if (select) {
            select = false;
            // Deselecting from 0 keeps 0, so the count never goes below zero. Selecting from -1
            // also leaves -1 unchanged.
            if (stateCount > 0) {
                stateCount -= 1;
            }

        } else {
            select = true;
            if (stateCount >= 0) {
                stateCount += 1;
            }
        }

        JSONObject uploadParam = new JSONObject();
        uploadParam.put("select", select);
        uploadParam.put("stateId", stateId);
        uploadParam.put("selectKey", selectKey);
        // For example, after selecting with count 4, the map holds select true and stateCount 5.
        if (stateCount >= 0) {
            uploadParam.put("stateCount", stateCount);
            uploadParam.put("stateCountKey", stateCountKey);
        }

        if (subDataIndex >= 0) {
            uploadParam.put("subDataIndex", subDataIndex);
            uploadParam.put("subDataKey", subDataKey);
        }
        StateHub.getInstance().setUploadKey(stateScene, stateId, uploadParam);
    }

    public void setStateCount(int stateCount) {
        this.stateCount = stateCount;
    }

    public void setStateCountKey(String stateCountKey) {
        this.stateCountKey = stateCountKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setSubDataIndex(int subDataIndex) {
        this.subDataIndex = subDataIndex;
    }

    public void setSubDataKey(String subDataKey) {
        this.subDataKey = subDataKey;
    }

    /**
     * The URLs are only stored. The image changes on the next setSelect call.
     */
    public void setImgs(String normalUrl, String selectUrl) {
        this.normalUrl = normalUrl;
        this.selectUrl = selectUrl;
    }

    /**
     * Sets the flag without uploading anything, and loads the URL that matches the new state.
     */
    public void setSelect(boolean select) {
        this.select = select;
        if (select) {
            imageView.setAutoRelease(false);
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(selectUrl);
        } else {
            imageView.setAutoRelease(false);
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(normalUrl);
        }
    }

    public void setStateScene(String stateScene) {
        this.stateScene = stateScene;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateId() {
        return stateId;
    }
}

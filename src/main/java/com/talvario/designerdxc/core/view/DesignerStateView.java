/*
 * An image view that shows one of two URLs depending on its selected flag. On doClick it flips
 * that flag, adjusts a counter and publishes the new state as a JSON object to StateHub under the
 * configured scene and state id. Callers fill in the URLs, keys, id and scene through setters
 * before use, and doClick does nothing while the scene is empty. doClick changes only the flag and
 * the published value, and the shown image changes only through setSelect. setImgs must come
 * before setSelect for the right URL to load.
 */
package com.talvario.designerdxc.core.view;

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

/**
 * 可切换选中状态的图片组件，点击时通过StateHub同步状态
 */
public class DesignerStateView extends FrameLayout {

    private boolean select;
    private TUrlImageView imageView;
    private String normalUrl;
    private String selectUrl;
    private String stateId;
    private String stateScene;
    private String selectKey;
    private String stateCountKey;
    private String subDataKey;
    /**
     * A negative count is never changed by doClick and keeps the count fields out of the published
     * object.
     */
    private int stateCount;
    /**
     * A negative index leaves the sub-data fields out; at the default of 0 they are included.
     */
    private int subDataIndex;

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
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_state_view, this);
        imageView = layout.findViewById(R.id.img_view);
    }

    public void doClick() {
        if (TextUtils.isEmpty(stateScene)) {
            return;
        }
        if (select) {
            select = false;
            // The count never drops below zero here. For example, 3 selected becomes 2 unselected,
            // and 0 selected stays 0.
            if (stateCount > 0) {
                stateCount -= 1;
            }
        } else {
            select = true;
            // A negative count is left as it is. For example, 2 unselected becomes 3 selected,
            // while -1 stays -1.
            if (stateCount >= 0) {
                stateCount += 1;
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("select", select);
        jsonObject.put("stateId", stateId);
        jsonObject.put("selectKey", selectKey);
        if (stateCount >= 0) {
            jsonObject.put("stateCount", stateCount);
            jsonObject.put("stateCountKey", stateCountKey);
        }
        if (subDataIndex >= 0) {
            jsonObject.put("subDataIndex", subDataIndex);
            jsonObject.put("subDataKey", subDataKey);
        }
        // Published under the scene and state id, with the whole state object as the value.
        StateHub.getInstance().setValue(stateScene, stateId, jsonObject);
    }

    public String getStateId() {
        return stateId;
    }

    public void setImgs(String normalUrl, String selectUrl) {
        this.normalUrl = normalUrl;
        this.selectUrl = selectUrl;
    }

    public void setSelect(boolean select) {
        this.select = select;
        if (select) {
            // Both branches apply the same loading options and differ only in which URL they load.
            imageView.setAutoRelease(false);
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(selectUrl);
        } else {
            imageView.setAutoRelease(false);
            imageView.setWhenNullClearImg(true);
            imageView.setImageUrl(normalUrl);
        }
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setStateCount(int stateCount) {
        this.stateCount = stateCount;
    }

    public void setStateCountKey(String stateCountKey) {
        this.stateCountKey = stateCountKey;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateScene(String stateScene) {
        this.stateScene = stateScene;
    }

    public void setSubDataIndex(int subDataIndex) {
        this.subDataIndex = subDataIndex;
    }

    public void setSubDataKey(String subDataKey) {
        this.subDataKey = subDataKey;
    }
}

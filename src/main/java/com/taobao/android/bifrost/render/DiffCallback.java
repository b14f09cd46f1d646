/*
 * Feeds DiffUtil with the old and new component lists. An item counts as unchanged only when it
 * sits at the same index in both lists and its bind data serializes to identical JSON. Item
 * identity and content equality both use this one test.
 */
package com.taobao.android.bifrost.render;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.taobao.android.bifrost.data.model.node.DataNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiffCallback extends DiffUtil.Callback {

    private ArrayList<DataNode.ComponentItem> mOldArray;
    private ArrayList<DataNode.ComponentItem> mNewArray;
    private String mPageName;

    public DiffCallback(String pageNam, ArrayList<DataNode.ComponentItem> oldArray, ArrayList<DataNode.ComponentItem> newArray) {
        mPageName = pageNam;
        mOldArray = oldArray;
        mNewArray = newArray;
    }

    /**
     * A null list counts as empty.
     */
    public int getOldListSize() {
        return mOldArray == null ? 0 : mOldArray.size();
    }

    public int getNewListSize() {
        return mNewArray == null ? 0 : mNewArray.size();
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isEqual(oldItemPosition, newItemPosition);
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isEqual(oldItemPosition, newItemPosition);
    }

    private boolean isEqual(int oldItemPosition, int newItemPosition) {
        boolean result = false;
        // Items at different indices never match, so an insertion at the front makes each later
        // pair unequal: for old [A,B] and new [X,A,B], neither A nor B finds a match.
        if (oldItemPosition != newItemPosition) {
            return false;
        }
        try {
            DataNode.ComponentItem oldObject = mOldArray.get(oldItemPosition);
            // The new item is read at oldItemPosition, which equals newItemPosition at this point.
            DataNode.ComponentItem newObject = mNewArray.get(oldItemPosition);
            if (oldObject != null && newObject != null) {
                // Unlike in TBViewHolder, this comparison is case-sensitive and ignores action
                // data.
                result = TextUtils.equals(oldObject.bindDataItem.bindData.toJSONString(), newObject.bindDataItem.bindData.toJSONString());
            } else {
                result = false;
            }
        } catch (Exception e) {
            Map<String, String> errorParamsMap = new HashMap<>();
            errorParamsMap.put("oldPosition",String.valueOf(oldItemPosition));
            errorParamsMap.put("newItemPosition",String.valueOf(newItemPosition));
            errorParamsMap.put("failedReason",e == null ? "null" : e.getMessage());
        }
        return result;
    }
}

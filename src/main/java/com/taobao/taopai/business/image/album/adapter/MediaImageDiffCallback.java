/*
 * Tells DiffUtil how the grid's old and new image lists relate. Two entries are the same image
 * when their ids match, and unchanged when their paths match. A list that Collections.isEmpty
 * reports as empty counts as size zero, so the position getters are never called on it.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.util.Collections;

import java.util.List;

public class MediaImageDiffCallback extends DiffUtil.Callback {

    private List<MediaImage> mNewList;
    private List<MediaImage> mOldList;

    public MediaImageDiffCallback(List<MediaImage> newList, List<MediaImage> oldList) {
        mNewList = newList;
        mOldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return Collections.isEmpty(mOldList)? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return Collections.isEmpty(mNewList)? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both ids must be non-empty and equal. An image without an id never matches, so DiffUtil
        // treats it as a removal plus an insertion.
        MediaImage newMediaImage = mNewList.get(newItemPosition);
        MediaImage oldMediaImage = mOldList.get(oldItemPosition);
        String newId = newMediaImage.getId();
        String oldId = oldMediaImage.getId();

        return !TextUtils.isEmpty(newId) && !TextUtils.isEmpty(oldId) && newId.equals(oldId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MediaImage newMediaImage = mNewList.get(newItemPosition);
        MediaImage oldMediaImage = mOldList.get(oldItemPosition);
        boolean result = false;
        // A null entry or an empty path on either side reports the content as changed, so that
        // cell is rebound.
        if (newMediaImage != null && oldMediaImage != null) {
            String newPath = newMediaImage.getPath();
            String oldPath = oldMediaImage.getPath();
            result = !TextUtils.isEmpty(newPath) && !TextUtils.isEmpty(oldPath) && newPath.equals(oldPath);

        }
        return result;
    }
}

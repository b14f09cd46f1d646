/*
 * Tells DiffUtil how an old and a new image list relate. Two entries are the same item when both
 * have non-empty, equal ids. They have the same contents when both are non-null and have
 * non-empty, equal paths. The constructor takes the new list first and the old list second.
 */
package com.taobao.android.pissarro.album.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.util.Collections;

import java.util.List;

public class MediaImageDiffCallback extends DiffUtil.Callback {

    private List<MediaImage> newList;
    private List<MediaImage> oldList;

    public MediaImageDiffCallback(List<MediaImage> newList, List<MediaImage> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MediaImage newImage = newList.get(newItemPosition);

        MediaImage oldImage = oldList.get(oldItemPosition);

        // A null entry never matches in content, so DiffUtil treats it as changed.
        if (newImage == null || oldImage == null) {
            return false;
        }

        String newImagePath = newImage.getPath();
        String oldImagePath = oldImage.getPath();

        if (TextUtils.isEmpty(newImagePath) || TextUtils.isEmpty(oldImagePath)) {
            return false;
        }

        return newImagePath.equals(oldImagePath);

    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MediaImage newImage = newList.get(newItemPosition);
        MediaImage oldImage = oldList.get(oldItemPosition);

        String newId = newImage.getId();
        String oldId = oldImage.getId();

        // An empty or missing id never matches, so such an entry is treated as removed and
        // reinserted instead of kept.
        if (TextUtils.isEmpty(newId) || TextUtils.isEmpty(oldId)) {
            return false;
        }

        return newId.equals(oldId);
    }

    @Override
    public int getNewListSize() {
        // The helper's result gives a size of zero for a list it reports as null or empty.
        return Collections.isNullOrEmpty(newList) ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return Collections.isNullOrEmpty(oldList) ? 0 : oldList.size();
    }
}

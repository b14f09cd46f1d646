/*
 * Turns each photo page's cached edit state into a result list, and reads a tag from a page's
 * image view. Both methods use one page index for mPhotoPaths, mLruCache and mViewList.
 * getResultData walks the path list and copies cached fields into fresh EditUgcPic objects.
 * getCurrentPagerImageViewIndex checks a page's view and its cached data before reading the first
 * child's tag.
 */
package com.taobao.android.publisher.imageEdit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.android.publisher.imageEdit.data.EditUgcPic;
import com.taobao.android.publisher.util.TaoLog;

import java.util.ArrayList;

public class TMFlippedPhotoPagerAdapterImpl extends TMFlippedPhotoPagerAdapter {

    public TMFlippedPhotoPagerAdapterImpl(Context context) {
        super(context);
    }

    /**
     * 获取当前的结果数据集
     */
    public ArrayList<EditUgcPic> getResultData() {
        // Builds a new EditUgcPic for each photo from the cached data. A page may lack a
        // cached entry or an instantiated view here. The view size is read only for logging.
        ArrayList<EditUgcPic> array = new ArrayList<EditUgcPic>();
        // The result gets one entry per path, in path order. With 3 paths and only page 1 cached,
        // entries 0 and 2 are fresh objects whose label list is null.
        for (int i = 0; i < mPhotoPaths.size(); i++) {
            EditUgcPic cacheData = mLruCache.get(i);
            EditUgcPic resultData = new EditUgcPic();

            View currentItemView = mViewList.get(i);
            ViewHolder holder = currentItemView == null ? null : (ViewHolder) currentItemView.getTag();

            // The label list is set for cached and uncached pages alike. Other fields are copied
            // only when a cache entry exists.
            resultData.setLabelMarkList(cacheData == null ? null : cacheData.getLabelMarkList());
            if (cacheData != null) {
                resultData.setOriginPath(cacheData.getOriginPath());
                resultData.setRotate(cacheData.getRotate());
                resultData.setFolder(cacheData.getFolder());
                resultData.setFrom(cacheData.getFrom());
                resultData.setFilterIndex(cacheData.getFilterIndex());
                resultData.setFilterStrength(cacheData.getFilterStrength());
                resultData.setWidth(cacheData.getWidth());
                resultData.setHeight(cacheData.getHeight());
            }
            if (holder != null) {
                int w = holder.mDisplayImageView.getWidth();
                int h = holder.mDisplayImageView.getHeight();
                TaoLog.d("TMFlippedPhotoPagerAdapterImpl", "width: " + w + " height:" + h);
            }

            array.add(resultData);
        }
        return array;
    }
    
    public int getCurrentPagerImageViewIndex(int index) {
        // Yields 0 when the page has no view, no cached data or no first child.
        ViewGroup currentItemView = (ViewGroup) mViewList.get(index);
        if(currentItemView == null)
            return 0;
        ImageView imageView = (ImageView) currentItemView.getChildAt(0);
        EditUgcPic mMarkData = mLruCache.get(index);
        int ptr = 0;
        // Cached data must exist for the index before the tag is read, so an uncached page returns
        // 0 even if its view carries a tag.
        if(mMarkData != null && imageView != null) {
            ptr = (Integer)(imageView.getTag());
        }
        return ptr;
    }

}

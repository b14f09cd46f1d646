/*
 * Callbacks through which CollectionModelPresenter delivers the tag filter list, page one together
 * with the filter in effect, later pages, the end of paging, and empty or error states.
 */
package com.talvario.designermine.collection.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.IBaseUI;
import com.talvario.designermine.collection.entry.TagFilterEntry;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.List;

public interface CollectionModeView extends IBaseUI {
    /**
     * Receives null when the first response carries no filter array.
     */
    public void updateTagFilterData(List<TagFilterEntry> tagFilterEntryList);
    public void updateFirstData(JSONObject tagFilter,JSONObject result);
    public void loadMoreData(DXContainerModel dxContainerModel);
    public void loadMoreEnd();
    public void loadMoreError();
    public void showEmptyView();
    public void showErrorView();
    }

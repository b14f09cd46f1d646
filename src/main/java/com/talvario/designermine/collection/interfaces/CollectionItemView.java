/*
 * Callbacks that CollectionItemPresenter uses to deliver page one, later pages, the end of paging,
 * and the empty or error states to a paged-list screen.
 */
package com.talvario.designermine.collection.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.IBaseUI;
import com.taobao.android.dxcontainer.DXContainerModel;

public interface CollectionItemView extends IBaseUI {
    public void updateFirstData(JSONObject result);
    public void loadMoreData(DXContainerModel dxContainerModel);
    public void loadMoreEnd();
    public void loadMoreError();
    public void showEmptyView();
    public void showErrorView();
}

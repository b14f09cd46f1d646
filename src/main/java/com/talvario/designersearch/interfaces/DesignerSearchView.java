/*
 * Callbacks a search screen implements so that global data, per-position feed data, and the empty,
 * no-more-data and failure states can be pushed into the UI, either page-wide or for one feed.
 */
package com.talvario.designersearch.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.IBaseUI;
import com.taobao.android.dxcontainer.DXContainerModel;

public interface DesignerSearchView extends IBaseUI {
    void updateGloablData(JSONObject gloablData);

    void updateFeedData(int position, DXContainerModel containerModel);

    void showLoadmoreError(int size);

    void showFeedNomoreData(int position);

    void showGloablEmptyView();

    void showFeedEmptyView(int protocol);

    void showFeedFailedView(int position);

    void showGloableFailedView();
}

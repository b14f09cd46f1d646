/*
 * Model for the supermarket hot-promotion block. Its constructor requests the "sm_promotion" data
 * source through the DataSourceManager singleton and hands over requestListener for the reply.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import anetwork.channel.Response;

import com.taobao.android.detail.sdk.model.network.market.MarketHotActivity;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.request.DataSourceManager;
import com.taobao.android.trade.boost.request.mtop.RequestListener;

/**
 * 超市热门活动
 *
 */
public class MarketHotActivityViewModel extends MainViewModel {

    protected RequestListener<MarketHotActivity, Response> requestListener;

    public MarketHotActivityViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);

        String areaId;

        // locationNode is read without a null check, so a bundle lacking it makes construction
        // throw.
        areaId = nodeBundle.locationNode.areaId;

        requestListener = new RequestListener<MarketHotActivity, Response>() {
        };
        // This runs after requestListener is assigned, so the request never receives a null
        // listener.
        loadData();
    }

    @Override
    public int getViewModelType() {
        return 41002;
    }

    private void loadData() {
        // The request uses the bundle held by MainViewModel.
        DataSourceManager.getInstance().requestData("sm_promotion", mNodeBundle, requestListener);
    }
}

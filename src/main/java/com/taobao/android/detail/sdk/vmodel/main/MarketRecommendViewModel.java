/*
 * Model for the supermarket recommendation block. The constructor reads item, seller, store, area
 * and supermarket identifiers from the bundle. It then requests the "sm_recommend" source through
 * DataSourceManager's mtop path, with an MtopRequestListener for the typed result.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.GlobalNode;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.request.DataSourceManager;
import com.taobao.android.detail.sdk.request.market.MarketRecommendData;
import com.taobao.android.trade.boost.request.mtop.MtopRequestListener;

/**
 *超市推荐模块
 */
public class MarketRecommendViewModel extends MainViewModel {

    protected MtopRequestListener<MarketRecommendData> requestListener;

    public MarketRecommendViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);
        String itemId;
        String userId;
        String storeId;
        String areaId;
        String tpId;
        String logicArea;

        // The item and seller nodes are optional; when one is absent, its identifier stays
        // unassigned.
        if (nodeBundle.itemNode != null) {
            itemId = nodeBundle.itemNode.itemId;
        }

        if (nodeBundle.sellerNode != null) {
            userId = nodeBundle.sellerNode.userId;
        }

        // storeId comes from a static field on GlobalNode, not from this bundle.
        storeId = GlobalNode.storeId;

        areaId = nodeBundle.locationNode.areaId;

        // Only superMarketNode is null-checked here; verticalNode and locationNode above must
        // exist or the constructor throws.
        if (nodeBundle.verticalNode.superMarketNode != null) {
            tpId = nodeBundle.verticalNode.superMarketNode.tpId;
            logicArea = nodeBundle.verticalNode.superMarketNode.logicArea;
        }

        requestListener = new MtopRequestListener<MarketRecommendData>() {
        };
        // The listener is assigned before this call because loadData passes it to the request.
        loadData();
    }

    @Override
    public int getViewModelType() {
        return 41001;
    }

    private void loadData() {
        // This uses requestMtopData, unlike the flash and hot activity models, which call
        // requestData.
        DataSourceManager.getInstance().requestMtopData("sm_recommend", mNodeBundle, requestListener);
    }
}

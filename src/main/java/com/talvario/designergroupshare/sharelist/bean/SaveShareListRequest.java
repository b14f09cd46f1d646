/*
 * Request body for saving a share list: the public fields carry the list's name, description,
 * scene, cover URLs, pictorial image and item entries. The overrides fix the API name and version,
 * turn on encoding and select the request instance.
 */
package com.talvario.designergroupshare.sharelist.bean;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.panel.share.ItemInfoBean;

import java.util.List;

public class SaveShareListRequest extends BaseTalvarioRequest {

    public String name;
    public String desc;
    public String scene; // application scene
    public String type = "app";
    /**
     * Defaults to 0, and the presenter in this document sets it to 2 before sending.
     */
    public int kind = 0;
    public String source = "app"; // The  source of application
    public List<String> coverUrls;
    public String pictorialUrl;
    public List<ItemInfoBean> itemInfos;

    public SaveShareListRequest() {

    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.goods.share.savelink";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

}

/*
 * Request for saving a share command: recId and the TaoPasswordInfo result are sent as public
 * fields. The overrides set the API name, version 1.0, encoding and the same request instance as
 * the share-list save request.
 */
package com.talvario.designergroupshare.sharelist.bean;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.panel.share.TaoPasswordInfo;

public class SaveTaoPasswordRequest extends BaseTalvarioRequest {
    public String recId;
    public TaoPasswordInfo transResult;

    public SaveTaoPasswordRequest() {
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.goods.share.command.save";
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

/*
 * Mtop request that reports pop ids after the dialog is shown, with the same API version,
 * getNeedEcode and instance settings as the query request.
 */
package com.talvario.designerresource.popdialog.usergrade.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class UserPopUpdateRequest extends BaseTalvarioRequest {
    /**
     * Filled with every id from the query response, not only the id of the shown item.
     */
    public List<String> popIdLists;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.user.pop.update";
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

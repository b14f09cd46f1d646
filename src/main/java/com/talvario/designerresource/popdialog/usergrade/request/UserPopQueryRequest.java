/*
 * Mtop request for the current user's pop items. It sends a version field set to 3.0 in the
 * constructor, returns true from getNeedEcode, and uses the same API version and instance as the
 * update request.
 */
package com.talvario.designerresource.popdialog.usergrade.request;

import com.talvario.network.BaseTalvarioRequest;

public class UserPopQueryRequest extends BaseTalvarioRequest {
    public String version;

    public UserPopQueryRequest() {
        version = "3.0";
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.user.pop.query.version";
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

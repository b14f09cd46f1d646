/*
 * Describes a batch delete of image or video entries, given together as one list of ids in a
 * single call.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class DeleteRenderMediaRequest extends BaseTalvarioRequest {
    List<String> imgVideoIdList;

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list are seen here too.
     */
    public DeleteRenderMediaRequest(List<String> imgVideoIdList) {
        this.imgVideoIdList = imgVideoIdList;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.img.del";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}

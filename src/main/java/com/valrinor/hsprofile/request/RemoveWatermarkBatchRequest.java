/*
 * Describes a batch watermark-config removal for one design. The affected images are named in a
 * list of image names rather than by id.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class RemoveWatermarkBatchRequest extends BaseTalvarioRequest {
    String designId;
    List<String> imgNameList;

    /**
     * Both values are stored as passed, and the list is not copied, so the caller and this request
     * share it.
     */
    public RemoveWatermarkBatchRequest(String designId, List<String> imgNameList) {
        this.designId = designId;
        this.imgNameList = imgNameList;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.gscore.watermark.config.remove.batch";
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

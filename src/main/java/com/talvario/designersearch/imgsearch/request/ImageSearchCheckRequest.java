/*
 * Parameters for the image-detect call: the uploaded image URL, an optional box and two count
 * limits. They are sent through the base request with a fixed instance id, API name and version
 * "1.0".
 */
package com.talvario.designersearch.imgsearch.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class ImageSearchCheckRequest extends BaseTalvarioRequest {
    public String imgUrl;

    /**
     * ImageSearchViewModel leaves out any negative coordinate, so a check with all -1 sends an
     * empty list here.
     */
    public List<Integer> bbox;

    public int topKcates;

    public static final String API_NAME = "mtop.taobao.ihome.goods.image.detect";

    public int topNum;

    public List<Integer> getBbox() {
        return this.bbox;
    }

    public String getIamgeUrl() {
        return this.imgUrl;
    }

    public int getTopNum() {
        return this.topNum;
    }

    public void setBbox(List<Integer> param) {
        this.bbox = param;
    }

    public void setIamgeUrl(String param) {
        this.imgUrl = param;
    }

    public void setTopKcates(int param) {
        this.topKcates = param;
    }

    public void setTopNum(int param) {
        this.topNum = param;
    }

    @Override
    public java.lang.String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}

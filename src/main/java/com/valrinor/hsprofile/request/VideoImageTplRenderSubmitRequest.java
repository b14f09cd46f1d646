/*
 * Submits a video template render for one image as a GET call. It bundles seven public parameters
 * given at construction, which callers can still overwrite afterwards.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class VideoImageTplRenderSubmitRequest extends BaseTalvarioRequest {
    public String imgId;
    public String renderType;
    public String ratio;
    public String designId;
    public String designVersion;
    public String animationTemplate;
    /**
     * A boxed Integer, so null is accepted here where an int field would not allow it. The other
     * six values are Strings.
     */
    public Integer duration;

    /**
     * Six String parameters sit side by side, so swapping two of them compiles without error. The
     * order is imgId, renderType, ratio, designId, designVersion, animationTemplate, then
     * duration.
     */
    public VideoImageTplRenderSubmitRequest(String imgId, String renderType, String ratio, String designId,
            String designVersion, String animationTemplate, Integer duration) {
        this.imgId = imgId;
        this.renderType = renderType;
        this.ratio = ratio;
        this.designId = designId;
        this.designVersion = designVersion;
        this.animationTemplate = animationTemplate;
        this.duration = duration;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.video.tpl.render.submit";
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

/*
 * POST request that updates a media-text entry at version 1.0 by id, with the same content fields
 * as MediaTextAddRequest except contentBlock.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class MediaTextUpdateRequest extends BaseTalvarioRequest {

    /**
     * mediaUrls : 123
     * content : 12
     * title : 12
     * id : 12
     */

    public String id;
    public List<String> mediaUrls;
    public String content;
    public String title;
    public String countryCode;
    public List<Long> tags;
    /**
     * Boxed Integer width, height and isShareCountry can stay null, where the add request's
     * primitive ints would be 0.
     */
    public Integer width;
    public Integer height;

    public Integer isShareCountry;
    public List<String> atUmsIds;

    /**
     * Takes the id first in place of a content block, then the same nine values in the add
     * request's order, assigned without checks.
     */
    public MediaTextUpdateRequest(String id, List<String> mediaUrls, String content, String title,String countryCode, List<Long> tags, Integer width,Integer height,Integer isShareCountry,List<String> atUmsIds) {
        this.id = id;
        this.mediaUrls = mediaUrls;
        this.content = content;
        this.title = title;
        this.countryCode = countryCode;
        this.tags = tags;
        this.width = width;
        this.height = height;
        this.isShareCountry = isShareCountry;
        this.atUmsIds = atUmsIds;
    }

    /**
     * POST here, while the add request does not override the method.
     */
    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.mediatext.update";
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

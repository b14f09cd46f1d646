/*
 * Request that adds a media-text entry at version 1.0, carrying a content block number, media
 * URLs, text, title, country code, tag ids, width, height, a share-country int and atUmsIds.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class MediaTextAddRequest extends BaseTalvarioRequest {

    /**
     * contentBlock : 1
     * mediaUrls : 123
     * content : 12
     * title : 12
     */

    public Integer contentBlock;
    public List<String> mediaUrls;
    public String content;
    public String title;
    public String countryCode;
    public List<Long> tags;


    /**
     * Width and height are primitive ints, so unset values are 0 rather than null, unlike the
     * boxed Integer fields of MediaTextUpdateRequest.
     */
    public int width;
    public int height;

    public int isShareCountry;

    public List<String> atUmsIds;

    /**
     * Assigns all ten arguments in order with no checks; the lists are kept by reference, so later
     * changes to them show here.
     */
    public MediaTextAddRequest(Integer contentBlock, List<String> mediaUrls, String content, String title, String countryCode, List<Long> tags, int width, int height, int isShareCountry,List<String> atUmsIds) {
        this.contentBlock = contentBlock;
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

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.mediatext.add";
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

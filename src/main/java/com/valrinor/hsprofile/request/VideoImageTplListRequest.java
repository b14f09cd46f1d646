/*
 * Fetches one page of video image templates by GET, with the page number and page size set at
 * construction.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class VideoImageTplListRequest extends BaseTalvarioRequest {
    public int pageSize;
    public int pageNo;

    /**
     * pageNo comes first here even though pageSize is declared first, so new
     * VideoImageTplListRequest(2, 20) asks for page 2 with 20 entries per page.
     */
    public VideoImageTplListRequest(int pageNo, int pageSize) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.video.image.tpl.list";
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

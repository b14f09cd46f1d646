/*
 * POST request for a design edit-meta API at version 1.0, bundling id, title, description, contest
 * id and tool version with lists of tag, room type, styler, image or video and atUmsIds values.
 * With no declared constructor every field starts null and is set directly by the caller.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class EditMetaRequest extends BaseTalvarioRequest {

    /**
     * roomTypeIds : ["a01d05cc-8d3f-1783-efd8-1fae94cf8332","a01d05cc-8d3f-1783-efd8-1fae94cf8332","a01d05cc-8d3f-1783-efd8-1fae94cf8332"]
     * stylerIds : ["a01d05cc-8d3f-1783-efd8-1fae94cf8332","a01d05cc-8d3f-1783-efd8-1fae94cf8332"]
     * id : a01d05cc-8d3f-1783-efd8-1fae94cf8332
     * toolVersion : 1.1.1
     * imgVideoIdList : ["IMV14550221941815jeTEJ"]
     * title : NXT Schema Demo (black)
     * description : NXT Schema Description (texture promotion)
     * tagIds : ["a01d05cc-8d3f-1783-efd8-1fae94cf8332"]
     * contestId : a01d05cc-8d3f-1783-efd8-1fae94cf8332
     */
    public String id;
    public String title;
    public String description;
    public String contestId;
    public String toolVersion;

    public List<String> tagIds;
    public List<String> roomTypeIds;
    /**
     * Named stylerIds here, while D3CaseEditRequest uses styleIds for its style list.
     */
    public List<String> stylerIds;
    public List<String> imgVideoIdList;
    public List<String> atUmsIds;

    /**
     * Sent as POST, unlike the GET used by the detail and case-edit requests.
     */
    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.editmeta";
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

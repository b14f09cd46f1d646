/*
 * GET request for a case-edit API at version 1.0 with case text, contest and design ids and lists
 * of tag, style and room type ids. No constructor is declared, so callers fill the public fields
 * after the implicit no-arg one.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class D3CaseEditRequest extends BaseTalvarioRequest {

    /**
     * caseId : d968521d - 09ea - 4049 - 9a6f - 32845d30038b
     * title : 缺咯缺咯
     * description : 缺咯缺咯缺咯
     * isPublish : 1
     * contestId */
    public int isPublish = 1;
    /**
     * This and isPublish both start at 1 until a caller changes them.
     */
    public int caseFrom = 1;

    public String caseId;
    public String title;
    public String description;
    public String contestId;
    public String designId;

    public List<String> tagIds;
    public List<String> styleIds;
    public List<String> roomTypeIds;

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.case.d3case.edit";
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

/*
 * Describes a designer grade info query with no parameters: a fixed API name, version 1.0, ecode
 * required and a named mtop instance returned from mtopInstanceId.
 */
package com.talvario.designermine.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * @description: 获取设计师等级信息
 */
public class UserGradeInfoQueryRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.grade.user.info.query";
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

/*
 * Request for the top-level category list. It has no parameters, goes out through
 * CollegeProvider's proxy at API version 1.0, and returns false from getNeedEcode.
 */
package com.talvario.designercollege.requeset;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 设计家课程所需的分类信息
 * 一级列表数据
 */

public class CollegeCategoryRequest extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.college.course.category.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}

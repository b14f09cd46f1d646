/*
 * Request for one page of the course list inside a category. It carries the category id, the start
 * offset and the page size, names API version 1.0, and returns false from getNeedEcode.
 */
package com.talvario.designercollege.requeset;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 获取设计家课堂分类的列表数据
 * 二级列表数据
 * 具体课程列表数据
 */

public class CollegeCategoryDataRequest extends BaseTalvarioRequest {

    /**
     * Public fields that the setters fill in; CollegeChildProvider sets all three, with limit
     * always 20.
     */
    public String categoryId;
    public int offset;
    public int limit;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.college.course.list.get";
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

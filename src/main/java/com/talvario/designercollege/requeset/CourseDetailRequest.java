/*
 * Request for the detail of a single course, at API version 1.0. CourseDetailProvider sets its
 * only field, the course id, and does so only after checking that the id is non-empty.
 */
package com.talvario.designercollege.requeset;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 获取设计家课堂中对应的课程详情
 * 课程详情
 */

public class CourseDetailRequest extends BaseTalvarioRequest {

    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.college.cource.detail.get";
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

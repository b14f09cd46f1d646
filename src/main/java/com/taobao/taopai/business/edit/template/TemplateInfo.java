/*
 * Per-template state used by the manager and previews: id, download URL, status, camera id, logo
 * and cover and overlay resources.
 */
package com.taobao.taopai.business.edit.template;

public class TemplateInfo {

    public class TemplateRes {
        public String mCoverImg;
        public String mOverlayImg;
    }

    public String mTemplateId;
    public String zipUrl;
    public int status;
    public int cameraId;
    public String mLogo;
    public TemplateRes mTemplateRes;

    /**
     * TemplateRes is created up front, so mTemplateRes is non-null right after construction.
     */
    public TemplateInfo(String id) {
        mTemplateId = id;
        mTemplateRes = new TemplateRes();
    }

    @Override
    public String toString() {
        // status and mTemplateRes are left out of the string.
        return "TemplateInfo{" +
                "mTemplateId='" + mTemplateId + '\'' +
                ", cameraId=" + cameraId +
                ", mLogo='" + mLogo + '\'' +
                ", zipUrl='" + zipUrl + '\'' +
                '}';
    }
}

/*
 * Response holding one page of courses. Besides code, msg and success, data wraps paging numbers
 * and the course list. Since the wrapper's list field is also named data, the courses are reached
 * as getData().getData().
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DesignerCollegeCategoryDataEntry extends BaseOutDo {
    public String code;
    public String msg;
    public boolean success;
    public DataBeanX data;
    @Override
    public DataBeanX getData() {
        return this.data;
    }

    /**
     * Wraps the paging info together with the course list; it exposes getters and setters, unlike
     * the field-only beans around it.
     */
    public static class DataBeanX implements IBaseMTOPDataObject{
        public PagingDataBean pagingData;
        public List<DataBean> data;

        public PagingDataBean getPagingData() {
            return pagingData;
        }

        public void setPagingData(PagingDataBean pagingData) {
            this.pagingData = pagingData;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * total, limit and offset are ints here, whereas the design-work entries carry their
         * paging fields as strings.
         */
        public static class PagingDataBean implements IBaseMTOPDataObject {
            public int total;
            public int limit;
            public int offset;
        }

        /**
         * One course: its name, lecturer, cover, lesson count, introduction, ids, and gmtCreate
         * and gmtModify as longs.
         */
        public static class DataBean implements IBaseMTOPDataObject {
            public String lecturerPhoto;
            public String courseName;
            public String lecturerName;
            public long gmtModify;
            public String s_id;
            public String cover;
            public String lessonCount;
            public String courseIntroduction;
            public long gmtCreate;
            public String id;

        }
    }
}

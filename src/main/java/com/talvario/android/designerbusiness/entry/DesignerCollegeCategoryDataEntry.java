/*
 * Response wrapper for a paged list of college courses. getData narrows the base entry's data to
 * DataBeanX, which holds the course rows plus paging counts (limit, offset, total) as ints.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerCollegeCategoryDataEntry extends BaseTalvarioEntry {
    public DataBeanX data;

    @Override
    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements IBaseMTOPDataObject {


        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public PagingDataBean getPagingData() {
            return pagingData;
        }

        public void setPagingData(PagingDataBean pagingData) {
            this.pagingData = pagingData;
        }

        /**
         * Public fields are read and written directly as well as through the getters and setters
         * above; both paths reach the same references.
         */
        public List<DataBean> data;
        public PagingDataBean pagingData;

        /**
         * One course row: cover, name, introduction, lesson count and lecturer details, with
         * gmtCreate and gmtModify held as longs.
         */
        public static class DataBean implements IBaseMTOPDataObject {
            public long gmtModify;
            public String s_id;
            public String cover;
            public String courseIntroduction;
            public String courseName;
            public String lessonCount;
            public String lecturerPhoto;
            public String lecturerName;
            public String id;
            public long gmtCreate;
        }

        /**
         * Paging counts here are ints, unlike the string paging in the work entries.
         */
        public static class PagingDataBean implements IBaseMTOPDataObject{
            public int limit;
            public int offset;
            public int total;
        }
    }
}

/*
 * Response for a design-work feed: data holds a list of work items, shared with
 * BlockEntry.goodworkList, plus paging values as strings.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * @desc 设计师作品流数据Entry
 */
public class DesignerWorkCategoryDataEntry extends BaseOutDo {
    public String code;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements IBaseMTOPDataObject{
        public List<DesignerWorkCategoryDataListBean> list;
        public PagingDataBean pagingData;

        /**
         * Paging values are strings and must be parsed before any arithmetic.
         */
        public static class PagingDataBean implements IBaseMTOPDataObject {
            public String limit;
            public String total;
            public String offset;

        }
    }
}

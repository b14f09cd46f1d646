package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * One page of the designer's own design schemes, with the total the paging stops at.
 */
public class DesignSchemePagedData implements IBaseMTOPDataObject {

    List<DesignSchemeData> data;

    PageInfo pagingData;

    public List<DesignSchemeData> getData() {
        return data;
    }

    public void setData(List<DesignSchemeData> data) {
        this.data = data;
    }

    public PageInfo getPagingData() {
        return pagingData;
    }

    public void setPagingData(PageInfo pagingData) {
        this.pagingData = pagingData;
    }

    public static class PageInfo implements IBaseMTOPDataObject {

        int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}

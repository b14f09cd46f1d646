package com.valrinor.hsdesignapi.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The paging block of a list response: the total, the page it answers and whether more pages
 * follow.
 */
@Keep
public class PagingBean implements Serializable {
    private int total;
    private boolean hasMore;
    private int pageNo;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}

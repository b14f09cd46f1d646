/*
 * Plain serializable holder of the four paging values, with getters and setters. equals and
 * hashCode both use all four fields, so two blocks with the same values are equal. @Keep stops
 * shrinking from stripping or renaming the class.
 */
package com.allemex.businessimpl.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * The paging block of a list response: the page returned, its size, the total, and whether more
 * pages follow.
 */
@Keep
public class PagingBean implements Serializable {
    private int pageNo;
    private int pageSize;
    private int total;
    private boolean hasMore;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof PagingBean)) {
            return false;
        }
        PagingBean that = (PagingBean) o;
        return pageNo == that.pageNo && pageSize == that.pageSize && total == that.total && hasMore == that.hasMore;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always share a hash.
        return Objects.hash(pageNo, pageSize, total, hasMore);
    }
}

/*
 * Holds one page of design templates as parsed from JSON, made of a list of VideoImageTplData and
 * a nested PagingBean that says where the page sits. Both parts are plain mutable values with
 * value-based equals and hashCode, so two beans filled with equal content compare equal. Either
 * part may be null when the payload leaves it out.
 */
package com.valrinor.hsprofile.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DesignTemplateListBean implements Serializable {
    /**
     * fastjson reads this list from the key designs, and also accepts data as an alternate key
     * when deserializing.
     */
    @JSONField(name = "designs", alternateNames = "data")
    private List<VideoImageTplData> designs;

    /**
     * Filled from paging, or from pagingData when the payload uses that key instead.
     */
    @JSONField(name = "paging", alternateNames = "pagingData")
    private PagingBean paging;

    @Nullable
    public List<VideoImageTplData> getDesigns() {
        return designs;
    }

    public void setDesigns(@Nullable List<VideoImageTplData> designs) {
        this.designs = designs;
    }

    @Nullable
    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(@Nullable PagingBean paging) {
        this.paging = paging;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DesignTemplateListBean that = (DesignTemplateListBean) o;

        // Null-safe comparison: two null lists count as equal, but a null list against a non-null
        // list does not.
        if (designs != null ? !designs.equals(that.designs) : that.designs != null) {
            return false;
        }
        return paging != null ? paging.equals(that.paging) : that.paging == null;
    }

    @Override
    public int hashCode() {
        // A null part hashes to 0, so with both fields null the result is 0, and with only designs
        // null it equals the paging hash.
        int result = designs != null ? designs.hashCode() : 0;
        result = 31 * result + (paging != null ? paging.hashCode() : 0);
        return result;
    }

    /**
     * The page's number, size, total count and whether more pages follow; no check here ties these
     * values to each other.
     */
    public static class PagingBean implements Serializable {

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
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PagingBean that = (PagingBean) o;

            if (pageNo != that.pageNo) {
                return false;
            }
            if (pageSize != that.pageSize) {
                return false;
            }
            if (total != that.total) {
                return false;
            }
            return hasMore == that.hasMore;
        }

        @Override
        public int hashCode() {
            // Example: pageNo 1, pageSize 20, total 0, hasMore true gives 1, then 31 + 20 = 51,
            // then 1581, then 1581 * 31 + 1 = 49012.
            int result = pageNo;
            result = 31 * result + pageSize;
            result = 31 * result + total;
            result = 31 * result + (hasMore ? 1 : 0);
            return result;
        }
    }
}

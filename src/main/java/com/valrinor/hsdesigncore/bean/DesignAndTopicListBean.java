/*
 * Serializable holder for one page of mixed topic/design entries plus the paging info that came
 * with it; both fields start null and may stay null, so callers must check what the getters
 * return.
 */
package com.valrinor.hsdesigncore.bean;

import androidx.annotation.Nullable;

import com.valrinor.hsdesignapi.model.PagingBean;

import java.io.Serializable;
import java.util.List;

public class DesignAndTopicListBean implements Serializable {

    private List<TopicDesignMixData> data;

    private PagingBean pagingData;

    @Nullable
    public List<TopicDesignMixData> getData() {
        return data;
    }

    public void setData(@Nullable List<TopicDesignMixData> data) {
        this.data = data;
    }

    @Nullable
    public PagingBean getPagingData() {
        return pagingData;
    }

    public void setPagingData(@Nullable PagingBean pagingData) {
        this.pagingData = pagingData;
    }
}

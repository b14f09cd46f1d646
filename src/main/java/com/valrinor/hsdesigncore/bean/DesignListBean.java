package com.valrinor.hsdesigncore.bean;

import androidx.annotation.Nullable;

import com.valrinor.hsdesignapi.model.DesignBean;
import com.valrinor.hsdesignapi.model.PagingBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of designs with its paging state, as the design list APIs answer it. Both fields may
 * stay null, so readers must check before using either one.
 */
public class DesignListBean implements Serializable {
    private List<DesignBean> designs;
    private PagingBean paging;

    @Nullable
    public List<DesignBean> getDesigns() {
        return designs;
    }

    public void setDesigns(@Nullable List<DesignBean> designs) {
        this.designs = designs;
    }

    @Nullable
    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(@Nullable PagingBean paging) {
        this.paging = paging;
    }
}

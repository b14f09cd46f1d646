/*
 * Defines a request for the case search API, version 1.0, flagged as not needing ecode. Callers
 * fill paging with limit and offset, plus stratification, filter query and sort strings, through
 * the setters or the public fields directly.
 */
package com.talvario.designerwork.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignerWorkCategoryDataRequest extends BaseTalvarioRequest {
    /**
     * Both int fields default to zero when never set, so an untouched request carries limit 0 and
     * offset 0.
     */
    public int limit;
    public int offset;
    public String stratification;
    public String filterQuery;
    public String sort;

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStratification(String stratification) {
        this.stratification = stratification;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.case.3d.search.design.v2";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}

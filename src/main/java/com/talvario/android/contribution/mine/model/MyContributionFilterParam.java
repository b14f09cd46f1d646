/*
 * Mutable holder of the filter, read back unchanged through its getters; no field is validated or
 * made consistent with another.
 */
package com.talvario.android.contribution.mine.model;

/**
 * The user's filter of my contributions; its getters become the list request's params.
 */
public class MyContributionFilterParam {

    private String status;
    private boolean invalidItem;
    /**
     * Boxed Longs, unlike the primitive invalidItem, so an unset start or end time stays null
     * rather than 0, while invalidItem defaults to false.
     */
    private Long startTime;
    private Long endTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isInvalidItem() {
        return invalidItem;
    }

    public void setInvalidItem(boolean invalidItem) {
        this.invalidItem = invalidItem;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}

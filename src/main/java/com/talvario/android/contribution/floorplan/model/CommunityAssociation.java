package com.talvario.android.contribution.floorplan.model;

import java.util.List;

/**
 * One page of the community search: the communities found and how many there are in all.
 */
public class CommunityAssociation {

    private List<Community> communities;
    private int totalCount;

    public List<Community> getCommunities() {
        return communities;
    }

    public void setCommunities(List<Community> communities) {
        this.communities = communities;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

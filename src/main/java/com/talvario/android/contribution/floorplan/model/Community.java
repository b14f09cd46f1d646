/*
 * Holds one community's name; the getter returns what the setter last stored, or null before any
 * set call.
 */
package com.talvario.android.contribution.floorplan.model;

/**
 * One community of the community search.
 */
public class Community {

    private String communityName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}

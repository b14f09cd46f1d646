package com.valrinor.hsprofile.model;

import java.io.Serializable;

/**
 * The current user's flags kept by UserProfileManager; guideType names the newcomer guide still
 * to show ("NONE" once the user's preference has been reported).
 */
public class UserFlags implements Serializable {

    private String guideType;

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }
}

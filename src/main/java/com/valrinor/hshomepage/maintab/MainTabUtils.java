/*
 * Reports a bottom-navigation click to analytics by mapping the tab's tag to an event name under
 * "bottom_nav". For example, the tag "myProfile" sends "profile_self".
 */
package com.valrinor.hshomepage.maintab;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;

public class MainTabUtils {

    public static void utOnClickMainTab(@NonNull MainTabModel.TabItem tabItem) {
        String click = null;
        // A null tag becomes an empty string so the switch never receives null. That case, and any
        // tag not listed, leaves click null, so no event is sent.
        switch (tabItem.getTag() == null ? "" : tabItem.getTag()) {
            case "design":
                click = "design_main";
                break;
            case "community":
                click = "community_main";
                break;
            case "message":
                click = "message_main";
                break;
            case "myProfile":
                click = "profile_self";
                break;
        }
        if (click != null) {
            AnalyticsUtils.getInstance().trackClickEvent("bottom_nav", click, null);
        }
    }
}

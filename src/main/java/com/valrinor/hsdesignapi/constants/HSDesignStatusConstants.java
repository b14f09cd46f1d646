/*
 * Static checks for whether a design or its contests can be edited, and for whether a
 * source/status pair may be viewed.
 */
package com.valrinor.hsdesignapi.constants;

import com.valrinor.hsdesignapi.model.Contest;
import com.valrinor.hsdesignapi.model.DesignBean;

import java.util.List;

public class HSDesignStatusConstants {

    public static boolean isEditAvailable(DesignBean design) {
        return true;
    }

    public static boolean isEditAvailableContests(List<Contest> contests) {
        // only the first contest decides
        if (contests != null && contests.size() > 0 && contests.get(0) != null) {
            Integer contestStatus = contests.get(0).getStatus();
            if (contestStatus != null) {
                return Contest.canEdit(contestStatus);
            }
        }
        // A null or empty list, a null first contest or a null status all yield false.
        return false;
    }

    /**
     * Only status 10 or source 30 deny viewing; e.g. source 5 with status 3 gives true.
     */
    public static boolean permittedToView(int source, int status) {
        if (status == 10) {
            return false;
        }
        if (source == 30) {
            return false;
        }
        return true;
    }
}

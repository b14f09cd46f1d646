/*
 * Describes a custom entrance by its name, its tag and the set of integer positions where it
 * appears, and answers membership queries over that set.
 */
package com.taobao.taopai.custom.api.record;

import java.util.HashSet;

public final class EntranceDescriptor {

    public final static int ENTRANCE_VIDEO_RECORD_BTN_SIDE = 0;
    public final static int ENTRANCE_IMAGE_CAPTURE_BTN_SIDE = 1;
    public final static int ENTRANCE_VIDEO_RECORD_TOOLSET_TOP = 2;
    public final static int ENTRANCE_IMAGE_CAPTURE_TOOLSET_TOP = 3;

    public @interface EntranceType {
    }

    public String entranceName;
    public String entranceTag;

    public final HashSet<Integer> entrances = new HashSet<>();

    /**
     * Scans the set linearly and skips null entries. For entrances {0, 2}, type 2 returns true and
     * type 1 returns false.
     */
    public final boolean containsEntrance(@EntranceType int type) {
        boolean result = false;
        for (Integer entranceType : entrances) {
            if (entranceType == null) {
                continue;
            }
            if (entranceType == type) {
                result = true;
                break;
            }
        }
        return result;
    }

}

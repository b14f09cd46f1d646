/*
 * Describes red-dot state as whether the dot is visible and which count it shows. A count of 0
 * means no number is displayed.
 */
package com.allemex.businessimpl.reddot;

import java.io.Serializable;

public class RedDotUIModel implements Serializable {
    // hidden red dot
    public static final RedDotUIModel EMPTY = new RedDotUIModel(false, 0);
    // red dot shown without a number
    public static final RedDotUIModel UNKNOWN = new RedDotUIModel(true, 0);
    private boolean show;
    private int num;

    /**
     * Counts of zero or less give the shared UNKNOWN instance, i.e. a dot without a number; e.g.
     * showNum(0) gives UNKNOWN, while showNum(5) gives a visible dot with 5.
     */
    public static RedDotUIModel showNum(int num) {
        if (num <= 0) {
            return UNKNOWN;
        }
        return new RedDotUIModel(true, num);
    }

    public RedDotUIModel(boolean show, int num) {
        this.show = show;
        this.num = num;
    }

    public boolean isShow() {
        return show;
    }

    public int getNum() {
        return num;
    }
}

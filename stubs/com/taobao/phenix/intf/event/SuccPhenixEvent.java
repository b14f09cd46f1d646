/** Stand-in for the Phenix image library's SuccPhenixEvent: a loaded image. */
package com.taobao.phenix.intf.event;

import android.graphics.drawable.BitmapDrawable;

import com.taobao.phenix.intf.PhenixTicket;

/**
 * Holds a loaded drawable and two flags; f, h and b duplicate getDrawable, isIntermediate and
 * getUrl.
 */
public class SuccPhenixEvent extends PhenixEvent {
    private final BitmapDrawable drawable;
    private final boolean intermediate;
    private final boolean immediate;

    public SuccPhenixEvent(PhenixTicket ticket, BitmapDrawable drawable, boolean intermediate, boolean immediate) {
        super(ticket);
        this.drawable = drawable;
        this.intermediate = intermediate;
        this.immediate = immediate;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    /** getDrawable */
    public BitmapDrawable f() {
        return drawable;
    }

    public boolean isIntermediate() {
        return intermediate;
    }

    /** isIntermediate */
    public boolean h() {
        return intermediate;
    }

    public boolean isImmediate() {
        return immediate;
    }

    /** getUrl */
    public String b() {
        return url;
    }
}

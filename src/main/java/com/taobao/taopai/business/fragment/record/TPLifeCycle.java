/*
 * Pairs a scene with one of the four LIFECYCLE_ codes (100 to 103) as a plain mutable value
 * holder.
 */
package com.taobao.taopai.business.fragment.record;

public class TPLifeCycle {
    public final static int LIFECYCLE_CREATE = 100;
    public final static int LIFECYCLE_RESUME = 101;
    public final static int LIFECYCLE_PAUSE = 102;
    public final static int LIFECYCLE_DESTORY = 103;

    public SenceType sence;
    public int state;

    public TPLifeCycle(SenceType sence, int state) {
        this.sence = sence;
        this.state = state;
    }

}

/*
 * Pop kinds, each bound to a fixed int priority from 1 to 6 that getProity returns.
 */
package com.talvario.designerresource.popdialog;

/**
 * pop降级优先级
 * <p>
 */
public enum DesignerPopConstants {
    TAG_PROVISION(1), TAG_BACKFLOW(2), TAG_NEED_AUTH(3), TAG_NOTIFICATION(4),TAG_INTRO(5),TAG_OP_RESOUCE(6);
    public int proity;

    DesignerPopConstants(int proity) {
        this.proity = proity;
    }

    public int getProity() {
        return proity;
    }
}

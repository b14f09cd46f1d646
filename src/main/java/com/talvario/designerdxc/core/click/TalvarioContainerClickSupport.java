/*
 * Holds one ClickListener fixed at construction and hands it out through getListener, adding no
 * behaviour of its own.
 */
package com.talvario.designerdxc.core.click;

import com.talvario.designerdxc.core.click.interfaces.ClickListener;

public class TalvarioContainerClickSupport {
    private final ClickListener listener;
    public TalvarioContainerClickSupport(ClickListener listener) {
        this.listener=listener;
    }

    public ClickListener getListener() {
        return listener;
    }
}

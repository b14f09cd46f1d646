/*
 * Callbacks for the business pop-up: one when the pop-up is shown with its entry, and one when an
 * item in its layout is clicked.
 */
package com.talvario.popresource.buinesspop;

import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.popresource.pop.interfaces.ICustomCallback;

public interface BuinessPopCallback extends ICustomCallback {
    /**
     * pop资源显示时
     *
     * @param popData pop数据
     */
    void onPopShown(BuinessPopEntry popData);

    /**
     * dialog点击回调
     */
    void onItemClick(Object[] objects, TalvarioClickData data, BuinessPopEntry entry);
}

/*
 * Supplies the title bar with TBPriMenu's builder, so its popup menu gets the custom background.
 */
package com.talvario.designerwindmill.titlebar;

import com.alibaba.triver.kit.impl.ITriverTitleBarProxy;
import com.alibaba.triver.kit.widget.action.PriMenu;

public class TriverTitleBarProxyImpl implements ITriverTitleBarProxy {


    @Override
    public PriMenu.Builder getPriMenuBuilder() {
        return new TBPriMenu.TBBuilder();
    }

}

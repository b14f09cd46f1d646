/*
 * Gives the assembled component frame a fixed resource id for timer components.
 */
package com.taobao.alimama.component.item;

import com.taobao.alimama.sdk.cpm.R;

public class ComponentTimer extends CommonComponent {

    @Override
    protected int getContainerId() {
        return R.id.cpm_component_timer_container;
    }
}

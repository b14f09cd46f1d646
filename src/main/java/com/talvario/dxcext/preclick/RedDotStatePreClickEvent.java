/*
 * On a custom click, reads the item's "itemId" from the clicked model's fields and pushes a null
 * value for that id under the "redDot" key through StateHub.
 */
package com.talvario.dxcext.preclick;

import android.view.View;

import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.dinamic.ICustomClickEvent;
import com.taobao.android.statehub.StateHub;

public class RedDotStatePreClickEvent  implements ICustomClickEvent {

    @Override
    public void onCustomClick(View view, Object[] args, TalvarioClickData clickData) {
        // If any link in this chain is null, the update is skipped without notice.
        if(clickData != null && clickData.model != null && clickData.model.getFields() != null){
          String itemId =  clickData.model.getFields().getString("itemId");
            StateHub.getInstance().updateValue("redDot",itemId,null);
        }
    }
}

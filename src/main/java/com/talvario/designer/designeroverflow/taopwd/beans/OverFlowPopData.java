/*
 * Pop data carrying the item JSON that OverFlowDialogFragment turns into a DesignerItemEntry.
 */
package com.talvario.designer.designeroverflow.taopwd.beans;

import com.alibaba.fastjson.JSONObject;
import com.talvario.popresource.pop.interfaces.IPopData;

public class OverFlowPopData implements IPopData {
    public JSONObject item;
}

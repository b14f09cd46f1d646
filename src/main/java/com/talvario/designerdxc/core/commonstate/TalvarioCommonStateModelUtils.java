/*
 * Builds and updates the model behind the common state view. createDefaultModel returns a root
 * with one child tagged with the common-state render type, whose fields hold a state string that
 * starts as loading. setState writes a new state and hands the model back to the container.
 */
package com.talvario.designerdxc.core.commonstate;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.ArrayList;

public class TalvarioCommonStateModelUtils {

    public static DXContainerModel createDefaultModel() {
        DXContainerModel containerModel = new DXContainerModel();
        ArrayList<DXContainerModel> items = new ArrayList<>();

        DXContainerModel model = new DXContainerModel();
        JSONObject jsonObject = new JSONObject();
        JSONObject fields = new JSONObject();
        fields.put("state", TalvarioCommonStateView.STATE_LOADING);
        jsonObject.put("fields", fields);
        jsonObject.put("id", "container_common_state");
        model.setData(jsonObject);
        //渲染器类型
        model.setContainerType(TalvarioCommonStateRender.RENDER_TYPE);
        //模板类型
        model.setId("container_common_state");

        items.add(model);
        containerModel.setChildren(items);
        return containerModel;
    }



    /**
     * A missing state key yields null, which TalvarioCommonStateView.setState cannot switch on.
     */
    public static String getState(DXContainerModel model) {
        JSONObject fields = model.getFields();
        return fields.getString("state");
    }

    public static void setState(TalvarioLayoutContainer container, DXContainerModel model, String state) {
        if (model != null) {
            // A null model skips the field write but is still passed to replaceModel.
            model.getFields().put("state", state);
        }
        // The container is given the same model instance, now carrying the new state.
        container.replaceModel(model);
    }


}

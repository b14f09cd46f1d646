/*
 * Reads the app status from the AppModel stored under "appInfo" in the current page's scene
 * params, caching it so isDebug can compare it to "DEBUG". The lookup chain runs page, scene
 * params, AppModel, AppInfoModel, and a null at the model steps leaves the status null.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;

public class AppInfoController extends H5MapController {
    public static final String STATUS_DEBUG = "DEBUG";
    protected String status;

    public AppInfoController(H5MapContainer container) {
        super(container);
    }

    protected AppInfoModel getAppInfo() {
        AppModel model = BundleUtils.getParcelable(getSceneParams(), "appInfo");
        if (model != null) {
            return model.getAppInfoModel();
        }
        return null;
    }

    protected Bundle getSceneParams() {
        Page page = container.getPage();
        if (page != null) {
            return page.getSceneParams();
        }
        return null;
    }

    public String getStatus() {

        // Only a non-null status is kept, so when the lookup finds nothing, every call repeats it.
        if (status == null) {
            loadStatus();
        }
        return status;
    }

    protected void loadStatus() {
        AppInfoModel appInfo = getAppInfo();
        if (appInfo != null) {
            status = appInfo.getStatus();
        }
    }

    public boolean isDebug() {
        // Calling equals on the constant makes a null status give false instead of throwing.
        return STATUS_DEBUG.equals(getStatus());
    }
}

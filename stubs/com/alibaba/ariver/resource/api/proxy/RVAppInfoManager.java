package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's app-info store: the app model kept for a query, or null.
 */
public interface RVAppInfoManager {

    AppModel getAppModel(AppInfoQuery query);
}

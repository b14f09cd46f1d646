package com.alibaba.triver.support.ui.auth.settings;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.permission.extension.auth.TRVOpenAuthHelper;

import java.util.List;

/**
 * Stand-in for the mini-app container's older writer of an app's authorization settings: on the
 * calling thread, a device permission item goes to the authorization proxy and any other item is
 * kept as "true"/"false" in the app's storage under its scope followed by "scope" (where the
 * settings screen reads it back); the callback then hears whether an item could not be written.
 */
public class StatusUpdater {

    private final App app;

    public StatusUpdater(App app) {
        this.app = app;
    }

    public void updateStatus(List<StatusItemEntity> items, Callback callback) {
        boolean hasError = false;
        if (app != null && items != null) {
            AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
            KVStorageProxy storageProxy = RVProxy.get(KVStorageProxy.class);
            RVAccountService accountService = RVProxy.get(RVAccountService.class);
            String userId = accountService != null ? accountService.getUserId(app) : null;
            for (StatusItemEntity item : items) {
                if (item.isLocalApi && authenticationProxy != null) {
                    authenticationProxy.setPermissionState(userId, app.getAppId(), app, item.scopeName, null, item.hasAccess);
                } else if (!item.isLocalApi && storageProxy != null) {
                    storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, item.scopeName + "scope"), String.valueOf(item.hasAccess));
                } else {
                    hasError = true;
                }
            }
        }
        if (callback != null) {
            callback.onResult(hasError, hasError ? "not written" : null);
        }
    }

    public interface Callback {
        void onResult(boolean hasError, String errMessage);
    }
}

/*
 * Decides whether the tools are enabled for a start bundle. A force flag wins outright; otherwise
 * the remote global switch must be on and the scene must be debug or trial.
 */
package com.alibaba.ariver.tools.core;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.resource.api.models.AppInfoScene;

import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultRVToolsConfigImpl implements RVToolsConfig {

    private AtomicBoolean forceEnabled = new AtomicBoolean(false);

    @Override
    public boolean isEnable(Bundle bundle) {

        // if enable is forced, do not check other configs.
        if (forceEnabled.get()) {
            return true;
        }

        if (!isGlobalSwitchOn()) {
            return false;
        }

        if (!isDebugOrTrialScene(bundle)) {
            return false;
        }

        return true;
    }

    private boolean isDebugOrTrialScene(Bundle bundle) {
        AppInfoScene scene = AppInfoScene.extractScene(bundle);
        return AppInfoScene.DEBUG == scene || AppInfoScene.TRIAL == scene;
    }

    private boolean isGlobalSwitchOn() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        // Only the string true, in any case, turns the switch on; a missing config service or the
        // empty default both read as off.
        return configService != null && "true".equalsIgnoreCase(configService.getConfig("ta_rvtools_global_switch", ""));
    }

}

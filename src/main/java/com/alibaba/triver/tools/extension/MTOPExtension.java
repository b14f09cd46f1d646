/*
 * Returns the environment name of the Mtop instance registered under "INNER", obtained with the
 * application context; both lifecycle hooks are empty.
 */
package com.alibaba.triver.tools.extension;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import mtopsdk.mtop.intf.Mtop;

public class MTOPExtension implements IMtopExtension {
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * 返回 INNER Mtop 实例当前的环境名称
     */
    @Override
    public String getEnviroment() {
        Mtop mtop = Mtop.instance("INNER", RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "");
        // Reads name() from field c of the object h() returns; nothing is cached, so each call
        // queries Mtop again.
        return mtop.h().c.name();
    }
}

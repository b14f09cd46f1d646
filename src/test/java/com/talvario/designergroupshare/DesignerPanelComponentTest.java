/*
 * Calls the panel component's initPanel action and checks its effects. The share SDK's adapter
 * should then hold the designer share engine and business singletons, and a WindVane bridge named
 * TBSharedModule should be registered.
 */
package com.talvario.designergroupshare;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.billy.cc.core.component.CC;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.adapters.DesignerShareBiz;
import com.talvario.designergroupshare.adapters.DesignerShareEngine;
import com.taobao.share.multiapp.ShareBizAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "panel" component's initPanel action hooks the designer share engine into the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class DesignerPanelComponentTest {

    @Test
    public void initPanelRegistersShareEngineAndBridge() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // call() runs the action synchronously, so its registrations are in place when the asserts
        // run.
        CC.obtainBuilder("panel").setContext(RuntimeEnvironment.getApplication())
                .setActionName("initPanel").build().call();

        assertSame(DesignerShareEngine.getInstance(), ShareBizAdapter.getInstance().getShareEngine());
        assertSame(DesignerShareBiz.getInstance(), ShareBizAdapter.getInstance().getAdapter());
        assertTrue(WVPluginManager.isRegistered("TBSharedModule"));
    }
}

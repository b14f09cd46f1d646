/*
 * Checks that intercepting a mini app load pools the framework package under app id 66666692 and
 * stores the framework model in Triver.currentAppxModel. A later load with a newer framework
 * version must put a different package in the pool. The app info manager is stubbed so only a
 * query for 66666692 gets a model.
 */
package com.alibaba.triver.miniapp.appx;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.Triver;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppxLoadExtensionTest {

    /**
     * The stub reads this field at each query, not when the stub is made, so reassigning it
     * changes the framework version the next load sees.
     */
    private AppModel stored;

    @After
    public void tearDown() {
        // Clears the stub so later tests do not get this test's framework model.
        RVProxy.set(RVAppInfoManager.class, null);
    }

    @Test
    public void aMiniAppLoadPoolsTheFrameworkPackageAndANewerFrameworkVersionReplacesIt() {
        RVProxy.set(RVAppInfoManager.class, query -> "66666692".equals(query.getAppId()) ? stored : null);
        stored = framework("1.23.5");

        new AppxLoadExtension().intercept("3000000001", new Bundle(), new Bundle(), new AppLoadResult());

        ResourcePackage first = GlobalPackagePool.getInstance().getPackage("66666692");
        assertTrue(first instanceof TriverAppxResourcePackage);
        assertSame(stored, Triver.currentAppxModel);

        stored = framework("1.23.6");
        new AppxLoadExtension().intercept("3000000001", new Bundle(), new Bundle(), new AppLoadResult());

        // Version 1.23.6 is newer than 1.23.5, so the pool must now hold a package object other
        // than the one the first load left.
        assertNotSame(first, GlobalPackagePool.getInstance().getPackage("66666692"));
        assertSame(stored, Triver.currentAppxModel);
    }

    private static AppModel framework(String version) {
        AppModel model = new AppModel();
        model.setAppId("66666692");
        model.setAppVersion(version);
        return model;
    }
}

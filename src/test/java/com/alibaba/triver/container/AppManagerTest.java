/*
 * Checks that AppManager.sendProcessMessage delivers a Bundle by starting a service. With every
 * slot free, the started intent must target IpcMsgClientService.IpcMsgClientService1 and carry the
 * message under KEY_PROCESS_MESSAGE. An RVEnvironmentService proxy supplies the application
 * context, and tearDown restores the service registered before.
 */
package com.alibaba.triver.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.ipc.client.IpcMsgClientService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Read when the test object is created, before the test registers its own service.
     */
    private final RVEnvironmentService previous = RVProxy.get(RVEnvironmentService.class);

    @After
    public void tearDown() {
        RVProxy.set(RVEnvironmentService.class, previous);
    }

    @Test
    public void withEverySlotFreeTheProcessMessageGoesToTheFirstSlotsService() {
        Application app = RuntimeEnvironment.getApplication();
        RVProxy.set(RVEnvironmentService.class, (RVEnvironmentService) Proxy.newProxyInstance(
                RVEnvironmentService.class.getClassLoader(), new Class<?>[]{RVEnvironmentService.class},
                (proxy, method, args) -> "getApplicationContext".equals(method.getName()) ? app : null));
        Bundle message = new Bundle();
        message.putString("event", "ping");

        AppManager.getInstance().sendProcessMessage(app, message);

        // Robolectric records the services started on the application, so the next one taken is
        // the intent that sendProcessMessage started.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(IpcMsgClientService.IpcMsgClientService1.class.getName(), started.getComponent().getClassName());
        assertEquals("ping", started.getBundleExtra(AppManager.KEY_PROCESS_MESSAGE).getString("event"));
    }
}

/*
 * Exercises the mini-app navigation hooker. After TriverNavInit.init, the IDE debug link sent
 * through Nav is consumed and turns on global debugging. Direct calls to the hooker's a method
 * with two plain web links, one carrying _ariver_appid and one without it, both return true.
 */
package com.talvario.designerwindmill;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.triver.kit.api.idePanel.IDEPanelUtils;
import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriverNavHookerNewTest {

    @Test
    public void theIdeDebugLinkIsTakenByTheHookerAndArmsDebugging() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the hooker with navigation; the toUri call below relies on it being in place.
        TriverNavInit.init();

        boolean handled = Nav.from(app).toUri("http://openMiniAppIdeDebugInfo");

        assertTrue(handled);
        // "APP_GLOBAL" is the debug key checked once the link has been handled.
        assertTrue(IDEPanelUtils.isDebugging("APP_GLOBAL"));
    }

    @Test
    public void aMiniAppLinkTheContainerDoesNotOpenGoesOnAsANormalLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example.com/app?_ariver_appid=3000"));

        // Passes the application, null and the link intent; the test expects true for a link that
        // carries _ariver_appid as well as for one that doesn't.
        assertTrue(new TriverNavHookerNew().a(RuntimeEnvironment.getApplication(), null, intent));
    }

    @Test
    public void aLinkWithoutAMiniAppIsLeftAlone() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.example.com/page"));

        assertTrue(new TriverNavHookerNew().a(RuntimeEnvironment.getApplication(), null, intent));
    }
}

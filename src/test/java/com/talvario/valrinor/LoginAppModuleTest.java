/*
 * Asks LoginAppModule_LoginApiFactory for its login API on a fresh Robolectric application and
 * checks that the result is an IHSLoginApi with no valid session.
 */
package com.talvario.valrinor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginAppModuleTest {

    @Test
    public void theModuleProvidesTheLoginApiWithNobodySignedInAtFirstStart() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // loginApi returns Object, so the type check comes before the cast below.
        Object api = LoginAppModule_LoginApiFactory.loginApi();
        assertTrue(api instanceof IHSLoginApi);
        assertFalse(((IHSLoginApi) api).isSessionValid());
    }
}

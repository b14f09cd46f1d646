/*
 * Runs the service-finder start-up step and looks up the login adapter service that it makes
 * available. The test then checks that a sign-in and then a logout through Login reach the
 * service's callback as 0 and then 2. Login.init must come before signIn. The main looper is idled
 * after each change so that work posted there has run before the next step and the asserts.
 */
package com.ali.adapt.impl.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.ali.adapt.api.InitAtlasServiceFinder;
import com.ali.adapt.api.login.AliTaobaoLoginAdaptService;
import com.taobao.login4android.api.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaobaoLoginAdaptServiceImplTest {

    @Test
    public void theAdapterServiceOfTheStartUpStepHearsTheSignInAndTheLogout() {
        new InitAtlasServiceFinder().init(RuntimeEnvironment.getApplication(), new HashMap<>());
        AliTaobaoLoginAdaptService service =
                AliAdaptServiceManager.getInstance().findAliAdaptService(AliTaobaoLoginAdaptService.class);
        List<Integer> results = new ArrayList<>();
        service.addLoginCallback(results::add);
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", null, null);

        Login.signIn("designer01", "Designer", null);
        // Draining the looper here keeps the sign-in code ahead of the logout code in the list.
        shadowOf(Looper.getMainLooper()).idle();
        Login.logout();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two codes are expected, one per change, with none added by init or the lookup.
        assertEquals(2, results.size());
        assertEquals(0, (int) results.get(0));
        assertEquals(2, (int) results.get(1));
    }
}

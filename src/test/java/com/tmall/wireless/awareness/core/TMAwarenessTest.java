/*
 * Checks that constructing TMAwareness starts the awareness layer. The init callback receives
 * SUCCESS before the constructor returns, and the awareness service can then be found through the
 * adapt service manager. That service refuses a rule with an empty field by returning an empty id,
 * and refuses an unknown executor name with -1.
 */
package com.tmall.wireless.awareness.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.taobao.awareness.api.ITBAwarenessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TMAwarenessTest {

    @Test
    public void startingFindsTheAwarenessServiceAndReportsSuccess() {
        // A one-element array lets the lambda write the result; MIN_VALUE stays there only if the
        // callback never ran.
        int[] initResult = {Integer.MIN_VALUE};
        TMAwareness awareness = new TMAwareness(RuntimeEnvironment.getApplication(), result -> initResult[0] = result);

        assertEquals(TMAwareness.SUCCESS, initResult[0]);
        assertNotNull(AliAdaptServiceManager.getInstance().findAliAdaptService(ITBAwarenessService.class));
        // A null rule is answered with ERROR instead of an exception.
        assertEquals(TMAwareness.ERROR, awareness.registerRule(null));
    }

    @Test
    public void theServiceRefusesIncompleteRulesAndUnknownExecutors() {
        // A null callback is accepted; the object is built only so that the service gets
        // registered.
        new TMAwareness(RuntimeEnvironment.getApplication(), null);
        ITBAwarenessService service = AliAdaptServiceManager.getInstance().findAliAdaptService(ITBAwarenessService.class);

        assertEquals("", service.registerRule("biz", "rule", "", "trigger", "{}", null));
        assertEquals(-1, service.doExecutor("biz", "noSuchExecutor", "{}"));
    }
}

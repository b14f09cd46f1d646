/*
 * Checks that MonitorProxy passes stat data to the delegate set on it, and that after the delegate
 * is set to null it still returns a non-null one whose calls do not throw.
 */
package com.taobao.slide.stat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MonitorProxyTest {

    @Test
    public void statsReachTheDelegateAndANullDelegateIsSafe() {
        // A one-element array lets the anonymous delegate store what it receives.
        final BizStatData[] seen = new BizStatData[1];
        MonitorProxy.setDelegate(new IBizStat() {
            @Override
            public void logStat(BizStatData data) {
                seen[0] = data;
            }

            @Override
            public void logEvent(BizStatData data) {
            }
        });
        BizStatData data = new BizStatData();
        MonitorProxy.getDelegate().logStat(data);
        assertSame(data, seen[0]);

        // Even after null is set, getDelegate returns an object, so callers need no null check;
        // the logEvent call passes only if it does not throw.
        MonitorProxy.setDelegate(null);
        assertNotNull(MonitorProxy.getDelegate());
        MonitorProxy.getDelegate().logEvent(data);
    }
}

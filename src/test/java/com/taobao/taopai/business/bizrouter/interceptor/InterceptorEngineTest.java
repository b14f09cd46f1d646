/*
 * Checks how InterceptorEngine.check matches rules stored in its interceptorHashMap under keys
 * built by getInterceptorKey from a source and a target. UNKNOWN_TARGET can stand in either slot,
 * and a true result from check means the jump was stopped.
 */
package com.taobao.taopai.business.bizrouter.interceptor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterceptorEngineTest {

    @Test
    public void aRuleForAnySourceStopsTheJumpToItsTarget() {
        InterceptorEngine engine = new InterceptorEngine();
        // The map is filled directly, which this same-package test can do. The source slot holds
        // UNKNOWN_TARGET, so the rule should match a jump to edit from any page, while a jump to
        // publish has no rule.
        engine.interceptorHashMap.put(InterceptorEngine.getInterceptorKey(InterceptorEngine.UNKNOWN_TARGET, "edit"),
                activity -> new InterceptorResult(true, false));

        assertTrue(engine.check(null, "record", "edit"));
        assertFalse(engine.check(null, "record", "publish"));
    }

    @Test
    public void aConsumedExactRuleKeepsTheWildcardRulesFromRunning() {
        List<String> ran = new ArrayList<>();
        InterceptorEngine engine = new InterceptorEngine();
        engine.interceptorHashMap.put(InterceptorEngine.getInterceptorKey("record", "edit"), activity -> {
            ran.add("exact");
            return new InterceptorResult(false, true);
        });
        engine.interceptorHashMap.put(InterceptorEngine.getInterceptorKey("record", InterceptorEngine.UNKNOWN_TARGET),
                activity -> {
                    ran.add("from-record");
                    return new InterceptorResult(true, false);
                });

        // The consumed exact rule keeps the record-to-anything rule from running, so only "exact"
        // is logged and the jump to edit goes on.
        assertFalse(engine.check(null, "record", "edit"));
        assertTrue(ran.equals(java.util.Collections.singletonList("exact")));
        // A target with no exact rule falls to the rule keyed by record and UNKNOWN_TARGET, and
        // that rule stops the jump.
        assertTrue(engine.check(null, "record", "publish"));
    }
}

/*
 * Subclasses JSInvokeContext to capture what reaches sendResult, then checks how fail and succeed
 * shape that map. A map argument keeps its own keys and gains a status entry, while any other
 * value is placed under a data key.
 */
package com.taobao.windmill.module.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class JSInvokeContextTest {

    @Test
    public void aMapAnswerCarriesTheStatusAndOtherDataIsWrapped() {
        // One-slot array, so the anonymous subclass can keep the last map sent.
        final Map<String, Object>[] sent = new Map[1];
        JSInvokeContext<Object> context = new JSInvokeContext<Object>() {
            @Override
            protected void sendResult(Map<String, Object> data) {
                sent[0] = data;
            }
        };

        Map<String, Object> answer = new HashMap<>();
        answer.put("id", 7);
        context.fail(answer);
        assertEquals(Status.FAILED.statusText(), sent[0].get("status"));
        // The caller's own key survives next to the added status.
        assertEquals(7, sent[0].get("id"));

        // This second call overwrites sent[0], so the checks below see only the success result.
        context.succeed("done");
        assertEquals(Status.SUCCESS.statusText(), sent[0].get("status"));
        assertEquals("done", sent[0].get("data"));
    }
}

/*
 * Registers one task shared by all models under id 7 and one task owned by the model "mine" under
 * id 1. It then runs tasks by model name and id to check when the shared task is used.
 */
package com.tmall.android.dai.internal.compute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class TaskDispatcherTest {

    @Test
    public void aModelWithoutOwnTasksUsesTheSharedOnes() {
        TaskDispatcher dispatcher = new TaskDispatcher();
        // The shared task copies the value under "in" to "out".
        dispatcher.registerAllModelTask(7, data -> Collections.singletonMap("out", data.get("in")));
        dispatcher.registerTask("mine", 1, data -> Collections.singletonMap("out", "own"));

        // Model "other" has no tasks of its own, so id 7 goes to the shared task: an in of x gives
        // an out of x.
        Map<String, String> shared = dispatcher.runTask("other", 7, Collections.singletonMap("in", "x"));
        assertEquals("x", shared.get("out"));
        // A model with its own tasks does not fall back for an id it lacks.
        assertNull(dispatcher.runTask("mine", 7, Collections.emptyMap()));
    }
}

package com.tmall.android.dai.internal.compute;

import com.tmall.android.dai.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of tasks keyed by model tag, then by task id. One shared tag serves as the fallback for
 * every model.
 */
public class TaskDispatcher {

    private static TaskDispatcher instance = new TaskDispatcher();
    private Map<String, Map<Integer, Task>> tasksByModel = Collections.synchronizedMap(new HashMap<>());

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public void registerTask(String tag, int id, Task task) {
        Map<Integer, Task> tasks = tasksByModel.get(tag);
        if (tasks == null) {
            tasks = new HashMap<>();
            tasksByModel.put(tag, tasks);
        }
        // A second registration with the same tag and id replaces the earlier task.
        tasks.put(id, task);
    }

    public void registerAllModelTask(int id, Task task) {
        registerTask("__walle_inner_model_all", id, task);
    }

    /**
     * Run task.
     *
     * @param tag  model name; falls back to the tasks registered for all models
     * @param id   task id to run
     * @param data the data to the task
     * @return the task result string map
     */
    protected Map<String, String> runTask(String tag, int id, Map<String, String> data) {
        // The shared tasks are used only when the tag has no map at all. A tag whose map lacks the
        // id returns null without trying them. Null also means no task was found.
        Map<Integer, Task> tasks = tasksByModel.get(tag);
        if (tasks == null) {
            tasks = tasksByModel.get("__walle_inner_model_all");
        }

        if (tasks != null && tasks.size() > 0) {
            Task task = tasks.get(id);
            if (task != null) {
                return task.run(data);
            }
        }

        return null;
    }

}

/*
 * Describes startup tasks as LauncherItem entries: timing, type, which processes run them, a
 * SharedPreferences condition and a device-outline threshold. Each item can also wrap a
 * LauncherRunnable to delegate to. A LauncherConfig instance fills its list from
 * ListGenerator.create() when it is constructed. Items can nest through their own list field.
 */
package com.taobao.launcher;

import android.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class LauncherConfig implements Serializable {

    /**
     * 异步任务
     */
    public static class LauncherItem implements LauncherRunnable, Serializable {
        public int timeInPoint;
        public int interval;
        public String type;
        public String tag;
        public String name;
        public String src;
        /**
         * 在哪个进程执行。
         */
        public String[] process;

        /**
         * SharedPreferences的name
         */
        public String spName;
        public String spConditionKey;
        /**
         * Integer.MAX_VALUE equals LauncherRuntime.GENERAL_DEVICE, which shouldRunTask treats as
         * "run on every device". Items keep that setting unless a constructor overrides outline.
         */
        public int outline = Integer.MAX_VALUE;
        public LauncherItem[] list;

        public LauncherRunnable task;

        public LauncherItem() {

        }

        public LauncherItem(String name, String tag) {
            this.name = name;
            this.tag = tag;
        }

        /**
         * Neither constructor sets interval or list, so they stay 0 and null.
         */
        public LauncherItem(int timeInPoint, String type, String tag, String name, String src, String[]
                process, String spName, String spConditionKey, int outline, LauncherRunnable task) {
            this.timeInPoint = timeInPoint;
            this.name = name;
            this.tag = tag;
            this.src = src;
            this.type = type;
            this.process = process;
            this.spName = spName;
            this.spConditionKey = spConditionKey;
            this.outline = outline;
            this.task = task;

        }

        public LauncherItem(int timeInPoint, String type, String tag, String name, String src, String[]
                process, String spName, String spConditionKey, int outline) {
            // Passes a null task, so run on such an item does nothing.
            this(timeInPoint, type, tag, name, src, process, spName, spConditionKey, outline, null);
        }

        /**
         * 交给task执行，没有task时不做任何事。
         */
        @Override
        public void run(Application application, HashMap<String, Object> param) throws Exception {
            if (task != null) {
                task.run(application, param);
            }
        }
    }


    /**
     * Built once for each instance at construction time.
     */
    public LauncherItem[] list = ListGenerator.create();
}

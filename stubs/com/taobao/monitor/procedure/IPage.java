package com.taobao.monitor.procedure;

import java.util.Map;

/** Stand-in for the page-load monitor's IPage: a monitored page and the callback its lifecycle events go to. */
public interface IPage {

    /** The page's lifecycle callback (older name; the same as getLifecycleCallback). */
    default PageLifecycleCallback getPageLifecycleCallback() {
        return getLifecycleCallback();
    }

    /** The page's lifecycle callback (newer name; the same as getPageLifecycleCallback). */
    default PageLifecycleCallback getLifecycleCallback() {
        return null;
    }

    interface PageLifecycleCallback {
        void onPageEvent(String bizName, String bizValue, Map<String, Object> params);

        void onPageAppear();

        void onPageDisappear();

        void onPageDestroy();
    }
}

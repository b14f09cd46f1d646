/**
 * Stand-in for the pissarro image SDK's statistic interface.
 */
package com.taobao.android.pissarro.adaptive.stat;

import java.util.Map;

/** The host's statistics, registered in the Environment: events (a), clicks (b) and page reports. */
public interface Statistic {

    void a(String page, int eventId, Object arg, Object arg1, Object arg2, String... args);

    void b(String name, String arg, String... args);

    void pageAppear(Object page);

    void pageDisAppear(Object page);

    void updatePageName(Object page, String pageName);

    void updatePageProperties(Object page, Map<String, String> pageProperties);

    default void commitEvent(String page, int eventId, Object arg, Object arg1, Object arg2, String... args) {
        a(page, eventId, arg, arg1, arg2, args);
    }

    default void ctrlClicked(String name, String arg, String... args) {
        b(name, arg, args);
    }

    /** A click on a page's control, with its parameters ("key=value"). */
    default void trackClick(String page, String control, String param) {
        b(page + "_" + control, null, param);
    }
}

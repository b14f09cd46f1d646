/*
 * Forwards the library's statistics calls to the UT analytics SDK. Two methods commit custom
 * events and button clicks through TBS. Four page lifecycle methods go to the default tracker of
 * UTAnalytics.getInstance().
 */
package com.taobao.android.tao.pissarro;

import com.taobao.android.pissarro.adaptive.stat.Statistic;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import java.util.Map;

public class UTStatistic implements Statistic {

    @Override
    public void a(String page, int eventId, Object arg, Object arg1, Object arg2, String... args) {
        TBS.Ext.commitEvent(page, eventId, arg, arg1, arg2, args);
    }

    @Override
    public void b(String name, String arg, String... args) {
        // Every click is recorded with control type CT.Button, whatever kind of control the name
        // refers to.
        TBS.Adv.ctrlClicked(name, CT.Button, arg, args);
    }

    @Override
    public void pageAppear(Object page) {
        // Each call fetches the default tracker again instead of keeping one in a field.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(page);
    }

    @Override
    public void pageDisAppear(Object page) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
    }

    @Override
    public void updatePageName(Object page, String pageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);
    }

    @Override
    public void updatePageProperties(Object page, Map<String, String> pageProperties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, pageProperties);
    }
}

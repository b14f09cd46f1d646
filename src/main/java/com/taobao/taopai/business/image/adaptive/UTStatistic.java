/*
 * Implements Statistic on top of the TBS and UTAnalytics tracking libraries: clicks and custom
 * events go through TBS, while page appearance, names and properties go to the UTAnalytics default
 * tracker. Each call forwards its arguments unchanged and keeps no state of its own.
 */
package com.taobao.taopai.business.image.adaptive;

import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.taopai.business.image.adaptive.stat.Statistic;
import com.ut.mini.UTAnalytics;

import java.util.Map;

public class UTStatistic implements Statistic {
    @Override
    public void buttonClicked(String pageName, String controlName, String... reserved) {
        // Every click is recorded with the Button control type, whatever kind of control it was.
        TBS.Adv.ctrlClicked(pageName, CT.Button, controlName, reserved);
    }

    @Override
    public void commitEvent(
        String pageName, int eventID, Object arg1, Object arg2, Object arg3, String... reserved) {
        TBS.Ext.commitEvent(pageName, eventID, arg1, arg2, arg3, reserved);
    }

    @Override
    public void pageAppear(Object aPageObject) {
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(aPageObject);
    }

    @Override
    public void pageDisAppear(Object aPageObject) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(aPageObject);
    }

    @Override
    public void updatePageName(Object aPageObject, String aPageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPageObject, aPageName);
    }

    @Override
    public void updatePageProperties(Object aPageObject, Map<String, String> aProperties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPageObject, aProperties);
    }
}

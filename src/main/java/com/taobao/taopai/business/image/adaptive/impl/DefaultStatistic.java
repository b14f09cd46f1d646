/*
 * Implements Statistic with empty methods, so code holding a Statistic can call it without any
 * tracking taking place. No state is kept and no argument is read, so null values pass through
 * harmlessly.
 */
package com.taobao.taopai.business.image.adaptive.impl;

import com.taobao.taopai.business.image.adaptive.stat.Statistic;

import java.util.Map;

public class DefaultStatistic implements Statistic {
    @Override
    public void buttonClicked(String pageName, String controlName, String... reserved) {

    }

    @Override
    public void commitEvent(String pageName, int eventID, Object arg1, Object arg2, Object arg3, String... reserved) {

    }

    @Override
    public void pageAppear(Object aPageObject) {

    }

    @Override
    public void pageDisAppear(Object aPageObject) {

    }

    @Override
    public void updatePageName(Object aPageObject, String aPageName) {

    }

    @Override
    public void updatePageProperties(Object aPageObject, Map<String, String> aProperties) {

    }
}

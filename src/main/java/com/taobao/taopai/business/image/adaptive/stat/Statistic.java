/*
 * Tracking contract for control clicks, custom events and page appearance, names and properties;
 * page methods key on a page object, such as an activity passing itself.
 */
package com.taobao.taopai.business.image.adaptive.stat;

import java.util.Map;

public interface Statistic {
    void buttonClicked(String pageName, String controlName, String... reserved);

    void commitEvent(String pageName, int eventID, Object arg1, Object arg2, Object arg3, String... reserved);

    void pageAppear(Object aPageObject);

    void pageDisAppear(Object aPageObject);

    void updatePageName(Object aPageObject, String aPageName);

    void updatePageProperties(Object aPageObject, Map<String, String> aProperties);

}

/*
 * Proxiable callback contract with two events: clearing an HTTP cache and committing app launch
 * statistics.
 */
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IPerfToolSocketEventProxy extends Proxiable {
    void onClearUcHttpCache();
    void onCommitAppLaunchStat();
}

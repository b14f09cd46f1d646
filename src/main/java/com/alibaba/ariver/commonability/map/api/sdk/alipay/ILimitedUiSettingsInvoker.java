/*
 * Declares one call that sets left and bottom logo margins on a passed-in IUiSettings.
 */
package com.alibaba.ariver.commonability.map.api.sdk.alipay;

import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;

public interface ILimitedUiSettingsInvoker {

    void setLogoMargin(IUiSettings iUiSettings,int logoMarginLeft, int logoMarginBottom);
}

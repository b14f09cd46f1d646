/*
 * Contract that BrowserProvider uses to build the tips text from three commission figures.
 */
package com.talvario.android.designerbusiness.browser;

public interface ICommissionProcessor {

    /**
     *  根据佣金数值合成提示文本
     */
    String buildTips(String nextCommission, String protectCommission, String gradeComission);
}

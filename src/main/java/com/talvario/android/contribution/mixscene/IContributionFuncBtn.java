/*
 * Lets a form page switch the host's next-step button between its enabled and disabled look.
 */
package com.talvario.android.contribution.mixscene;

/**
 * 用来操作功能按钮
 */
public interface IContributionFuncBtn {
    void setNextButtonDisabled();
    void setNextButtonEnabled();
}

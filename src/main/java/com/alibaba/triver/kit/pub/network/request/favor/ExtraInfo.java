/*
 * Serializable holder for two tip strings that TaskItem reads through null-safe getters. Both
 * fields are public and can also be set directly.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import java.io.Serializable;

public class ExtraInfo implements Serializable {
    public String successTaskTip;
    public String taskTip;

    public void setSuccessTaskTip(String successTaskTip) {
        this.successTaskTip = successTaskTip;
    }

    public void setTaskTip(String taskTip) {
        this.taskTip = taskTip;
    }
}

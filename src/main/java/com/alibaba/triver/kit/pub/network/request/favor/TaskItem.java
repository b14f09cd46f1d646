/*
 * One entry of the bonus task list: an id, a status code, display texts, a deadline, and nested
 * reward and tip objects. Its tip getters read through ExtraInfo, so callers need no null check on
 * it.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import java.io.Serializable;

public class TaskItem implements Serializable {

    /**
     * Three status constants. status is a primitive int, so an item whose JSON omits it holds 0,
     * the same value as TASK_STATUS_NOT_FINISH.
     */
    public static final int TASK_STATUS_NOT_FINISH = 0;
    public static final int TASK_STATUS_FINISHED = 1;
    public static final int TASK_STATUS_RECEIVED = 2;

    private int taskId;

    private int status;

    private String taskType;

    private String taskName;

    private String rewardText;

    /**
     * Kept as the raw string from the response; nothing here parses it as a date.
     */
    private String deadline;

    private ExtraInfo extraInfo;

    private RewardInfo rewardInfo;

    /**
     * Returns null both when extraInfo is absent and when the tip itself is unset, so callers
     * cannot tell these two cases apart.
     */
    public String getSuccessTaskTip() {
        return extraInfo != null ? extraInfo.successTaskTip : null;
    }

    public String getTaskTip() {
        return extraInfo != null ? extraInfo.taskTip : null;
    }

    public String getDeadline() {
        return deadline;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public String getRewardText() {
        return rewardText;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}

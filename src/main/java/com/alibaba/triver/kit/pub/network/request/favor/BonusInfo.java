/*
 * Serializable bean that the task-list client fills from the response's "data" object, with JSON
 * keys matched to the private fields through their getter and setter pairs. originData is assigned
 * by the client afterwards.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import java.io.Serializable;
import java.util.List;

public class BonusInfo implements Serializable {

    // 调用成功时原始数据
    public String originData;


    /**
     * Primitive flag, so a response without this key reads as false.
     */
    private boolean showTaskList;

    /**
     * Each element is a TaskItem. The list stays null when the JSON omits it, so callers must
     * check before iterating.
     */
    private List<TaskItem> taskList;

    private String taskEntryIcon;

    private String taskIcon;


    private String downgradeText;

    private String weexUrl;

    public String getDowngradeText() {
        return downgradeText;
    }

    public boolean getShowTaskList() {
        return this.showTaskList;
    }

    public String getTaskEntryIcon() {
        return taskEntryIcon;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public String getWeexUrl() {
        return weexUrl;
    }

    public void setDowngradeText(String downgradeText) {
        this.downgradeText = downgradeText;
    }

    public void setShowTaskList(boolean showTaskList) {
        this.showTaskList = showTaskList;
    }

    public void setTaskEntryIcon(String taskEntryIcon) {
        this.taskEntryIcon = taskEntryIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskList(List<TaskItem> taskList) {
        this.taskList = taskList;
    }

    public void setWeexUrl(String weexUrl) {
        this.weexUrl = weexUrl;
    }
}

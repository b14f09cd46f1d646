/*
 * Result of saving a design. The String/String constructor marks success with error -1 and carries
 * the task number and JSON. The boolean/int constructor carries only the given outcome and error,
 * and leaves json and taskNum null.
 */
package com.valrinor.common.event;

public class SaveDesignEvent {
    public boolean isSuccess;
    public String json;
    public int error;
    public String taskNum;

    public SaveDesignEvent(String taskNum, String json) {
        setTaskNum(taskNum);
        setSuccess(true);
        setJson(json);
        setError(-1);
    }

    public SaveDesignEvent(boolean isSuccess, int error) {
        setSuccess(isSuccess);
        setJson(null);
        setError(error);
    }

    /**
     * True only when error equals 500. An event from the success constructor has error -1, so it
     * gives false.
     */
    public boolean isNetError() {
        return (getError() == 500);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

}

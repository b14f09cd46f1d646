/** Stand-in for the app-update SDK's BundleUpdateStep: the steps of a bundle update, each with its description, result and message. */
package com.taobao.update.result;

public enum BundleUpdateStep {
    STEP0("检查更新接口"),
    STEP1("请求更新信息"),
    STEP2("下载更新包"),
    STEP3("校验更新包"),
    STEP4("合并更新包"),
    STEP5("安装更新包"),
    STEP6("写入部署信息"),
    STEP7("部署结果");

    private final String desc;
    private volatile boolean success;
    private volatile String msg;

    BundleUpdateStep(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void success(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

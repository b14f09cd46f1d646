package com.taobao.android.publisher.publish;

/**
 * A class with empty defaults, so subclasses override only the callbacks they need.
 */
public class IFileUploadCallback {
    /**
     * 开始执行该流程时回调
     * @param taskId
     */
    void onStart(String taskId){}

    /**
     * 正常结束时回调
     * @param taskId 任务ID
     * @param url  可能是一个图片的URL，视频的URL，或者其他的
     */
    void onSuccess(String taskId, String url){}

    /**
     * 流程失败的时候回调
     * @param taskId 任务ID
     * @param errorMsg 错误的信息(非用户输出）
     */
    void onFailed(String taskId, String errorMsg){}

}

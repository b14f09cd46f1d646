package com.taobao.ugcvision.liteeffect;

/**
 * Controller lifecycle states. Two constants share the comment 进度调整: one is for preview progress,
 * the other for export progress.
 */
public enum LiteEffectController$State {
        STATE_UNKNOWN,//初始状态
        STATE_VIEW_CREATED,//已经设置渲染视图
        STATE_SURFACE_BIND,//已经绑定渲染表面
        STATE_RES_PREPARE_FAILED,//资源准备失败
        STATE_RES_PREPARED,//资源准备完毕
        STATE_READY,//创建完毕
        STATE_START_PREVIEW,//开始预览
        STATE_PREVIEW_PROGRESS_CHANGED,//进度调整
        STATE_PAUSE_PREVIEW,//暂停预览
        STATE_STOP_PREVIEW,//停止预览
        STATE_START_EXPORT,//开始导出
        STATE_EXPORT_PROGRESS_CHANGED,//进度调整
        STATE_EXPORTED,//导出完毕
        STATE_EXPORTED_FAILED,//导出失败
        STATE_CONTROLLER_PAUSE,//控制暂停
        STATE_CONTROLLER_RESUME //控制重启
    }

package com.alibaba.triver.embed.video.fullscreenvideo;

/**
 * 播放器内部按钮
 * 用户交互事件回调
 */
public interface TBMiniAppUserAction {
    /**
     * 点击全屏视频页的播放按钮
     */
    int ON_CLICK_START_ICON = 0;
    /**
     * 播放错误，点击重新开始
     */
    int ON_CLICK_START_ERROR = 1;
    /**
     * Each action code must stay distinct, because dispatchAction receives only the int. A new
     * action needs a value that is not yet used.
     */
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    /**
     * 点击全屏视频页的暂停按钮
     */
    int ON_CLICK_PAUSE = 3;
    /**
     * 点击全屏视频页的播放按钮，使视频简单恢复播放
     */
    int ON_CLICK_RESUME = 4;
    /**
     * 滑动进度条
     */
    int ON_SEEK_POSITION = 5;
    /**
     * 视频播放完成
     */
    int ON_AUTO_COMPLETE = 6;

    /** 窗口: 进入全屏 **/
    int ON_ENTER_FULLSCREEN = 7;
    /** 窗口: 退出全屏 **/
    int ON_QUIT_FULLSCREEN = 8;
    /** 窗口: 进入小窗口 **/
    int ON_ENTER_TINYSCREEN = 9;
    /** 窗口: 退出小窗口 **/
    int ON_QUIT_TINYSCREEN = 10;

    /** 手势: 声音手势 **/
    int ON_TOUCH_SCREEN_SEEK_VOLUME = 11;
    /** 手势: 快进手势 **/
    int ON_TOUCH_SCREEN_SEEK_POSITION = 12;


    /**
     * @param progress: 当action == ON_SEEK_POSITION, 即表示滑动进度条时有效，表示视频滑动的位置
     */
    void dispatchAction(int action, Object checked, int progress, Object... args);
}

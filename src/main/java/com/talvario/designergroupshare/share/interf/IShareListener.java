package com.talvario.designergroupshare.share.interf;

/**
 * 分享状态监听
 */
public interface IShareListener {

    /**
     * 分享开始
     */
    void onStart();
    /**
     * 分享结束
     */
    void onCommit();

}

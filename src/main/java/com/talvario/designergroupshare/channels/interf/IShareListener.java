package com.talvario.designergroupshare.channels.interf;

/**
 * Callbacks for the lifecycle of a single share.
 */
public interface IShareListener {

    // share start
    void onStart();

    // share finish
    void onFinish();
}

package com.taobao.accs.base;

/** Stand-in for the push SDK's AccsConnectStateListener: told when the push channel connects or drops (with no push server it never connects). */
public interface AccsConnectStateListener {
    void onConnected(TaoBaseService.ConnectInfo connectInfo);

    void onDisconnected(TaoBaseService.ConnectInfo connectInfo);
}

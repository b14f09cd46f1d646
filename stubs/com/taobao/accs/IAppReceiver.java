package com.taobao.accs;

import java.util.Map;

/** Stand-in for the push SDK's IAppReceiver: the app's side of a push channel binding. */
public interface IAppReceiver {
    Map<String, String> getAllServices();

    String getService(String serviceId);

    void onBindApp(int errorCode);

    void onBindUser(String userId, int errorCode);

    void onData(String userId, String dataId, byte[] data);

    void onSendData(String dataId, int errorCode);

    void onUnbindApp(int errorCode);

    void onUnbindUser(int errorCode);
}

package com.alibaba.triver.ipc.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the mini-app container's IPC service of an app sub-process, one class per
 * sub-process slot (plain host: no channel is served, so binding gets no binder).
 */
public class IpcMsgClientService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class IpcMsgClientService1 extends IpcMsgClientService {
    }

    public static class IpcMsgClientService2 extends IpcMsgClientService {
    }

    public static class IpcMsgClientService3 extends IpcMsgClientService {
    }

    public static class IpcMsgClientService4 extends IpcMsgClientService {
    }

    public static class IpcMsgClientService5 extends IpcMsgClientService {
    }
}

/*
 * Exposes an IIpcChannel binder that other processes use to deliver IpcMessages to this process.
 * Each received message has its transit time recorded with MonitorService before it is handed to
 * ServerMsgReceiver.
 */
package com.taobao.process.interaction.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.taobao.process.interaction.ServerMsgReceiver;
import com.taobao.process.interaction.api.MonitorService;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.data.IpcMessage;
import com.taobao.process.interaction.ipc.uniform.IIpcChannel;
import com.taobao.process.interaction.utils.log.PLogger;

/**
 * 处理其他进程对本进程的IpcMessage请求
 */
public class RemoteMessageService extends Service {

    /**
     * Built in onCreate, which runs before onBind, so onBind can return its binder.
     */
    private IIpcChannel channel;

    @Override
    public IBinder onBind(Intent intent) {
        PLogger.debug("IpcMsgServerService","onBind " + intent);
        // 返回channel的Binder
        return channel.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PLogger.debug("IpcMsgServerService","onCreate");

        channel = new IIpcChannel.Stub() {

            @Override
            public void sendMessage(IpcMessage ipcMessage) throws RemoteException {
                PLogger.debug("IpcMsgServerService","receive message: ");

                // elapsedRealtime counts from device boot and is the same clock in every process,
                // so subtracting the sender's startTime gives the delivery time. A missing
                // startTime reads as 0, making the recorded cost equal to the full uptime.
                long startTime = ipcMessage.bizMsg.getData().getLong("startTime");
                long delt = SystemClock.elapsedRealtime() - startTime;
                PRProxy.get(MonitorService.class).recordMessageCost(delt);
                // 将IPC消息交给ServerMsgReceiver处理
                ServerMsgReceiver.getInstance().receive(ipcMessage);
            }

            @Override
            public boolean isFinishing() throws RemoteException {
                return false;
            }
        };
    }
}

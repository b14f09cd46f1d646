/*
 * Service that connects the process it runs in to the main process and receives messages sent back
 * from it. On creation it binds to RemoteMessageService, passing this process's lpid and pid, and
 * stores the returned binder as the main channel in IpcChannelManager. It rebinds whenever that
 * connection drops while the main process is still alive. It also builds its own IIpcChannel stub
 * and returns it from onBind; the stub passes incoming messages to ClientMsgReceiver and reports
 * whether the top activity is finishing. The nested subclasses add no behaviour of their own.
 */
package com.taobao.process.interaction.service;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.taobao.process.interaction.IpcChannelManager;
import com.taobao.process.interaction.api.MonitorService;
import com.taobao.process.interaction.api.PREnvironmentService;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.data.IpcMessage;
import com.taobao.process.interaction.ipc.ClientMsgReceiver;
import com.taobao.process.interaction.ipc.uniform.IIpcChannel;
import com.taobao.process.interaction.utils.ProcessUtils;
import com.taobao.process.interaction.utils.log.PLogger;

import java.lang.ref.WeakReference;

/**
 * 子进程中的桩Service：创建时连接主进程的RemoteMessageService，并接收主进程发来的消息
 */
public class RemoteStubService extends Service {

    /**
     * Built in onCreate and returned from onBind. Android runs onCreate before onBind, so this is
     * set by the time a client binds.
     */
    private IIpcChannel channel;
    /**
     * Latest outgoing ServiceConnection. A new attempt unbinds the previous one first, and
     * onDestroy and onUnbind release it.
     */
    ServiceConnection connection = null;

    /**
     * 当本进程还未与main主进程建立IPC进行消息通讯的时候，尝试发起对main进程的连接
     */
    private void checkConnection(final Context context) {
        if (IpcChannelManager.getInstance().getMainChannel() != null) {
            // 连接已经存在，不用建立
            return;
        } else {

            // 检查主进程是否存活
            if (!ProcessUtils.isMainProcessAlive(context)) {
                // Without a live main process no bind is attempted, and the main channel stays
                // null until checkConnection runs again.
                PLogger.debug("RemoteStubService","checkConnection: main process has dead");
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("lpid",ProcessUtils.getLpid2());
            intent.putExtra("pid", ProcessUtils.getMyPid());
            intent.setClass(context, RemoteMessageService.class);

            // Bind start time on the monotonic clock; onServiceConnected subtracts it to record
            // how long the connection took.
            final long startTime = SystemClock.elapsedRealtime();
            ServiceConnection conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    PRProxy.get(MonitorService.class).recordConnectCost(SystemClock.elapsedRealtime() - startTime);
                    PLogger.debug("RemoteStubService","Finish sub->main connect:" + RemoteStubService.this);
                    IpcChannelManager.getInstance().setMainChannel(IIpcChannel.Stub.asInterface(binder));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    PLogger.debug("RemoteStubService","onServiceDisconnected " + name);
                    // Clears the stale channel before retrying, so the early return above does not
                    // skip the rebind.
                    IpcChannelManager.getInstance().clearMainChannel();
                    checkConnection(context);
                }
            };

            PRProxy.get(MonitorService.class).recordConnectStart();

            // Drops the earlier binding before replacing it, so at most one outgoing connection is
            // held. Failures when unbinding are ignored.
            if (connection != null) {
                try{
                    unbindService(connection);
                }catch (Exception e){}
            }
            bindService(intent,conn,Service.BIND_AUTO_CREATE);
            connection = conn;

            PLogger.debug("RemoteStubService", "Stub Service try bind finish");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return channel.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PLogger.debug("RemoteStubService","onCreate in");

        // Runs before channel is assigned; this only starts the outgoing bind and does not need
        // the local stub.
        checkConnection(this);

        // 处理别人传过来的消息
        channel = new IIpcChannel.Stub(){
            @Override
            public void sendMessage(final IpcMessage ipcMessage) throws RemoteException {
                ClientMsgReceiver.getInstance().receive(ipcMessage);
            }

            @Override
            public boolean isFinishing() throws RemoteException {
                // Returns true only when a top activity exists and is finishing; with no top
                // activity the answer is false.
                WeakReference<Activity> weakReference = new WeakReference<>(PRProxy.get(PREnvironmentService.class).getTopActivity());
                if(weakReference.get() != null && weakReference.get().isFinishing()){
                    return true;
                }
                return false;
            }

        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not recreate the service after killing it for a
        // start request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // connection may be null if the main process was dead at creation; any exception from
            // unbinding is ignored.
            unbindService(connection);
        }catch (Exception e){}
    }

    @Override
    public boolean onUnbind(Intent intent) {

        try{
            // When clients unbind from this service, its own outgoing connection to the main
            // process is released too.
            unbindService(connection);
        }catch (Exception e){}
        return super.onUnbind(intent);
    }

    /**
     * Each subclass inherits all behaviour unchanged; the second to fifth ones extend
     * RemoteStubService1.
     */
    public static class RemoteStubService1 extends RemoteStubService{}

    public static class RemoteStubService2 extends RemoteStubService1{}

    public static class RemoteStubService3 extends RemoteStubService1{}

    public static class RemoteStubService4 extends RemoteStubService1{}

    public static class RemoteStubService5 extends RemoteStubService1{}
}

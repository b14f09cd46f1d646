/*
 * Main-side service that other processes bind to. onCreate creates and registers one IPC manager,
 * and every onBind returns it as the binder. Each bind also starts a background thread that binds
 * back to the RemoteStubService subclass chosen by the caller's lpid extra. The resulting
 * ProcessServiceConnection stores that channel in IpcChannelManager under localPid and removes it
 * on disconnect. It also links to the binder's death so MainProcessLifeManager hears of the remote
 * pid's end.
 */
package com.taobao.process.interaction.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taobao.process.interaction.IpcChannelManager;
import com.taobao.process.interaction.ipc.uniform.IIPCManager;
import com.taobao.process.interaction.ipc.uniform.IIpcChannel;
import com.taobao.process.interaction.ipc.uniform.UniformIpcUtils;
import com.taobao.process.interaction.lifecycle.MainProcessLifeManager;
import com.taobao.process.interaction.utils.log.PLogger;

/**
 * 其他进程绑定本Service时，根据lpid反向连接对应的子进程Stub Service
 */
public class RemoteCallService extends Service {

    /**
     * Set in onCreate, which Android runs before onBind, so onBind never returns it unset.
     */
    private IIPCManager ipcManager;

    @Override
    public IBinder onBind(final Intent intent) {

        // 另启线程进行连接，异常被忽略
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Missing extras read as 0. A localPid of 0, or any value outside 1 to 5,
                    // matches no case, so no reverse bind happens.
                    int localPid = intent.getIntExtra("lpid", 0);
                    int remotePid = intent.getIntExtra("pid", 0);

                    // Each value from 1 to 5 picks the stub subclass with the same number. For
                    // example, lpid 3 binds RemoteStubService3 with a connection holding remotePid
                    // and localPid 3.
                    switch (localPid) {
					case 1:
						bindService(new Intent(RemoteCallService.this,
								RemoteStubService.RemoteStubService1.class),
								new ProcessServiceConnection(remotePid, localPid),
								BIND_AUTO_CREATE);
						break;
					case 2:
						bindService(new Intent(RemoteCallService.this,
								RemoteStubService.RemoteStubService2.class),
								new ProcessServiceConnection(remotePid, localPid),
								BIND_AUTO_CREATE);
						break;
					case 3:
						bindService(new Intent(RemoteCallService.this,
								RemoteStubService.RemoteStubService3.class),
								new ProcessServiceConnection(remotePid, localPid),
								BIND_AUTO_CREATE);
						break;
					case 4:
						bindService(new Intent(RemoteCallService.this,
								RemoteStubService.RemoteStubService4.class),
								new ProcessServiceConnection(remotePid, localPid),
								BIND_AUTO_CREATE);
						break;
					case 5:
						bindService(new Intent(RemoteCallService.this,
								RemoteStubService.RemoteStubService5.class),
								new ProcessServiceConnection(remotePid, localPid),
								BIND_AUTO_CREATE);
						break;
					}
                } catch (Exception e) {
                }
            }
        }).start();

        // 返回IPC管理器作为Binder
        return (IBinder)ipcManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.ipcManager = UniformIpcUtils.createIpcManager();
        UniformIpcUtils.registerIpcManager(this, ipcManager);
    }

    /**
     * Keeps the slot number to key the channel table and the remote pid to report process death.
     */
    private class ProcessServiceConnection implements ServiceConnection {

        int localPid;
        int remotePid;

        /**
         * Parameters come in the order remote pid, then local pid, the reverse of the field
         * declarations. Callers above pass (remotePid, localPid).
         */
        public ProcessServiceConnection(int rPid, int lPid) {
            localPid = lPid;
            remotePid = rPid;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

            PLogger.debug("RemoteCallService", "Finish main->sub connect:" + localPid);

            IIpcChannel ipcChannel = IIpcChannel.Stub.asInterface(binder);

            // 添加到channel list中
            IpcChannelManager.getInstance().addChannel(localPid, ipcChannel);

            try {
                // If the remote binder is already dead, linkToDeath throws and the exception is
                // only printed.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        // 远端进程死亡
                        MainProcessLifeManager.getInstance().onProcessDestroyed(remotePid);
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect removes only the channel. onProcessDestroyed is left to the death
            // recipient.
            IpcChannelManager.getInstance().removeChannel(localPid);
        }
    }
}

/**
 * Stand-in for the process-interaction library's UniformIpcUtils: makes the main process's IPC
 * manager, with the remote caller that runs other processes' calls on this process's extensions
 * registered in it, and keeps it as this process's manager.
 */
package com.taobao.process.interaction.ipc.uniform;

import android.content.Context;

import com.taobao.process.interaction.extension.ExtensionManager;
import com.taobao.process.interaction.service.ServerSideRemoteCaller;

public class UniformIpcUtils {
    public static final String REMOTE_CALLER = "IRemoteCaller";

    private static volatile IIPCManager sIpcManager;

    public static IIPCManager createIpcManager() {
        IIPCManager manager = new IIPCManager.Stub();
        manager.registerServiceBean(REMOTE_CALLER, new ServerSideRemoteCaller(ExtensionManager.getInstance()));
        return manager;
    }

    public static void registerIpcManager(Context context, IIPCManager manager) {
        sIpcManager = manager;
    }

    public static IIPCManager getIpcManager() {
        return sIpcManager;
    }
}

/*
 * Holds static weak references to registered app nodes and the latest IPC client service, so
 * exitAll can exit every node still alive and then stop that service without this registry keeping
 * either alive.
 */
package com.alibaba.triver.ipc;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.triver.ipc.client.IpcMsgClientService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProcessResourceManager {
    private static List<WeakReference<AppNode>> nodeRefs = new ArrayList<>();
    /**
     * Replaced on each non-null registration, so only the most recently registered service is
     * stopped.
     */
    private static WeakReference<IpcMsgClientService> serviceRef = null;

    public static void registerAppNode(AppNode node) {
        if (node != null)
            nodeRefs.add(new WeakReference<>(node));
    }

    public static void registerIpcService(IpcMsgClientService ipcService) {
        if (ipcService != null)
            serviceRef = new WeakReference<>(ipcService);
    }

    public static void exitAll() {
        for (WeakReference<AppNode> nodeRef : nodeRefs) {
            // Failures are swallowed per node so one bad exit does not skip the remaining nodes or
            // the service stop.
            try {
                if (nodeRef != null)
                    if (nodeRef.get() != null)
                        nodeRef.get().exit();
            } catch (Exception ignored) {}
        }

        try {
            if (null != serviceRef && null != serviceRef.get())
                serviceRef.get().stopSelf();
        } catch (Exception ignored) {}
    }
}

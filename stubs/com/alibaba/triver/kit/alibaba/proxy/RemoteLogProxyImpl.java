package com.alibaba.triver.kit.alibaba.proxy;

import com.alibaba.triver.trace.IRemoteLogProxy;

/**
 * Stand-in for the kit's remote-log proxy. The container's remote log lines go to the runtime's
 * log by themselves (RemoteLogUtils), so the proxy has no calls of its own.
 */
public class RemoteLogProxyImpl implements IRemoteLogProxy {
}

package com.alibaba.ariver.kernel.ipc;

import com.alibaba.ariver.kernel.api.IIpcChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's IPC channel registry: keeps the channel of each app
 * sub-process by the start token of the app it runs.
 */
public class IpcChannelManager {

    private static final IpcChannelManager sInstance = new IpcChannelManager();

    private final Map<Long, IIpcChannel> mClientChannels = new ConcurrentHashMap<>();

    public static IpcChannelManager getInstance() {
        return sInstance;
    }

    public void registerClientChannel(long startToken, IIpcChannel channel) {
        if (channel == null) {
            mClientChannels.remove(startToken);
        } else {
            mClientChannels.put(startToken, channel);
        }
    }

    public void unRegisterClientChannel(long startToken) {
        mClientChannels.remove(startToken);
    }

    public IIpcChannel getClientChannel(long startToken) {
        return mClientChannels.get(startToken);
    }
}

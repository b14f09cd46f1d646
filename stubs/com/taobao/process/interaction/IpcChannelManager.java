/**
 * Stand-in for the process-interaction library's IpcChannelManager: keeps the channel to the main
 * process (in a sub-process) and the channel of each sub-process by its local pid (in the main
 * process).
 */
package com.taobao.process.interaction;

import com.taobao.process.interaction.ipc.uniform.IIpcChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IpcChannelManager {
    private static final IpcChannelManager INSTANCE = new IpcChannelManager();

    private final Map<Long, IIpcChannel> channels = new ConcurrentHashMap<>();
    private volatile IIpcChannel mainChannel;

    public static IpcChannelManager getInstance() {
        return INSTANCE;
    }

    public void addChannel(long localPid, IIpcChannel channel) {
        if (channel == null) {
            channels.remove(localPid);
        } else {
            channels.put(localPid, channel);
        }
    }

    public void removeChannel(long localPid) {
        channels.remove(localPid);
    }

    public IIpcChannel getChannel(long localPid) {
        return channels.get(localPid);
    }

    public IIpcChannel getMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(IIpcChannel channel) {
        mainChannel = channel;
    }

    public void clearMainChannel() {
        mainChannel = null;
    }
}

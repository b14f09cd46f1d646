/**
 * Stand-in for the web container's broadcast MessageChannel: the members open under one channel
 * name in this process; a message posted by one reaches the callbacks of all the others, until
 * they close.
 */
package com.taobao.weaver.broadcast;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageChannel {
    private static final Map<String, List<MessageChannel>> CHANNELS = new ConcurrentHashMap<>();

    private final String name;
    private final MessageCallback callback;

    public MessageChannel(Context context, String name, MessageCallback callback) {
        this.name = name;
        this.callback = callback;
        List<MessageChannel> members = CHANNELS.get(name);
        if (members == null) {
            members = new CopyOnWriteArrayList<>();
            CHANNELS.put(name, members);
        }
        members.add(this);
    }

    public void postMessage(Object message) {
        List<MessageChannel> members = CHANNELS.get(name);
        if (members == null) {
            return;
        }
        for (MessageChannel member : members) {
            if (member != this && member.callback != null) {
                member.callback.onMessage(message);
            }
        }
    }

    public void close() {
        List<MessageChannel> members = CHANNELS.get(name);
        if (members != null) {
            members.remove(this);
        }
    }
}

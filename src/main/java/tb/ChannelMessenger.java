package tb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named message channel between the app's screens and pages: what one messenger posts, the
 * listeners of the other messengers of the same channel get, on the main thread.
 */
public class ChannelMessenger {

    /** Gets the messages posted to a channel. */
    public interface OnMessageListener {
        void onMessage(JSONObject message);
    }

    private static final Map<String, List<ChannelMessenger>> CHANNELS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String channelName;
    private final OnMessageListener listener;

    /**
     * Joins the channel; a null listener only posts.
     */
    public ChannelMessenger(Context context, String channelName, OnMessageListener listener) {
        this.channelName = channelName;
        this.listener = listener;
        if (listener != null) {
            CHANNELS.computeIfAbsent(channelName, k -> new CopyOnWriteArrayList<>()).add(this);
        }
    }

    public void postMessage(final JSONObject message) {
        List<ChannelMessenger> members = CHANNELS.get(channelName);
        if (members == null) {
            return;
        }
        for (final ChannelMessenger member : members) {
            if (member != this) {
                MAIN.post(() -> member.listener.onMessage(message));
            }
        }
    }

    /** Leaves the channel; the listener gets no more messages. */
    public void close() {
        List<ChannelMessenger> members = CHANNELS.get(channelName);
        if (members != null) {
            members.remove(this);
        }
    }

}

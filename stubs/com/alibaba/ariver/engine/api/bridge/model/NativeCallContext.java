package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the mini-app runtime's native call context: one bridge call from a page (its
 * action name, parameters, call id, the node and renderer it came from), made by a builder; ids
 * come from one running counter; its timing (when it was triggered, on the elapsed-realtime clock).
 */
public class NativeCallContext {

    private static final AtomicLong sNextId = new AtomicLong(1);

    private String mName;
    private JSONObject mParams;
    private String mId;
    private Object mNode;
    private Render mRender;
    private String mPluginId;
    private final StatData mStatData = new StatData();

    /** A call's timing. */
    public static class StatData {
        public long triggerTimeStamp = android.os.SystemClock.elapsedRealtime();
    }

    public static long generateUniqueId() {
        return sNextId.getAndIncrement();
    }

    public String getName() {
        return mName;
    }

    public JSONObject getParams() {
        return mParams;
    }

    public String getId() {
        return mId;
    }

    public Node getNode() {
        return mNode instanceof Node ? (Node) mNode : null;
    }

    public StatData getStatData() {
        return mStatData;
    }

    public Render getRender() {
        return mRender;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public static class Builder {

        private final NativeCallContext mContext = new NativeCallContext();

        public Builder name(String name) {
            mContext.mName = name;
            return this;
        }

        public Builder params(JSONObject params) {
            mContext.mParams = params;
            return this;
        }

        public Builder id(String id) {
            mContext.mId = id;
            return this;
        }

        public Builder node(Object node) {
            mContext.mNode = node;
            return this;
        }

        public Builder render(Render render) {
            mContext.mRender = render;
            return this;
        }

        public Builder pluginId(String pluginId) {
            mContext.mPluginId = pluginId;
            return this;
        }

        public NativeCallContext build() {
            return mContext;
        }
    }
}

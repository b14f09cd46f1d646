package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's render call context: one message from native to a page's
 * renderer (its target renderer, action, event id, message type, whether the callback is kept,
 * and its parameters), made by a builder on the target.
 */
public class RenderCallContext {

    private Render mTarget;
    private String mAction;
    private String mEventId;
    private String mType;
    private boolean mKeep;
    private JSONObject mParam;

    public static Builder newBuilder(Render target) {
        return new Builder(target);
    }

    public Render getTarget() {
        return mTarget;
    }

    public String getAction() {
        return mAction;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getType() {
        return mType;
    }

    public boolean getKeep() {
        return mKeep;
    }

    public JSONObject getParam() {
        return mParam;
    }

    public static class Builder {

        private final RenderCallContext mContext = new RenderCallContext();

        Builder(Render target) {
            mContext.mTarget = target;
        }

        public Builder action(String action) {
            mContext.mAction = action;
            return this;
        }

        public Builder eventId(String eventId) {
            mContext.mEventId = eventId;
            return this;
        }

        public Builder type(String type) {
            mContext.mType = type;
            return this;
        }

        public Builder keep(boolean keep) {
            mContext.mKeep = keep;
            return this;
        }

        public Builder param(JSONObject param) {
            mContext.mParam = param;
            return this;
        }

        public RenderCallContext build() {
            return mContext;
        }
    }
}

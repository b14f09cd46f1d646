/*
 * Holds one page call so it can be run later: the Builder collects the type, method name, params
 * and answering callback, and build hands itself to the constructor, which sets the four final
 * fields from it.
 */
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.fastjson.JSONObject;

/**
 * A page call kept for replay: type 1 is a render update, type 2 a map method (with its name).
 */
public class H5ReplayEvent {
    /**
     * Only the method type has a constant here; a Builder whose setType is never called leaves
     * type at 0, which is neither of the two kinds.
     */
    public static final int TYPE_METHOD = 2;

    public final int type;
    public final String method;
    public final JSONObject params;
    /**
     * The callback that receives the call's answer once it is run.
     */
    public final H5JsCallback callback;

    protected H5ReplayEvent(Builder builder) {
        this.type = builder.type;
        this.method = builder.method;
        this.params = builder.params;
        this.callback = builder.callback;
    }

    public static class Builder {
        private int type;
        private String method;
        private JSONObject params;
        private H5JsCallback callback;

        /**
         * Each setter returns the same builder so calls can be chained; any field never set stays
         * null, or 0 for type.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setCallback(H5JsCallback callback) {
            this.callback = callback;
            return this;
        }

        public H5ReplayEvent build() {
            return new H5ReplayEvent(this);
        }
    }
}

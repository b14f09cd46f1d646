/*
 * Outgoing operation message carrying a type, the current device id, the current app id and a JSON
 * payload. Instances can be reused through a static pool that is a singly linked list threaded
 * through next and guarded by POOL_LOCK. obtain pops the head or creates a new request, and
 * recycle clears a request and pushes it back. Both paths fill deviceId and appId from
 * RVToolsManager at obtain time, so a pooled request matches a freshly built one.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.fastjson.JSONObject;

public class OperationRequest extends BaseRequest{

    private static final Object POOL_LOCK = new Object();

    private static OperationRequest sPool;
    private static int sPoolSize;

    /**
     * Link to the next free request; it is non-null only while this request sits in the pool.
     */
    OperationRequest next;

    /**
     * Returns a request taken from the pool, or a new one if the pool is empty.
     */
    public static OperationRequest obtain(MessageType messageType, JSONObject data) {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);

                // Pop the head; clearing m.next detaches the returned request from the rest of the
                // pool.
                OperationRequest m = sPool;
                sPool = m.next;
                m.next = null;
                
                // type is the protected field from BaseRequest and is reassigned directly, because
                // reuse bypasses the constructor.
                m.type = messageType;
                m.deviceId = rvToolsManager.getContext().getDeviceId();
                m.appId = rvToolsManager.getCurrentAppId();
                m.data = data;
                
                sPoolSize--;
                return m;
            }
        }
        return new OperationRequest(messageType, data);
    }

    /**
     * Clears this request and puts it back into the pool, which holds at most 25 entries.
     * The request must not be used after this call.
     */
    public void recycle() {
        // Fields are cleared before taking the lock, so a pooled request holds no reference to its
        // old payload.
        type = null;
        deviceId = null;
        appId = null;
        data = null;
        
        synchronized (POOL_LOCK) {
            // When the pool is already full, the request is not linked anywhere and is left for
            // garbage collection.
            if (sPoolSize < 25) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private String deviceId;
    private String appId;


    private JSONObject data;
    
    public OperationRequest(MessageType messageType, JSONObject data) {
        super(messageType);
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.deviceId = rvToolsManager.getContext().getDeviceId();
        this.appId = rvToolsManager.getCurrentAppId();
        
        this.data = data;
    }

    public JSONObject toJsonObject() {
        JSONObject dataJson = new JSONObject();
        dataJson.put("messageType", this.getType());
        dataJson.put("deviceId", this.deviceId);
        dataJson.put("appId", this.appId);
        dataJson.put("data", this.data);
        return dataJson;
    }

    public String toJsonString() {
        return toJsonObject().toJSONString();
    }

}

/*
 * Base of outgoing messages: it holds the message type and exposes that type's string form for
 * serialization.
 */
package com.alibaba.ariver.tools.message;

public class BaseRequest {
    protected MessageType type;
    
    public BaseRequest(MessageType type) {
        this.type = type;
    }
    
    public String getType() {
        return type.getType();
    }
}

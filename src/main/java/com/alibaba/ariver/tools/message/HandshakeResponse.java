/*
 * Handshake reply; all parsing is inherited from BaseResponse, and parse2 simply calls the
 * constructor.
 */
package com.alibaba.ariver.tools.message;

public class HandshakeResponse extends BaseResponse{
    public HandshakeResponse(String message) {
        super(message);
    }

    public static HandshakeResponse parse2(String message) {
        return new HandshakeResponse(message);
    }
}

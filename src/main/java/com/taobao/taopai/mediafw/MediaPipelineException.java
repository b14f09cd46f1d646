/*
 * Wraps a node failure with its name, id and source, packs them into a negative int code, and puts
 * them in front of the message.
 */
package com.taobao.taopai.mediafw;

public final class MediaPipelineException extends Exception {
    public String nodeName;
    public int nodeId;
    public int source;

    public MediaPipelineException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        // The top bit makes the code negative; e.g. source 2 and nodeId 5 give 0x80020005, and
        // only the low 16 bits of nodeId are kept.
        return 0x80000000 | (source << 16) | (nodeId & 0x0000ffff);
    }

    @Override
    public String getMessage() {
        String desc = String.format("[name=%s id=%d source=%d] ", nodeName, nodeId, source);
        String message = super.getMessage();
        if (null != message) {
            desc += message;
        }
        return desc;
    }
}

package com.alibaba.ariver.tools.message;

/**
 * Stand-in for the mini-app dev tools' message types between the app and the debugging tool: each
 * has the name it travels under ("messageType"); an unknown name gives null.
 */
public enum MessageType {
    HANDSHAKE("handshake"),
    HEARTBEAT("heartbeat"),
    PAGE_EXIT("pageExit"),
    PAGE_HIDE("pageHide"),
    RESTART_APP("restartApp"),
    HTTP_INJECT_TEST_CONFIG("httpInjectTestConfig"),
    HTTP_INJECT_TEST_FINISH("httpInjectTestFinish");

    private final String mType;

    MessageType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public static MessageType stringToMessageType(String type) {
        for (MessageType messageType : values()) {
            if (messageType.mType.equals(type)) {
                return messageType;
            }
        }
        return null;
    }
}

package com.taobao.taopai.business.session;

/** Stand-in for the video editor's step of a mission (record, edit, import, publish), named as tracking reports it. */
public enum SubMission {
    RECORE("record"),
    EDIT("edit"),
    IMPORT("import"),
    PUBLISH("publish");

    private final String type;

    SubMission(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

/**
 * Stand-in for the video SDK cache's SpanMetaStatus: the state of a cached media file (being
 * written, complete, being removed, removed) and the number it is stored under.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

public enum SpanMetaStatus {
    PARTIAL(0),
    COMPLETE(1),
    REMOVING(2),
    REMOVED(3);

    private final int value;

    SpanMetaStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isComplete() {
        return this == COMPLETE;
    }
}

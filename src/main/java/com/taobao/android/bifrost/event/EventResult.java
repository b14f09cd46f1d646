/*
 * Marker type for handler results, with two shared anonymous instances for success and failure.
 */
package com.taobao.android.bifrost.event;

public interface EventResult {
    EventResult SUCCESS = new EventResult() {
    };
    EventResult FAILURE = new EventResult() {
    };
}

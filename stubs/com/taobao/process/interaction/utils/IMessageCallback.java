/**
 * Stand-in for the process-interaction library's IMessageCallback: told whether a message reached
 * the other process.
 */
package com.taobao.process.interaction.utils;

public interface IMessageCallback {
    void onSuccess();

    void onFail(String reason);
}

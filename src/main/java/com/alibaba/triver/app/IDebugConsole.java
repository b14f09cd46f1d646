/*
 * Lets callers show or hide a debug console.
 */
package com.alibaba.triver.app;

public interface IDebugConsole {
    void setVisible(boolean visible);
}

/*
 * Callback with two methods: task, which receives an int, and over, which takes no arguments.
 */
package com.valrinor.common.system;

public interface AsyncRefreshUITask$UITask {
    void task(int task);

    void over();
}

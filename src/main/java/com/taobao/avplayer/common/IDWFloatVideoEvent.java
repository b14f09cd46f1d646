/*
 * Declares the two callbacks a floating video raises: close and expand.
 */
package com.taobao.avplayer.common;

public interface IDWFloatVideoEvent {
    void onClose();

    void onExpand();
}

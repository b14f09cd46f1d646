/*
 * Contract for handlers that act on a parsed Pika uri and later release their resources in
 * onDestroy.
 */
package com.taobao.pikachu.processor;

import android.net.Uri;

import com.taobao.pikachu.IPikaLifecycleListener;

/**
 * Pika动作处理协议.
 *
 */
public interface IPikaProcessor {
    boolean process(String uri, Uri data, int navType, IPikaLifecycleListener listener);

    void onDestroy();
}

/*
 * Marker interface handed to the downloader; it declares no methods.
 */
package com.taobao.android.alimedia.ui.wanfa;

public interface AliMediaGlobalCallback{
}

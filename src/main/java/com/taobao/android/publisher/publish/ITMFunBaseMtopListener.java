/*
 * Empty marker interface; it declares no methods.
 */
package com.taobao.android.publisher.publish;

public interface ITMFunBaseMtopListener {
}

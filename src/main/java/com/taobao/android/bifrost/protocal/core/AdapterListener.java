/*
 * Callback reporting whether an adapter operation succeeded, with a result of type S.
 */
package com.taobao.android.bifrost.protocal.core;

public interface AdapterListener<T, S> {
    void onEnd(boolean isSucc, S param);
}

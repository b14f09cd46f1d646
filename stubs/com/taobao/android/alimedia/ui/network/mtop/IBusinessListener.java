package com.taobao.android.alimedia.ui.network.mtop;

import mtopsdk.mtop.domain.MtopResponse;

/** Stand-in for the video-effects library's gateway call listener: the data, or the failed answer. */
public interface IBusinessListener<T> {
    void onSuccess(T data);

    void onError(MtopResponse response);
}

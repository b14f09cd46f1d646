package com.talvario.android.designerbusiness.mtop;

/**
 * Result of a request sent through TalvarioBusinessMtopfit. The type argument given by the
 * subclass (new TalvarioRequestCallback<Foo>() {...}) is what the response data is parsed into.
 */
public abstract class TalvarioRequestCallback<T> {

    /** data is null when the response had no data. */
    public abstract void onSuccess(T data);

    public abstract void onError(Throwable e);
}

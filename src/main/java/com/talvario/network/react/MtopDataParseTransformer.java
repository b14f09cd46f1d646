/*
 * Turns streams of IMtopCall values into parsed results of type T, for both RxJava Observable and
 * Single pipelines. Each emitted call's response goes to the subclass's parseResponse. A missing
 * response or any parse exception becomes an IllegalStateException, which map delivers downstream
 * as an error signal.
 */
package com.talvario.network.react;

import com.talvario.network.interf.IMtopCall;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

public abstract class MtopDataParseTransformer<T>
        implements ObservableTransformer<IMtopCall, T>, SingleTransformer<IMtopCall, T> {

    /**
     * Each apply builds a fresh mapper, which holds no state of its own.
     */
    private Function<IMtopCall, T> createMapper() {
        return new Function<IMtopCall, T>() {
            @Override
            public T apply(IMtopCall mtopCall) throws Exception {
                IMtopResponse mtopResponse = mtopCall.getMtopResponse();
                if (mtopResponse == null) {
                    throw new IllegalStateException("response invalid");
                }
                try {
                    return parseResponse(mtopResponse);
                } catch (Exception e) {
                    // Wrapping prefixes the message but keeps the original exception as the cause.
                    throw new IllegalStateException("parse response error: " + e.getMessage(), e);
                }
            }
        };
    }

    @Override
    public ObservableSource<T> apply(Observable<IMtopCall> upstream) {
        return upstream.map(createMapper());
    }

    @Override
    public SingleSource<T> apply(Single<IMtopCall> upstream) {
        return upstream.map(createMapper());
    }

    /**
     * Called only with a non-null response; anything thrown here is rewrapped by the mapper.
     */
    public abstract T parseResponse(IMtopResponse mtopResponse) throws Exception;
}

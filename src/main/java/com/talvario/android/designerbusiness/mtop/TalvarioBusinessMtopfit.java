/*
 * Sends a request and turns the response data into a bean by taking its toString() and parsing
 * that with fastjson. The callback path reads the target type from the callback's generic
 * superclass, sends parse failures to onError and passes missing data to onSuccess as null. The Rx
 * paths take the type as a Class and turn missing data into an error instead.
 */
package com.talvario.android.designerbusiness.mtop;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopCancelable;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Business requests whose response data is parsed into a bean: through a callback, or as an Rx
 * stream. A response without data fails the stream, as a stream cannot carry null.
 */
public class TalvarioBusinessMtopfit {

    public static <T> IMtopCancelable request(@NonNull BaseTalvarioRequest request,
                                              @NonNull final TalvarioRequestCallback<T> callback) {
        // Read once, before the request is sent.
        final Type dataType = dataType(callback);
        return TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                T data;
                // A parse failure is reported through onError, and onSuccess is then not called.
                try {
                    data = parse(response, dataType);
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        });
    }

    public static <T> Observable<T> requestObservable(@NonNull BaseTalvarioRequest request, @NonNull final Class<T> clazz) {
        return TalvarioMtopRxfit.requestResponses(request).map(response -> {
            T data = parse(response, clazz);
            // A null response or null data throws here, which ends the stream with an error.
            if (data == null) {
                throw new IllegalStateException("response has no data");
            }
            return data;
        });
    }

    public static <T> Single<T> requestSingle(@NonNull BaseTalvarioRequest request, @NonNull Class<T> clazz) {
        // Fails if the stream completes without an item or emits more than one.
        return requestObservable(request, clazz).singleOrError();
    }

    private static Type dataType(TalvarioRequestCallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // For new TalvarioRequestCallback<List<Foo>>() {} this gives List<Foo>, so the parse
            // keeps the element type; a callback class whose direct superclass carries no type
            // argument gets JSONObject.
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return JSONObject.class;
    }

    private static <T> T parse(IMtopResponse response, Type type) {
        if (response == null || response.getData() == null) {
            return null;
        }
        return JSON.parseObject(response.getData().toString(), type);
    }
}

/*
 * Parses a response's data into a typed object with fastjson, acting as the concrete parser for
 * the shared mapping in MtopDataParseTransformer.
 */
package com.talvario.network.react;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talvario.network.interf.IMtopResponse;

import java.lang.reflect.Type;

public final class CommonMtopDataParseTransformer<T> extends MtopDataParseTransformer<T> {
    private final Type responseType;
    public CommonMtopDataParseTransformer(@NonNull Class<T> type) {
        this.responseType = type;
    }

    /**
     * Accepts a generic Type, such as a parameterized list, which a plain Class cannot express.
     */
    public CommonMtopDataParseTransformer(@NonNull Type type) {
        this.responseType = type;
    }

    @Override
    public T parseResponse(IMtopResponse mtopResponse) throws Exception {
        return JSON.parseObject(mtopResponse.getData().toString(), responseType);
    }
}

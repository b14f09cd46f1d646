/*
 * Parsing step that learns the target type from the callback's generic superclass. It takes the
 * response data, or the content the callback chooses when it implements IParseContentDelegate. It
 * turns that content into a string, parses it with fastjson into the target type and stores the
 * result as the chain data's value. A failure only sets a status message, and process() returns
 * true in every case.
 */
package com.talvario.network.interf.processor;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.talvario.network.data.ChainData;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IParseContentDelegate;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParseDataProcessor implements IResponseProcessor {
    private final IRequestCallback<?> callback;
    private Type dataType;

    public ParseDataProcessor(@NonNull IRequestCallback<?> callback) {
        this.callback = callback;
        // For an anonymous subclass such as new IRequestCallback<Foo>() {...}, the superclass is
        // IRequestCallback<Foo>, so dataType becomes Foo. If the class extends it without type
        // arguments, dataType stays null.
        final Type genericSuperclass = callback.getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            final ParameterizedType pt = (ParameterizedType) genericSuperclass;
            dataType = pt.getActualTypeArguments()[0];
        }
    }

    @Override
    public boolean process(IResponseChain chain) {
        ChainData chainData = chain.getChainData();

        try {
            final IMtopResponse response = chain.getMtopCall().getMtopResponse();
            if (response != null) {
                Object content = response.getData();
                // The delegate's result replaces the data outright, so a null from parseContent
                // leaves the value unset.
                if (callback instanceof IParseContentDelegate) {
                    content = ((IParseContentDelegate) callback).parseContent(response.getResponse());
                }
                if (content != null) {
                    // The content is round-tripped through its toString() text, so any object
                    // whose string form is JSON can be converted to dataType.
                    chainData.setValue(JSON.parseObject(content.toString(), dataType));
                }
            }
        } catch (Exception e) {
            chainData.getStatus().setMessage("parse response error");
        }

        return true;
    }
}

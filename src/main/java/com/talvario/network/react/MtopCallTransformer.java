/*
 * Wraps each response emitted upstream in an MtopCall paired with the request given at
 * construction, so later stages such as MtopDataParseTransformer receive both together.
 */
package com.talvario.network.react;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.data.MtopCall;
import com.talvario.network.interf.IMtopCall;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class MtopCallTransformer implements ObservableTransformer<IMtopResponse, IMtopCall> {

    private final BaseTalvarioRequest request;

    public MtopCallTransformer(BaseTalvarioRequest request) {
        this.request = request;
    }

    @Override
    public ObservableSource<IMtopCall> apply(Observable<IMtopResponse> upstream) {
        return upstream.map(new Function<IMtopResponse, IMtopCall>() {
            @Override
            public IMtopCall apply(IMtopResponse mtopResponse) throws Exception {
                // A new MtopCall is made for each emitted response, and every one of them shares
                // the same request instance.
                return new MtopCall(request, mtopResponse);
            }
        });
    }
}

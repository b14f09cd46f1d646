/*
 * Runs response processors for one request in two stages, plain processors first and
 * AbsCallbackProcessor instances last, sharing one MtopCall and one ChainData through the chain
 * passed to each process call.
 */
package com.talvario.network;

import androidx.annotation.NonNull;

import com.talvario.network.data.ChainData;
import com.talvario.network.data.MtopCall;
import com.talvario.network.interf.IMtopCall;
import com.talvario.network.interf.IResponseChain;
import com.talvario.network.interf.IResponseProcessor;
import com.talvario.network.interf.processor.AbsCallbackProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MtopCacheCallbackChain implements IResponseChain {

    private final List<IResponseProcessor> processors;
    private final List<AbsCallbackProcessor> callbackProcessors;
    private final MtopCall mtopCall;
    private final ChainData chainData;

    /**
     * pickCallback removes the callback processors from the caller's list in place, so that list
     * must allow iterator removal and afterwards holds only the non-callback processors.
     */
    MtopCacheCallbackChain(BaseTalvarioRequest mtopRequest, List<IResponseProcessor> processors) {
        this.mtopCall = new MtopCall(mtopRequest);
        this.chainData = new ChainData();
        this.processors = processors;
        this.callbackProcessors = pickCallback(processors);
    }

    private static List<AbsCallbackProcessor> pickCallback(List<IResponseProcessor> processors) {
        List<AbsCallbackProcessor> callbackProcessors = new ArrayList<>();
        if (processors != null) {
            Iterator<IResponseProcessor> sListIterator = processors.iterator();
            IResponseProcessor element;
            while (sListIterator.hasNext()) {
                element = sListIterator.next();
                if (element instanceof AbsCallbackProcessor) {
                    callbackProcessors.add((AbsCallbackProcessor) element);
                    sListIterator.remove();
                }
            }
        }
        return callbackProcessors;
    }

    /**
     * For processors [A, Cb, B], A and B run in list order and Cb runs only if both return true;
     * if B returns false, Cb is skipped. With no plain processors, next stays true and every
     * callback runs.
     */
    public void runProcessors() {
        boolean next = true;
        for (IResponseProcessor processor : processors) {
            // 优先执行完非Callback的Processor。
            next = processor.process(this);
            if (!next) {
                // 任何processor返回false后停止执行，且不再执行Callback。
                break;
            }
        }

        if (next) {
            for (IResponseProcessor processor : callbackProcessors) {
                // 执行Callback。
                processor.process(this);
            }
        }
    }

    @NonNull
    @Override
    public ChainData getChainData() {
        return chainData;
    }

    @NonNull
    @Override
    public IMtopCall getMtopCall() {
        return mtopCall;
    }
}

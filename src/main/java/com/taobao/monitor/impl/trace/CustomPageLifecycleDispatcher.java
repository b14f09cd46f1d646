/*
 * Relays custom page lifecycle events to listeners through forEachListener from AbsDispatcher.
 * Each dispatch method wraps a single interface call in a ListenerCaller, so the base class
 * decides which listeners are reached and in what order. The page and data captured by the
 * anonymous class go through unchanged.
 */
package com.taobao.monitor.impl.trace;

import com.taobao.monitor.impl.processor.custom.Page;

import java.util.Map;

public class CustomPageLifecycleDispatcher extends AbsDispatcher<CustomPageLifecycleDispatcher.CustomPageLifecycle> {


    public void dispatchPageStart(Page page){

        forEachListener(new ListenerCaller<CustomPageLifecycle>() {
            @Override
            public void callListener(CustomPageLifecycle listener) {
                listener.onPageStart(page);
            }
        });

    }

    /**
     * No copy of the map is made here; listeners receive the caller's own map object.
     */
    public void dispatchPageProperty(Page page,Map<String,Object> data){

        forEachListener(new ListenerCaller<CustomPageLifecycle>() {
            @Override
            public void callListener(CustomPageLifecycle listener) {
                listener.onPageProperty(page,data);
            }
        });

    }

    public void dispatchPageStop(Page page){

        forEachListener(new ListenerCaller<CustomPageLifecycle>() {
            @Override
            public void callListener(CustomPageLifecycle listener) {
                listener.onPageStop(page);
            }
        });

    }

    public void dispatchPageDestroy(Page page){

        forEachListener(new ListenerCaller<CustomPageLifecycle>() {
            @Override
            public void callListener(CustomPageLifecycle listener) {
                listener.onPageDestroy(page);
            }
        });

    }

    /**
     * One callback per dispatch method above; the interface itself sets no order among them.
     */
    public interface CustomPageLifecycle{

        void onPageStart(Page page);

        void onPageProperty(Page page,Map<String,Object> data);

        void onPageStop(Page page);

        void onPageDestroy(Page page);
    }

}

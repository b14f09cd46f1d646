/*
 * Static, thread-safe registry from engine type to engine implementation class.
 */
package com.alibaba.triver.kernel;

import com.alibaba.ariver.engine.BaseEngineImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TriverKernel {

    public static final String TAG = "TriverKernel";

    /**
     * ConcurrentHashMap rejects nulls, so registerEngine with a null type or class throws;
     * registering a type again replaces the earlier class.
     */
    private static Map<EngineType, Class<? extends BaseEngineImpl>> engineClasses = new ConcurrentHashMap<>();

    public static Class<? extends BaseEngineImpl> getEngineClass(EngineType type) {
        // Needed because ConcurrentHashMap.get(null) would throw.
        if (type == null){
            return null;
        }
        return engineClasses.get(type);
    }

    public static void registerEngine(EngineType type, Class<? extends BaseEngineImpl> clazz) {
        engineClasses.put(type, clazz);
    }

}

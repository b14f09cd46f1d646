/** Stand-in for the Dinamic template engine's DRegisterCenter: keeps the view constructors, event handlers and data parsers registered by name. */
package com.taobao.android.dinamic;

import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.exception.DinamicException;
import com.taobao.android.dinamic.expression.parser.AbsDinamicDataParser;

import java.util.HashMap;
import java.util.Map;

public class DRegisterCenter {
    private static final DRegisterCenter CENTER = new DRegisterCenter();
    private static final String DEFAULT_MODULE = "default";

    private final Map<String, DinamicViewAdvancedConstructor> viewConstructors = new HashMap<>();
    private final Map<String, AbsDinamicEventHandler> eventHandlers = new HashMap<>();
    private final Map<String, AbsDinamicDataParser> dataParsers = new HashMap<>();

    public static DRegisterCenter shareCenter() {
        return CENTER;
    }

    public synchronized void registerViewConstructor(String identifier, DinamicViewAdvancedConstructor constructor) throws DinamicException {
        if (identifier == null || identifier.length() == 0 || constructor == null) {
            throw new DinamicException("registerViewConstructor: identifier and constructor are required");
        }
        if (viewConstructors.containsKey(identifier)) {
            throw new DinamicException("registerViewConstructor: " + identifier + " is already registered");
        }
        viewConstructors.put(identifier, constructor);
    }

    public void registerEventHandler(String identifier, AbsDinamicEventHandler handler) throws DinamicException {
        registerEventHandler(DEFAULT_MODULE, identifier, handler);
    }

    public synchronized void registerEventHandler(String module, String identifier, AbsDinamicEventHandler handler) throws DinamicException {
        if (identifier == null || identifier.length() == 0 || handler == null) {
            throw new DinamicException("registerEventHandler: identifier and handler are required");
        }
        eventHandlers.put(module + "/" + identifier, handler);
    }

    public synchronized void registerDataParser(String module, String identifier, AbsDinamicDataParser parser) throws DinamicException {
        if (identifier == null || identifier.length() == 0 || parser == null) {
            throw new DinamicException("registerDataParser: identifier and parser are required");
        }
        dataParsers.put(module + "/" + identifier, parser);
    }

    public synchronized DinamicViewAdvancedConstructor getViewConstructor(String identifier) {
        return viewConstructors.get(identifier);
    }

    /**
     * In this stub, keys are the module and identifier joined by a slash, and a handler missing
     * under its module is looked up under the default module, which is where the two-argument
     * register puts it. Unlike view constructors, registering a handler or parser again replaces
     * the old one here without throwing.
     */
    public synchronized AbsDinamicEventHandler getEventHandler(String module, String identifier) {
        AbsDinamicEventHandler handler = eventHandlers.get(module + "/" + identifier);
        return handler != null ? handler : eventHandlers.get(DEFAULT_MODULE + "/" + identifier);
    }

    public synchronized AbsDinamicDataParser getDataParser(String module, String identifier) {
        return dataParsers.get(module + "/" + identifier);
    }
}

package com.alibaba.ariver.kernel.api.extension.bridge;

/**
 * Stand-in for the mini-app runtime's bridge alias: the extension method (action) that a page's
 * call of name under namespace reaches, and the call type.
 */
public class BridgeDSL {

    private final String action;
    private final String name;
    private final String namespace;
    private final String type;

    public BridgeDSL(String action, String name, String namespace, String type) {
        this.action = action;
        this.name = name;
        this.namespace = namespace;
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }
}

package com.alibaba.ariver.kernel.api.extension.registry;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's extension entry: the bundle, the implementing class by
 * name, and the extension interfaces (by name) it serves.
 */
public class ExtensionMetaInfo {

    public String bundleName;
    public String extensionClass;
    public List<String> filter;

    public ExtensionMetaInfo(String bundleName, String extensionClass, List<String> filter) {
        this.bundleName = bundleName;
        this.extensionClass = extensionClass;
        this.filter = filter;
    }

    /** An entry whose extension is made for one kind of node (an app or a page); the kind is the runtime's business. */
    public ExtensionMetaInfo(String bundleName, String extensionClass, List<String> filter, Class<?> nodeType) {
        this(bundleName, extensionClass, filter);
    }
}

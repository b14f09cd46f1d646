/** Stand-in for the process-interaction library's ExtensionMetaInfo: names an extension class and the extension interfaces it answers. */
package com.taobao.process.interaction.extension.registry;

import java.util.List;

public class ExtensionMetaInfo {
    public final String bundleName;
    public final String extensionClass;
    public final List<String> filter;

    public ExtensionMetaInfo(String bundleName, String extensionClass, List<String> filter) {
        this.bundleName = bundleName;
        this.extensionClass = extensionClass;
        this.filter = filter;
    }
}

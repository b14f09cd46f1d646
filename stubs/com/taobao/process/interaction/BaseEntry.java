/** Stand-in for the process-interaction library's BaseEntry: its start-up hook keeps the application; there is no second process to talk to. */
package com.taobao.process.interaction;

import android.app.Application;

import com.taobao.process.interaction.extension.registry.ExtensionMetaInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseEntry {
    private static Application sApplication;

    public static void b(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    private static final List<ExtensionMetaInfo> sExtensions = new ArrayList<>();

    /** Registers extensions, whose classes then answer calls on their ExtensionPoint. */
    public static void f(List<ExtensionMetaInfo> infos) {
        if (infos != null) {
            synchronized (sExtensions) {
                sExtensions.addAll(infos);
            }
        }
    }

    public static List<ExtensionMetaInfo> getExtensions() {
        synchronized (sExtensions) {
            return new ArrayList<>(sExtensions);
        }
    }
}

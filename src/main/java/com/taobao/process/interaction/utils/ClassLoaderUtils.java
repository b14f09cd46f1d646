package com.taobao.process.interaction.utils;

import com.taobao.process.interaction.classloader.RVClassLoaderFactory;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.extension.Extension;
import com.taobao.process.interaction.utils.log.PLogger;

/**
 * Utils for extension class loading
 */
public class ClassLoaderUtils {

    /**
     * Loading extension class
     * @param extensionClassName the name used to pick the class loader from the class loader factory
     * @param className the name of the class to load
     * @return the extension class, null will be returned if any error occurs
     */
    public static Class<? extends Extension> loadExtensionClass(String extensionClassName, String className) {
        Class<? extends Extension> extensionClass = null;
        try {
            // The cast is unchecked: a loaded class that does not extend Extension passes here,
            // and the mismatch only surfaces where the caller uses it.
            extensionClass = (Class<Extension>) PRProxy.get(RVClassLoaderFactory.class).getClassLoader(extensionClassName).loadClass(className);
        } catch (Throwable e) {
            // Catching Throwable also covers a missing class loader and linkage errors, so callers
            // only ever get null.
            PLogger.errorWithThrowable("ClassLoaderUtils", "failed to load class " + className, e);
        }
        return extensionClass;
    }

}

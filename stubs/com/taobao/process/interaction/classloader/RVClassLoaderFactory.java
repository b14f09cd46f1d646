/**
 * Stand-in for the process-interaction library's RVClassLoaderFactory: gives the class loader that
 * an extension's classes are loaded with.
 */
package com.taobao.process.interaction.classloader;

import com.taobao.process.interaction.common.Proxiable;

public interface RVClassLoaderFactory extends Proxiable {
    ClassLoader getClassLoader(String extensionClassName);
}

/*
 * Keeps one reflective Method in a package-visible field, null until assigned.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;

import java.lang.reflect.Method;

final class ProxyMethodHolderW implements ExtensionPoint.ProxyGenerator {
    Method method;
}

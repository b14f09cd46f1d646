/*
 * Keeps five reflective Method references in package-visible fields; each stays null until code in
 * this package assigns it.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;

import java.lang.reflect.Method;

final class ProxyMethodHolderU1 implements ExtensionPoint.ProxyGenerator {
    Method primaryMethod;
    Method secondaryMethod;
    Method tertiaryMethod;
    Method quaternaryMethod;
    Method quinaryMethod;
}

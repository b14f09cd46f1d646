/*
 * Extension proxy generator holding one reflected Method in a package-visible field.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;

import java.lang.reflect.Method;

final class MethodOneProxyGenerator implements ExtensionPoint.ProxyGenerator{
    Method method;
}

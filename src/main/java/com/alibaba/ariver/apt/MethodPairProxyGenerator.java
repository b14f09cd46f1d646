/*
 * Extension proxy generator holding two reflected Methods, method and otherMethod, in
 * package-visible fields.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;

import java.lang.reflect.Method;

final class MethodPairProxyGenerator implements ExtensionPoint.ProxyGenerator{
    Method method;
    Method otherMethod;
}

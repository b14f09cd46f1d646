package com.alibaba.ariver.kernel.common;

/**
 * Stand-in for the mini-app runtime's marker of an interface that the proxy registry may hold.
 */
public interface Proxiable {
}

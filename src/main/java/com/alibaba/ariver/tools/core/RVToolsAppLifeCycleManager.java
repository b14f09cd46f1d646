/*
 * Life-cycle manager type; it declares no methods of its own.
 */
package com.alibaba.ariver.tools.core;

public interface RVToolsAppLifeCycleManager {
}

/**
 * Stand-in for the hybrid page (PHA) library's ITabContainerHandler: the host's handler of the tab container's page events.
 */
package com.taobao.pha.core.tabcontainer;

public interface ITabContainerHandler {
}

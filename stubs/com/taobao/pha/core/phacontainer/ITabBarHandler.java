/**
 * Stand-in for the hybrid page (PHA) library's ITabBarHandler: handles the tab bar of a tab container.
 */
package com.taobao.pha.core.phacontainer;

public interface ITabBarHandler {
}

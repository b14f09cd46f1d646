/*
 * Marks a PHA container as a tab container, adding no members of its own.
 */
package com.taobao.pha.core.tabcontainer;

import com.taobao.pha.core.phacontainer.IPHAContainer;

public interface ITabContainer extends IPHAContainer {
}

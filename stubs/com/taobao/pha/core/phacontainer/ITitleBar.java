/**
 * Stand-in for the hybrid page (PHA) library's ITitleBar: the title bar that the host gives a hybrid page.
 */
package com.taobao.pha.core.phacontainer;

public interface ITitleBar {
}

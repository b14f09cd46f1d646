/**
 * Stand-in for the hybrid page (PHA) library's IPageHeaderHandler: handles the page header of a tab container.
 */
package com.taobao.pha.core.phacontainer;

public interface IPageHeaderHandler {
}

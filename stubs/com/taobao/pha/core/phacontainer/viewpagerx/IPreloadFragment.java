/**
 * Stand-in for the hybrid page (PHA) library's IPreloadFragment: a pager page that can load the
 * pages at the given indices ahead of being shown.
 */
package com.taobao.pha.core.phacontainer.viewpagerx;

import java.util.List;

public interface IPreloadFragment {
    void preload(List<Integer> indices);
}

/*
 * Declares one check a fragment implements to report whether its data set changed.
 */
package com.taobao.pha.core.phacontainer.viewpagerx;

public interface IDataSetFragment {
    public boolean isDataSetChanged();
}

/** Stand-in for the share SDK's ISharePanelEngine: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.engine;

public interface ISharePanelEngine {
    default void renderSharePanel(java.util.ArrayList<String> a0, com.taobao.share.globalmodel.TBShareContent a1) { }
}

/** Stand-in for the share SDK's IShareEngine: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.engine;

public interface IShareEngine {
    default com.taobao.share.multiapp.engine.IShareBizEngine a() { return null; }

    default com.taobao.share.multiapp.engine.ITLongPicEngine b() { return null; }

    default void c(com.taobao.share.multiapp.inter.IShareDispatcher a0) { }

    default com.taobao.share.multiapp.engine.IQRCodeScanEngine d() { return null; }

    default com.taobao.share.multiapp.engine.ISharePanelEngine e() { return null; }

    default Object f() { return null; }

    default com.taobao.share.multiapp.engine.IChanelEngine g() { return null; }

    default com.taobao.share.multiapp.engine.IChanelEngine getChanelEngine() { return null; }

    default Object getCurSharePanel() { return null; }

    default com.taobao.share.multiapp.engine.IQRCodeScanEngine getQRCodeScanEngine() { return null; }

    default com.taobao.share.multiapp.engine.IShareBizEngine getShareBizEngine() { return null; }

    default com.taobao.share.multiapp.engine.ISharePanelEngine getSharePanel() { return null; }

    default com.taobao.share.multiapp.engine.ITLongPicEngine getTLongPicEngine() { return null; }

    default void initHandlerMappings(com.taobao.share.multiapp.inter.IShareDispatcher a0) { }
}

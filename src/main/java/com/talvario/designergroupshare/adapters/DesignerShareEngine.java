/*
 * Implements IShareEngine as a singleton that hands the share library its engines: a password
 * handler, long-picture, QR scan, panel and channel engines, plus a hook that swaps the
 * dispatcher's handler mapping. Each engine getter builds a new object per call. Only the panel
 * engine is remembered, through a weak reference, so f can return the most recently created panel
 * until it is garbage collected, and null before e has run.
 */
package com.talvario.designergroupshare.adapters;

import com.talvario.designergroupshare.adapters.handler.DesignerHandlerMapping;
import com.talvario.designergroupshare.adapters.panel.DesignerHookNativeSharePanel;
import com.taobao.share.multiapp.engine.IChanelEngine;
import com.taobao.share.multiapp.engine.IQRCodeScanEngine;
import com.taobao.share.multiapp.engine.IShareBizEngine;
import com.taobao.share.multiapp.engine.IShareEngine;
import com.taobao.share.multiapp.engine.ISharePanelEngine;
import com.taobao.share.multiapp.engine.ITLongPicEngine;
import com.taobao.share.multiapp.inter.IShareDispatcher;
import com.taobao.tao.channel.ChanelBusiness;
import com.taobao.tao.handler.ShareActionDispatcher;
import com.taobao.tao.handler.impl.TBTaoPasswordShareHandler;
import com.taobao.tao.longpic.TLongPicEngine;
import com.taobao.tao.scancode.QRCodeScanEngine;

import java.lang.ref.WeakReference;

public class DesignerShareEngine implements IShareEngine {

    /**
     * Holds the panel built by the last e call weakly, so this singleton does not keep a panel
     * alive; each e call overwrites it.
     */
    private WeakReference<? extends ISharePanelEngine> panelRef;
    public static DesignerShareEngine getInstance(){
        return EngineHolder.instance;
    }

    private static class EngineHolder{
        static final DesignerShareEngine instance = new DesignerShareEngine();
    }

    private DesignerShareEngine() {

    }

    @Override
    public IShareBizEngine a() {
        // Each use of the returned engine makes a fresh TBTaoPasswordShareHandler and passes the
        // content to its f method.
        return content -> new TBTaoPasswordShareHandler().f(content);
    }

    @Override
    public ITLongPicEngine b() {
        return new TLongPicEngine();
    }

    @Override
    public void c(IShareDispatcher dispatcher) {
        // Only a ShareActionDispatcher gets DesignerHandlerMapping in its field a; any other
        // dispatcher type is left untouched.
        if(dispatcher instanceof ShareActionDispatcher){
            ((ShareActionDispatcher)dispatcher).a = new DesignerHandlerMapping();
        }
    }

    @Override
    public IQRCodeScanEngine d() {
        return new QRCodeScanEngine();
    }



    @Override
    public ISharePanelEngine e() {
        DesignerHookNativeSharePanel panelEngine = new DesignerHookNativeSharePanel();
        panelRef = new WeakReference<ISharePanelEngine>(panelEngine);
        return panelEngine;
    }

    @Override
    public Object f() {
        // Returns null both before e has been called and after the panel has been collected.
        return panelRef == null ? null : panelRef.get();
    }
    @Override
    public IChanelEngine g() {
        return new ChanelBusiness();
    }
}

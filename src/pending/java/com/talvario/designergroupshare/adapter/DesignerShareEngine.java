/*
 * Customizes the share SDK through a singleton engine. It installs the app's handler mapping on
 * compatible dispatchers and creates the app's native share panel. It supplies new channel,
 * long-picture, QR-scan and copy-handling engines on each request. Panel creation in getSharePanel
 * and in downgradeSharePanel overwrites the one weak reference that getCurSharePanel reads.
 */
package com.talvario.designergroupshare.adapter;

import com.talvario.designergroupshare.adapter.handler.DesignerHandlerMapping;
import com.talvario.designergroupshare.adapter.panel.DesignerHookNativeSharePanel;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.multiapp.engine.IChanelEngine;
import com.taobao.share.multiapp.engine.IQRCodeScanEngine;
import com.taobao.share.multiapp.engine.IShareBizEngine;
import com.taobao.share.multiapp.engine.IShareEngine;
import com.taobao.share.multiapp.engine.ISharePanelEngine;
import com.taobao.share.multiapp.engine.ITLongPicEngine;
import com.taobao.share.multiapp.inter.IShareDispatcher;
import com.taobao.share.taopassword.genpassword.model.TPShareContent;
import com.taobao.tao.channel.ChanelBusiness;
import com.taobao.tao.handler.ShareActionDispatcher;
import com.taobao.tao.handler.impl.TBTaoPasswordShareHandler;
import com.taobao.tao.longpic.TLongPicEngine;
import com.taobao.tao.scancode.QRCodeScanEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 设计家自定义适配类
 */
public class DesignerShareEngine implements IShareEngine {

    /**
     * This refers to the most recently created panel. It is weak, so this singleton does not keep
     * the panel alive once the SDK releases it.
     */
    public WeakReference<? extends ISharePanelEngine> curSharePanelWeakRef;

    private DesignerShareEngine() {
    }

    public static DesignerShareEngine getInstance() {
        return DesignerShareEngine.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final DesignerShareEngine INSTANCE = new DesignerShareEngine();
    }

    @Override
    public void initHandlerMappings(IShareDispatcher dispatcher) {
        //设计家handlemapping，交互类的修改初始化handlemapping实现类
        if (dispatcher instanceof ShareActionDispatcher) {
            ((ShareActionDispatcher) dispatcher).mHandlerMapping = new DesignerHandlerMapping();
        }
    }

    /**
     * 分享面板，可以切换成自己的分享面板后系样式
     */
    @Override
    public ISharePanelEngine getSharePanel() {
        //替换成自己的分享面板实现
        ISharePanelEngine iSharePanelEngine = new DesignerHookNativeSharePanel();
        // This replaces any earlier reference. After this call, getCurSharePanel returns this
        // panel.
        curSharePanelWeakRef = new WeakReference<>(iSharePanelEngine);
        return iSharePanelEngine;
    }

    @Override
    public Object getCurSharePanel() {
        // Returns null if no panel has been created yet or the last one has been
        // garbage-collected.
        return curSharePanelWeakRef == null ? null : curSharePanelWeakRef.get();
    }

    /**
     * 创建频道
     */
    @Override
    public IChanelEngine getChanelEngine() {
        // A new instance is created on every call. The same holds for the long-picture and QR-scan
        // engines below.
        return new ChanelBusiness();
    }

    /**
     * 长图engine
     */
    @Override
    public ITLongPicEngine getTLongPicEngine() {
        return new TLongPicEngine();
    }

    /**
     * 二维码扫描
     */
    @Override
    public IQRCodeScanEngine getQRCodeScanEngine() {
        return new QRCodeScanEngine();
    }

    /**
     * 淘口令&复制链接逻辑处理
     */
    @Override
    public IShareBizEngine getShareBizEngine() {
        return new IShareBizEngine() {
            @Override
            public boolean onCopyClicked(TPShareContent content) {
                //淘口令、复制链接的逻辑替换处理
                TBTaoPasswordShareHandler fullLiveHandler = new TBTaoPasswordShareHandler();
                // The boolean from doTaoPasswordCopy is returned as the copy result, so the SDK
                // gets whatever that handler reports.
                boolean isDoOperator = fullLiveHandler.doTaoPasswordCopy(content);
                return isDoOperator;
            }
        };
    }


    /**
     * Unlike getSharePanel, this renders the panel right away with the given share ids and
     * content. It then records the panel as the current one.
     */
    public void downgradeSharePanel(ArrayList<String> shareIdList, TBShareContent content) {
        ISharePanelEngine iSharePanelEngine = new DesignerHookNativeSharePanel();
        iSharePanelEngine.renderSharePanel(shareIdList, content);
        curSharePanelWeakRef = new WeakReference<>(iSharePanelEngine);
    }
}

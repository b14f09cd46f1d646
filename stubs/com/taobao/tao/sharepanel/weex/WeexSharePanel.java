/** Stand-in for the host app framework's WeexSharePanel: a plain stand-in with the members its callers use. */
package com.taobao.tao.sharepanel.weex;

public class WeexSharePanel {
    public WeexSharePanel(String a0) {
    }

    public com.taobao.share.ui.engine.weex.WebLoadListener.DowngradeListener getDowngradeListener() { return null; }

    protected void initPanelData(com.taobao.share.globalmodel.TBShareContent a0, com.taobao.tao.channel.ChanelBusiness a1, boolean a2, String a3) { }

    public void renderSharePanel(java.util.ArrayList<String> a0, com.taobao.share.globalmodel.TBShareContent a1) { }
}

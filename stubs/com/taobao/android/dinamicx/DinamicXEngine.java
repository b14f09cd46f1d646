/** Stand-in for the DinamicX renderer's DinamicXEngine: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DinamicXEngine {
    public DinamicXEngine(Object a0) {
    }

    public void downLoadTemplates(java.util.List a0) { }

    public com.taobao.android.dinamicx.template.download.DXTemplateItem fetchTemplate(Object a0) { return null; }

    public void registerDataParser(long a0, Object a1) { }

    public long registerEventHandler(long a0, Object a1) { return 0L; }

    public void registerNotificationListener(Object a0) { }

    public void registerWidget(long widgetId, Object widgetNode) { }

    /** The renderer is a plain stand-in: it draws no template, so every view it is asked for comes back as an error. */
    public DXResult<DXRootView> createView(android.content.Context context, com.taobao.android.dinamicx.template.download.DXTemplateItem template) {
        return new DXResult<DXRootView>(true);
    }

    public DXResult<DXRootView> renderTemplate(android.content.Context context, DXRootView rootView, com.taobao.android.dinamicx.template.download.DXTemplateItem template,
                                               com.alibaba.fastjson.JSONObject data, int position, DXRenderOptions options) {
        return new DXResult<DXRootView>(true);
    }
}

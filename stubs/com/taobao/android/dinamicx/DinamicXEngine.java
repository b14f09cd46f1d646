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
}

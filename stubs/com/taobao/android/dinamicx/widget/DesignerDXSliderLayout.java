/** Stand-in for the DinamicX renderer's DesignerDXSliderLayout: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

public class DesignerDXSliderLayout extends com.taobao.android.dinamicx.widget.DXWidgetNode {
    public static class Builder implements IDXBuilderWidgetNode {

    }
}

/*
 * A DinamicX widget node that creates a DesignerTabIndicator and pushes tab data plus styling
 * values onto it on every render. Integer attributes arrive through onSetIntAttribute: indicator
 * colour, height and bottom padding, and selected and unselected text colour and size. The tab
 * list arrives through onSetListAttribute. onClone copies every field, so a cloned node renders
 * identically. onCreateView also attaches the indicator to a container engine reached through a
 * DXContainerUserContext.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.talvario.designerdxc.widget.view.DesignerTabIndicator;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.DXContainerUserContext;

public class DXDesignerTabIndicatorWidgetNode extends DXWidgetNode {
    public static final long DXDESIGNERTABINDICATOR_DATA = 33556442494L;
    public static final long DXDESIGNERTABINDICATOR_DESIGNERTABINDICATOR  = -4332896107294030855L;
    public static final long DXDESIGNERTABINDICATOR_INDICATORCOLOR = -5151416374116397110L;
    public static final long DXDESIGNERTABINDICATOR_INDICATORHEIGHT = -3761529437537503451L;
    public static final long DXDESIGNERTABINDICATOR_TABINDICATORPADDINGBOTTOM = -2947626925173247975L;
    public static final long DXDESIGNERTABINDICATOR_TABSELECTCOLOR = -1264795560851565660L;
    public static final long DXDESIGNERTABINDICATOR_TABSELECTSIZE = -2933473259686107585L;
    public static final long DXDESIGNERTABINDICATOR_TABUNSELECTCOLOR = 324030447238771817L;
    public static final long DXDESIGNERTABINDICATOR_TABUNSELECTSIZE = -1721587914301693948L;
    /**
     * The int fields default to 0 until their attribute is set, so any value the template omits
     * reaches the view as 0.
     */
    private JSONArray data;
    private int indicatorColor;
    private int indicatorHeight;
    private int tabIndicatorPaddingBottom;
    private int tabSelectColor;
    private int tabSelectSize;
    private int tabUnSelectColor;
    private int tabUnSelectSize;



    @Override
    public DXWidgetNode build(Object o) {
        return new DXDesignerTabIndicatorWidgetNode();
    }



    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if(dxWidgetNode != null && (dxWidgetNode instanceof DXDesignerTabIndicatorWidgetNode)){
            super.onClone(dxWidgetNode, b);
            DXDesignerTabIndicatorWidgetNode ins = (DXDesignerTabIndicatorWidgetNode)dxWidgetNode;
            this.data = ins.data;
            this.indicatorColor = ins.indicatorColor;
            this.indicatorHeight = ins.indicatorHeight;
            this.tabIndicatorPaddingBottom = ins.tabIndicatorPaddingBottom;
            this.tabSelectColor = ins.tabSelectColor;
            this.tabSelectSize = ins.tabSelectSize;
            this.tabUnSelectColor = ins.tabUnSelectColor;
            this.tabUnSelectSize = ins.tabUnSelectSize;
        }
    }




    @Override
    protected View onCreateView(Context context) {

        // The cast requires the object obtained here to be a DXContainerUserContext; any other
        // type throws ClassCastException when the view is created.
        DXContainerUserContext container = (DXContainerUserContext)B().E();
        DesignerTabIndicator tabIndicator = new DesignerTabIndicator(context);
        // The engine is attached once, at creation; later renders do not change it.
        tabIndicator.setContainerEngine(container.b.get());
        return tabIndicator;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // A null view or a view of another type is ignored without error. The base onRenderView is
        // not called here, unlike in the swipe and tag widgets.
        if (view != null && view instanceof DesignerTabIndicator) {
            DesignerTabIndicator tabIndicator = (DesignerTabIndicator) view;
            // Every style value is pushed on each render, even when unchanged, and the bottom
            // padding is set only after the data list.
            tabIndicator.setIndicatorColor(indicatorColor);
            tabIndicator.setIndicatorHeight(indicatorHeight);
            tabIndicator.setTabSelectedTextColor(tabSelectColor);
            tabIndicator.setTabSelectedTextSize(tabSelectSize);
            tabIndicator.setTabUnselectedTextColor(tabUnSelectColor);
            tabIndicator.setTabUnselectedTextSize(tabUnSelectSize);
            tabIndicator.setDataList(data);
            tabIndicator.setmIndicatorBottomPadding(tabIndicatorPaddingBottom);
        }
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSetListAttribute(long key, JSONArray value) {

        // Only the data key is stored; other list keys go to the base node.
        if (key == DXDESIGNERTABINDICATOR_DATA){
            this.data = value;
        }else {
            super.onSetListAttribute(key, value);
        }
    }


    @Override
    protected void onSetIntAttribute(long key, int value) {

        // The incoming key is compared against each of the seven integer keys in turn, and the
        // first match stores the value. A key matching none of them is handed to the base class.
        if (key == DXDESIGNERTABINDICATOR_INDICATORCOLOR){
            indicatorColor = value;
        }else if (key == DXDESIGNERTABINDICATOR_INDICATORHEIGHT){
            indicatorHeight = value;
        }else if (key == DXDESIGNERTABINDICATOR_TABINDICATORPADDINGBOTTOM){
            tabIndicatorPaddingBottom = value;
        }else if (key == DXDESIGNERTABINDICATOR_TABSELECTCOLOR){
            tabSelectColor = value;
        }else if (key == DXDESIGNERTABINDICATOR_TABSELECTSIZE){
            tabSelectSize = value;
        }else if (key == DXDESIGNERTABINDICATOR_TABUNSELECTCOLOR){
            tabUnSelectColor = value;
        }else if (key == DXDESIGNERTABINDICATOR_TABUNSELECTSIZE){
            tabUnSelectSize = value;
        }else {
            super.onSetIntAttribute(key, value);
        }
    }

    /**
     * Factory the engine uses to obtain an empty node of this type; it returns the same thing as
     * build above.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXDesignerTabIndicatorWidgetNode();
        }
    }
}

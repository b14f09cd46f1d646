/*
 * Defines a custom widget node that turns integer style attributes and a JSON data array into a
 * DesignerTabIndicator view. Attribute values arrive through p1 and q1, keyed by the long ids
 * declared at the bottom, and are held in private fields. g1 can copy all of these fields from
 * another node of the same type. h1 builds the indicator and hands it an engine taken from the
 * container user context, and n1 later pushes every stored field onto that view, so a value set
 * after n1 does not reach the view until the next n1.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.talvario.dxcext.widget.view.DesignerTabIndicator;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.DXContainerUserContext;

public class DXDesignerTabIndicatorWidgetNode extends DXWidgetNode {
    @Override
    public DXWidgetNode a(Object obj) {
        return new DXDesignerTabIndicatorWidgetNode();
    }

    @Override
    protected void f1(Context context, View view, long attrId) {
        super.f1(context, view, attrId);
    }

    @Override
    public void g1(DXWidgetNode absoluteLayout, boolean forceClone) {
        // Copying happens only when the source is the same node type; any other source, including
        // null, leaves this node untouched and skips the super call too. dataList is assigned by
        // reference, so both nodes then share one JSONArray.
        if (absoluteLayout != null && absoluteLayout instanceof DXDesignerTabIndicatorWidgetNode) {
            super.g1(absoluteLayout, forceClone);
            DXDesignerTabIndicatorWidgetNode cloneNode = (DXDesignerTabIndicatorWidgetNode) absoluteLayout;
            this.dataList = cloneNode.dataList;
            this.indicatorColor =cloneNode.indicatorColor;
            this.indicatorHeight =cloneNode.indicatorHeight;
            this. indicatorBottomPadding = cloneNode.indicatorBottomPadding;
            this.tabSelectedTextColor = cloneNode.tabSelectedTextColor;
            this.tabSelectedTextSize =cloneNode.tabSelectedTextSize;
            this.tabUnselectedTextColor =cloneNode.tabUnselectedTextColor;
            this.tabUnselectedTextSize =cloneNode.tabUnselectedTextSize;
        }
    }

    @Override
    protected View h1(Context context) {

        // The cast requires the object reached through B().E() to be a DXContainerUserContext;
        // anything else throws ClassCastException here, before any view is created.
        DXContainerUserContext dxContainerUserContext = (DXContainerUserContext) this.B().E();
        DesignerTabIndicator tabIndicator = new DesignerTabIndicator(context);
        tabIndicator.setContainerEngine( dxContainerUserContext.b.get());
        return tabIndicator;
    }


    @Override
    protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
        super.m1(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void n1(Context context, View view) {
        // A view of any other type is left as it is. Fields never set through p1 keep Java's
        // default 0, so an unset color is pushed as 0, which Android reads as fully transparent,
        // and an unset size is pushed as 0.
        if (view != null && view instanceof DesignerTabIndicator) {
            DesignerTabIndicator tabIndicator = (DesignerTabIndicator) view;

            tabIndicator.setIndicatorColor(this.indicatorColor);
            tabIndicator.setIndicatorHeight(this.indicatorHeight);
            tabIndicator.setTabSelectedTextColor(this.tabSelectedTextColor);
            tabIndicator.setTabSelectedTextSize(this.tabSelectedTextSize);
            tabIndicator.setTabUnselectedTextColor(this.tabUnselectedTextColor);
            tabIndicator.setTabUnselectedTextSize(this.tabUnselectedTextSize);
            tabIndicator.setDataList(this.dataList);
            tabIndicator.setmIndicatorBottomPadding(indicatorBottomPadding);

        }
    }



    @Override
    protected void p1(long name, int value) {
        // Dispatches on the attribute id: each match stores the int and returns, and only ids not
        // listed here fall through to the parent at the end.
        if (name == DXDESIGNERTABINDICATOR_INDICATORCOLOR){
            this.indicatorColor = value;
            return;
        } else if (name == DXDESIGNERTABINDICATOR_INDICATORHEIGHT) {
            this.indicatorHeight = value;
            return;
        }  else if (name == DXDESIGNERTABINDICATOR_TABINDICATORPADDINGBOTTOM) {
           this.indicatorBottomPadding  = value;
            return;
        } else if (name == DXDESIGNERTABINDICATOR_TABSELECTCOLOR) {
            this.tabSelectedTextColor = value;
            return;
        } else if (name == DXDESIGNERTABINDICATOR_TABSELECTSIZE) {
            this.tabSelectedTextSize = value;
            return;
        } else if (name == DXDESIGNERTABINDICATOR_TABUNSELECTCOLOR) {
            this.tabUnselectedTextColor = value;
            return;
        } else if (name == DXDESIGNERTABINDICATOR_TABUNSELECTSIZE) {
            this.tabUnselectedTextSize = value;
            return;
        }

        super.p1(name, value);
    }



    @Override
    protected void q1(long name, JSONArray value) {
        // Only the data attribute is handled here; the array reference is kept as is and reaches
        // the view in n1.
        if (name == DXDESIGNERTABINDICATOR_DATA){
            this.dataList = value;
            return;
        }

        super.q1(name, value);
    }


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object obj) {
            return new DXDesignerTabIndicatorWidgetNode();
        }
    }

    private int indicatorColor;
    private int indicatorHeight;
    private int indicatorBottomPadding;
    private int tabSelectedTextColor;
    private int tabSelectedTextSize;
    private int tabUnselectedTextColor;
    private int tabUnselectedTextSize;
    private JSONArray dataList;

    /**
     * Attribute ids compared against the name argument in p1 and q1; they must stay distinct, or
     * the first matching branch in p1 would take a value meant for another field.
     */
    public static final long DXDESIGNERTABINDICATOR_INDICATORCOLOR = -5151416374116397110L;
    public static final long DXDESIGNERTABINDICATOR_INDICATORHEIGHT = -3761529437537503451L;
    public static final long DXDESIGNERTABINDICATOR_TABINDICATORPADDINGBOTTOM = -2947626925173247975L;
    public static final long DXDESIGNERTABINDICATOR_TABSELECTCOLOR = -1264795560851565660L;
    public static final long DXDESIGNERTABINDICATOR_TABSELECTSIZE = -2933473259686107585L;
    public static final long DXDESIGNERTABINDICATOR_TABUNSELECTCOLOR = 324030447238771817L;
    public static final long DXDESIGNERTABINDICATOR_TABUNSELECTSIZE = -1721587914301693948L;
    public static final long DXDESIGNERTABINDICATOR_DATA = 33556442494L;
    public static final long DXDESIGNERTABINDICATOR_DESIGNERTABINDICATOR = -4332896107294030855L;


}

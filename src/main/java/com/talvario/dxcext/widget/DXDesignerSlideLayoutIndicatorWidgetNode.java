/*
 * Widget node for a DesignerSliderLayoutIndicator that shows a page count and a current index.
 * Integer attributes, namely text color, page count, page index and two text sizes, are stored by
 * p1 and copied between nodes by g1. n1 then applies them to the view. j1 takes page-change
 * events, moves the view's index at once and updates pageIndex. Events that the superclass handles
 * never reach that branch.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.View;

import com.talvario.dxcext.widget.view.DesignerSliderLayoutIndicator;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXPageChangeEvent;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXDesignerSlideLayoutIndicatorWidgetNode extends DXWidgetNode {
    /**
     * Attribute keys compared by value in p1.
     */
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_DESIGNERSLIDELAYOUTINDICATOR = 3255331614398433369L;
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_INDICATORTEXTCOLOR = 8644591117288062067L;
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNT = 7816476278377541039L;
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNTTEXTSIZE = 6146267477707500023L;
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEX = 7816561311090374078L;
    public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEXTEXTSIZE = -2273741787456861210L;
    /**
     * All five values stay 0 until p1 sets them.
     */
    private int pageCount;
    private int pageIndex;
    private int pageCountTextSize;
    private int pageIndexTextSize;
    private int textColor;

    public DXDesignerSlideLayoutIndicatorWidgetNode() {
    }

    @Override
    public DXWidgetNode a(Object o) {
        return new DXDesignerSlideLayoutIndicatorWidgetNode();
    }

    @Override
    protected void f1(Context context, View widgetView, long bindingId) {
        super.f1(context, widgetView, bindingId);
    }

    public void g1(DXWidgetNode oldWidgetNode, boolean forceCreate) {
        // When there is no previous node, nothing is copied and super.g1 is skipped.
        if (oldWidgetNode == null) {
            return;
        }
        // Only a node of this class supplies values; other node types leave the current ones as
        // they are.
        if (oldWidgetNode instanceof DXDesignerSlideLayoutIndicatorWidgetNode) {
            super.g1(oldWidgetNode, forceCreate);
            DXDesignerSlideLayoutIndicatorWidgetNode node = (DXDesignerSlideLayoutIndicatorWidgetNode) oldWidgetNode;
            textColor = node.textColor;
            pageCount = node.pageCount;
            pageCountTextSize = node.pageCountTextSize;
            pageIndexTextSize = node.pageIndexTextSize;
            pageIndex = node.pageIndex;
        }

    }


    @Override
    protected View h1(Context context) {
        return new DesignerSliderLayoutIndicator(context);
    }

    @Override
    protected boolean j1(DXEvent event) {
        // The superclass gets the first chance; if it reports the event handled, this node does
        // nothing.
        if (super.j1(event)) {
            return true;
        }
        // page change event of the slider
        if (event.b() == -8975195222378757716L) {
            // With no pages configured, the event is still reported as handled, but neither the
            // view nor pageIndex changes.
            if (pageCount <= 0) {
                return true;
            }
            // The event is cast to DXPageChangeEvent, and its d field becomes the new index for
            // both the view and pageIndex.
            DXPageChangeEvent pageChangeEvent = (DXPageChangeEvent) event;
            DesignerSliderLayoutIndicator view = (DesignerSliderLayoutIndicator) B().t();
            //更新状态
            if (view != null) {
                view.setPageIndex(pageChangeEvent.d);
            }
            // Keeps this node's pageIndex equal to the index just shown in the view.
            pageIndex = ((DXPageChangeEvent) event).d;

            return true;
        }
        // Any other event is reported as unhandled.
        return false;
    }

    @Override
    protected void m1(int measuredWidth, int measuredHeight) {
        super.m1(measuredWidth, measuredHeight);
    }


    @Override
    protected void n1(Context context, View view) {
        // Values come from the node returned by B().F(), cast to this class, so that node must be
        // of this class.
        DXDesignerSlideLayoutIndicatorWidgetNode originWidgetNode = (DXDesignerSlideLayoutIndicatorWidgetNode) B().F();
        DesignerSliderLayoutIndicator sliderLayoutIndicator = (DesignerSliderLayoutIndicator) view;
        sliderLayoutIndicator.setPageCountTextSize(originWidgetNode.pageCountTextSize);
        sliderLayoutIndicator.setPageIndexTextSize(originWidgetNode.pageIndexTextSize);
        sliderLayoutIndicator.setTextColor(originWidgetNode.textColor);
        sliderLayoutIndicator.setPageCount(originWidgetNode.pageCount);
        sliderLayoutIndicator.setPageIndex(originWidgetNode.pageIndex);
    }


    /**
     * Each recognised key fills one int field. Unknown keys go to super.p1.
     */
    public void p1(long field, int inputValue) {
        if (field == DXDESIGNERSLIDELAYOUTINDICATOR_INDICATORTEXTCOLOR) {
            this.textColor = inputValue;
        } else if (field == DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNT) {
            this.pageCount = inputValue;
        } else if (field == DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNTTEXTSIZE) {
            this.pageCountTextSize = inputValue;
        } else if (field == DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEXTEXTSIZE) {
            this.pageIndexTextSize = inputValue;
        } else if (field == DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEX) {
            this.pageIndex = inputValue;
        } else {
            super.p1(field, inputValue);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {
        public Builder() {
        }

        /**
         * Returns a new, empty node, the same as a() on the node itself.
         */
        public DXWidgetNode a(Object o) {
            return new DXDesignerSlideLayoutIndicatorWidgetNode();
        }
    }

}

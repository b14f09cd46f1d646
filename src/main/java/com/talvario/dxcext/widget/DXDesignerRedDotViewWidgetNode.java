/*
 * Places a DesignerDotView in the widget tree. An int flag and two strings arrive through p1 and
 * u1, keyed by the constants below. They survive node reuse through g1 when the old node has the
 * same class, and n1 pushes them onto the view. Any other key is passed to the superclass.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.View;

import com.talvario.dxcext.widget.view.DesignerDotView;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXDesignerRedDotViewWidgetNode extends DXWidgetNode {
    /**
     * Attribute keys compared by value in p1 and u1.
     */
    public static final long DXDESIGNERREDDOTVIEW_DESIGNERREDDOTVIEW = 5919600582970858016L;
    public static final long DXDESIGNERREDDOTVIEW_ENABLESHOWREDDOT = -5560481319492100262L;
    public static final long DXDESIGNERREDDOTVIEW_ENABLESHOWREDDOTKEY = -952696587710520698L;
    public static final long DXDESIGNERREDDOTVIEW_REDDOTID = 6161954743791015959L;
    private boolean enableShowRedDot;
    private String enableShowRedDotKey;
    private String redDotId;

    public DXDesignerRedDotViewWidgetNode() {
    }


    /**
     * Returns a new, empty node. The argument is not read.
     */
    @Override
    public DXWidgetNode a(Object o) {
        return new DXDesignerRedDotViewWidgetNode();
    }

    @Override
    protected void f1(Context context, View widgetView, long bindingId) {
        super.f1(context, widgetView, bindingId);
    }


    @Override
    public void g1(DXWidgetNode oldWidgetNode, boolean forceCreate) {
        // A missing previous node means nothing is copied and super.g1 is not called.
        if (oldWidgetNode == null) {
            return;
        }
        // Only a node of this class supplies values; other node types leave the current ones
        // untouched.
        if (oldWidgetNode instanceof DXDesignerRedDotViewWidgetNode) {
            super.g1(oldWidgetNode, forceCreate);
            DXDesignerRedDotViewWidgetNode node = (DXDesignerRedDotViewWidgetNode) oldWidgetNode;
            this.enableShowRedDot = node.enableShowRedDot;
            this.enableShowRedDotKey = node.enableShowRedDotKey;
            this.redDotId = node.redDotId;
        }
    }


    @Override
    protected View h1(Context context) {
        return new DesignerDotView(context);
    }

    @Override
    protected void m1(int measuredWidth, int measuredHeight) {
        super.m1(measuredWidth, measuredHeight);
    }

    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);

        // All three setters run on every pass, so strings that were never set reach the view as
        // null.
        if (view != null && view instanceof DesignerDotView) {
            DesignerDotView dotView = (DesignerDotView) view;
            dotView.setEnableShowRedDotKey(this.enableShowRedDotKey);
            dotView.setRedDotId(this.redDotId);
            dotView.setEnableShowRedDot(this.enableShowRedDot);
        }
    }

    @Override
    protected void p1(long field, int inputValue) {

        if (field == DXDESIGNERREDDOTVIEW_ENABLESHOWREDDOT) {
            // Non-zero means enabled. For example, 1 or -1 give true and only 0 gives false.
            this.enableShowRedDot = inputValue == 0 ? false: true;
        } else {
            super.p1(field, inputValue);
        }
    }

    @Override
    protected void u1(long field, String inputValue) {
        // Both string keys are stored as given, including null or empty values. Other keys go to
        // super.u1.
        if (field == DXDESIGNERREDDOTVIEW_ENABLESHOWREDDOTKEY) {
            this.enableShowRedDotKey = inputValue;
        } else if (field == DXDESIGNERREDDOTVIEW_REDDOTID) {
            this.redDotId= inputValue;
        } else {
            super.u1(field, inputValue);
        }
    }

    /**
     * Factory for empty nodes of this class, equivalent to a().
     */
    public static class Builder implements IDXBuilderWidgetNode {
        public Builder() {
        }
        @Override
        public DXWidgetNode a(Object o) {
            return new DXDesignerRedDotViewWidgetNode();
        }
    }
}

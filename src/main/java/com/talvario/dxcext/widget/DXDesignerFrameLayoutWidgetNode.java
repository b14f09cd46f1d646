/*
 * Defines a frame-layout widget node that renders into a TalvarioDXNativeFrameLayout and gives
 * that view a shadow. Four shadow attributes arrive as doubles and a shadow colour arrives as an
 * int, each matched by a long key and stored in fields. g1 copies those fields from an older node
 * of the same type. n1 styles the view with a 12 dp elevation, outline clipping and a wrapped
 * outline provider whose alpha is fixed at 0.3.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvario.dxcext.widget.view.TalvarioDXNativeFrameLayout;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dinamicx.widget.DXFrameLayoutWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXDesignerFrameLayoutWidgetNode extends DXFrameLayoutWidgetNode {
    /**
     * Keys are matched by exact equality against the field argument of E, o1 and p1, so each value
     * must stay distinct from the others.
     */
    public static final long DXDESIGNERFRAMELAYOUT_DESIGNERFRAMELAYOUT = 7423796366250408877L;
    public static final long DXDESIGNERFRAMELAYOUT_SHADOWCOLOR = -7272671779511765872L;
    public static final long DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX = 1186471842813171794L;
    public static final long DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY = 1186471842813179987L;
    public static final long DXDESIGNERFRAMELAYOUT_SHADOWOPACITY = 1187712257266486892L;
    public static final long DXDESIGNERFRAMELAYOUT_SHADOWRADIUS = -946376925464026374L;
    /**
     * Holds 0 until p1 receives the colour key or g1 copies a value from an older node.
     */
    private int shadowColor;
    private double shadowOffsetX = 0;
    private double shadowOffsetY = 0;
    private double shadowOpacity = 0;
    private double shadowRadius = 0;

    public DXDesignerFrameLayoutWidgetNode() {
    }


    @Override
    public double E(long name) {

        if (name == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX) {
            return 0;
        } else if (name == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY) {
            return 0;
        } else if (name == DXDESIGNERFRAMELAYOUT_SHADOWOPACITY) {
            return 0;
        } else if (name == DXDESIGNERFRAMELAYOUT_SHADOWRADIUS) {
            return 0;
        }
        return super.E(name);
    }



    @Override
    public DXWidgetNode a(Object o) {
        return new DXDesignerFrameLayoutWidgetNode();
    }

    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object o) {
            return new DXDesignerFrameLayoutWidgetNode();
        }
    }

    @Override
    protected void f1(Context context, View widgetView, long bindingId) {
        super.f1(context, widgetView, bindingId);
    }


    @Override
    public void g1(DXWidgetNode oldWidgetNode, boolean forceCreate) {
        // A null old node returns before super.g1 runs, and an old node of another type skips both
        // super.g1 and the field copy.
        if (oldWidgetNode == null) {
            return;
        }
        if (oldWidgetNode instanceof DXDesignerFrameLayoutWidgetNode) {
            super.g1(oldWidgetNode, forceCreate);
            DXDesignerFrameLayoutWidgetNode node = (DXDesignerFrameLayoutWidgetNode) oldWidgetNode;
            this.shadowColor = node.shadowColor;
            this.shadowOffsetX = node.shadowOffsetX;
            this.shadowOffsetY = node.shadowOffsetY;
            this.shadowOpacity = node.shadowOpacity;
            this.shadowRadius = node.shadowRadius;
        }

    }

    @Override
    protected View h1(Context context) {
        return new TalvarioDXNativeFrameLayout(context);
    }


    @Override
    protected void k1(boolean changed, int left, int top, int right, int bottom) {
        super.k1(changed, left, top, right, bottom);
    }

    @Override
    protected void m1(int measuredWidth, int measuredHeight) {
        super.m1(measuredWidth, measuredHeight);
    }


    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);
        // The 12 dp elevation is converted to pixels, and clipping to the outline makes children
        // follow the same shape that casts the shadow.
        view.setElevation(DimensionUtil.dpToPx(12.0F));
        view.setClipToOutline(true);
        // Read before setOutlineProvider so the wrapper delegates to the previous provider rather
        // than to itself. A view rendered again keeps the wrapper it has, so wrappers do not pile
        // up on every render.
        ViewOutlineProvider viewOutlineProvider = view.getOutlineProvider();
        ViewOutlineProvider shadowOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Delegating keeps the shape the earlier provider defined; without one, the
                // outline spans the view's full current width and height.
                if (viewOutlineProvider != null) {
                    viewOutlineProvider.getOutline(view, outline);
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), A());
                }
                // Applied after either branch, so it replaces any alpha the delegate set.
                outline.setAlpha(0.3f);
            }
        };
        // Every wrapper built here is an instance of the same anonymous class, so this class check
        // recognises a wrapper installed by an earlier render.
        if (viewOutlineProvider == null || viewOutlineProvider.getClass() != shadowOutlineProvider.getClass()) {
            view.setOutlineProvider(shadowOutlineProvider);
        }
    }

    @Override
    protected void o1(long field, double inputValue) {
        // Each double key stores its value unchanged in the matching field; any other key,
        // including the colour key, goes to the superclass.
        if (field == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX) {
            this.shadowOffsetX = inputValue;
        } else if (field == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY) {
            this.shadowOffsetY = inputValue;
        } else if (field == DXDESIGNERFRAMELAYOUT_SHADOWOPACITY) {
            this.shadowOpacity = inputValue;
        } else if (field == DXDESIGNERFRAMELAYOUT_SHADOWRADIUS) {
            this.shadowRadius = inputValue;
        } else {
            super.o1(field, inputValue);
        }
    }

    @Override

    public void p1(long field, int inputValue) {
        // Only the colour key is stored here; every other int key goes to the superclass.
        if (field == DXDESIGNERFRAMELAYOUT_SHADOWCOLOR) {
            this.shadowColor = inputValue;
        } else {
            super.p1(field, inputValue);
        }
    }


}

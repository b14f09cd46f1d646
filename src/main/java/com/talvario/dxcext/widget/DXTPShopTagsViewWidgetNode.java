/*
 * Lays out shop tag names as a wrapping flow of inflated labels, with 8dp between items and
 * between rows. q1, s1 and u1 store incoming attributes by key, and g1 copies all four fields to a
 * cloned node. m1 builds a throwaway FlowLabelLayout from the same tags only to count its rows and
 * derive a height, while n1 fills the real view. Both must create the tags the same way, or the
 * height reported from m1 will not match what n1 draws.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.dxcext.R;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXTPShopTagsViewWidgetNode extends DXWidgetNode {
    @Override
    public DXWidgetNode a(Object obj) {
        return new DXTPShopTagsViewWidgetNode();
    }

    @Override
    protected void f1(Context context, View view, long attrId) {
        super.f1(context, view, attrId);
    }

    @Override
    public void g1(DXWidgetNode absoluteLayout, boolean forceClone) {
        if (absoluteLayout != null && absoluteLayout instanceof DXTPShopTagsViewWidgetNode) {
            super.g1(absoluteLayout, forceClone);
            DXTPShopTagsViewWidgetNode cloneNode = (DXTPShopTagsViewWidgetNode) absoluteLayout;
            // References are copied, so a cloned node shares the same JSONArray and JSONObject
            // instances.
            this.expands = cloneNode.expands;
            this.pageName = cloneNode.pageName;
            this.shopId = cloneNode.shopId;
            this.tagNames = cloneNode.tagNames;
        }
    }

    @Override
    protected View h1(Context context) {
        // The view starts empty; its labels are added in n1.
        return new FlowLabelLayout(context);
    }

    @Override
    protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
        super.m1(widthMeasureSpec, heightMeasureSpec);
        // m1 receives no Context, so the application context is used; this layout is never
        // attached and exists only to be measured.
        final FlowLabelLayout flowLabelLayout = new FlowLabelLayout(AppGlobals.getApplication());
        flowLabelLayout.setChildSpacing(DimensionUtil.dpToPx(8f));
        flowLabelLayout.setRowSpacing(DimensionUtil.dpToPx(8f));
        flowLabelLayout.removeAllViews();
        if (this.tagNames != null && !this.tagNames.isEmpty()) {

            for (int i = 0; i < this.tagNames.size(); i++) {
                String tag = this.tagNames.getString(i);
                flowLabelLayout.addView(createTagView(AppGlobals.getApplication(),tag), new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        // Measured with the specs this node received, so rows wrap within the width limit of
        // widthMeasureSpec.
        flowLabelLayout.measure(widthMeasureSpec,heightMeasureSpec);
        int rowCount = flowLabelLayout.getRowsCount();
        // Each row counts 24dp and one 8dp is taken off the total. For example, 3 rows give 3*24dp
        // - 8dp = 64dp, and no rows give 0 rather than -8dp.
        int height = rowCount > 0 ? rowCount * DimensionUtil.dpToPx(24f) - DimensionUtil.dpToPx(8f) : 0;
        // The width is the size carried by the spec, however wide the tags actually are.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        n2(width,height );
    }

    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);
        final FlowLabelLayout flowLabelLayout = (FlowLabelLayout) view;
        flowLabelLayout.setChildSpacing(DimensionUtil.dpToPx(8f));
        flowLabelLayout.setRowSpacing(DimensionUtil.dpToPx(8f));
        // Clearing first keeps labels from an earlier n1 call from piling up when the same view is
        // reused.
        flowLabelLayout.removeAllViews();
        if (this.tagNames != null && !this.tagNames.isEmpty()) {

            for (int i = 0; i < this.tagNames.size(); i++) {
                String tag = this.tagNames.getString(i);
                flowLabelLayout.addView(createTagView(context,tag), new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }


    }



    @Override
    protected void q1(long name, JSONArray value) {
        // Only the tag name list arrives through this array hook; other keys go to the super
        // class.
        if (name == DXTPSHOPTAGSVIEW_TAGNAMES){
            this.tagNames = value;
            return;
        }

        super.q1(name, value);
    }

    @Override
    protected void s1(long name, JSONObject value) {
        if (name == DXTPSHOPTAGSVIEW_EXPANDS){
            this.expands = value;
            return;
        }
        super.s1(name, value);
    }


    @Override
    protected void u1(long name, String value) {
        // pageName and shopId share this string hook; any unmatched key falls through to super.
        if (name == DXTPSHOPTAGSVIEW_PAGENAME) {
            this.pageName = value;
            return;
        } else if ( name == DXTPSHOPTAGSVIEW_SHOPID) {
            this.shopId = value;
            return;
        }
        super.u1(name, value);
    }


    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object obj) {
            return new DXTPShopTagsViewWidgetNode();
        }
    }

    private JSONArray tagNames;
    private JSONObject expands;
    private String pageName;
    private String shopId;



    public static final long DXTPSHOPTAGSVIEW_TAGNAMES = 6746345475761932856L;
    public static final long DXTPSHOPTAGSVIEW_EXPANDS = 4806244658632886778L;
    public static final long DXTPSHOPTAGSVIEW_PAGENAME = 5568424601530298150L;
    public static final long DXTPSHOPTAGSVIEW_SHOPID = 10149065986299565L;
    public static final long DXTPSHOPTAGSVIEW_TPSHOPTAGSVIEW = 7218710496610938742L;

    public View createTagView(Context context, String name) {
        // Inflated without a parent, so the layout's root params are not applied; callers attach
        // the view with WRAP_CONTENT margin params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_tag, null);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(name);
        return view;
    }


}

/*
 * Lays out a list of shop tag strings as wrapping labels in a FlowLabelLayout, with 8dp gaps
 * between labels and between rows. tagNames arrives through onSetListAttribute; expands, pageName
 * and shopId are stored by their own setters and copied on clone. onRenderView rebuilds the labels
 * in the real view on each render. onMeasure builds a separate layout with the same labels from
 * the application context, counts its rows and derives the height from them. Both methods must
 * therefore keep the same spacing and label layout.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designerdxc.R;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXTPShopTagsViewWidgetNode extends DXWidgetNode {
    /**
     * The EXPANDS, PAGENAME and TAGNAMES keys hold the same values as the matching keys in
     * DXTPTagsViewWidgetNode.
     */
    public static final long DXTPSHOPTAGSVIEW_EXPANDS = 4806244658632886778L;
    public static final long DXTPSHOPTAGSVIEW_PAGENAME = 5568424601530298150L;
    public static final long DXTPSHOPTAGSVIEW_SHOPID = 10149065986299565L;
    public static final long DXTPSHOPTAGSVIEW_TAGNAMES = 6746345475761932856L;
    public static final long DXTPSHOPTAGSVIEW_TPSHOPTAGSVIEW = 7218710496610938742L;
    private JSONObject expands;
    private String pageName;
    private String shopId;
    private JSONArray tagNames;
    @Override
    public DXWidgetNode build(Object o) {
        return new DXTPShopTagsViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if(dxWidgetNode != null && (dxWidgetNode instanceof DXTPShopTagsViewWidgetNode)){
            super.onClone(dxWidgetNode, b);
            DXTPShopTagsViewWidgetNode ins = (DXTPShopTagsViewWidgetNode)dxWidgetNode;
            this.expands = ins.expands;
            this.pageName = ins.pageName;
            this.shopId = ins.shopId;
            this.tagNames = ins.tagNames;
        }
    }

    @Override
    protected View onCreateView(Context context) {

        FlowLabelLayout shopTagsView = new FlowLabelLayout(context);

        return shopTagsView;
    }


    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        FlowLabelLayout shopTagsView = (FlowLabelLayout) view;
        // The same 8dp spacing is set in onMeasure; change both together, or the measured row
        // count will not match the rows drawn.
        shopTagsView.setChildSpacing(DimensionUtil.dip2px(8));
        shopTagsView.setRowSpacing(DimensionUtil.dip2px(8));
        // Old labels are cleared first because the same view is rendered again for new data;
        // without this, labels would pile up.
        shopTagsView.removeAllViews();
        //删除所有布局
        if (tagNames != null && !tagNames.isEmpty()) {
            // Each tag becomes one inflated label, in array order; a null or empty list leaves the
            // layout empty.
            for (int i = 0; i < tagNames.size(); i++) {
                shopTagsView.addView(createTextView(context, tagNames.getString(i)), new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        }
    }
    /**
     * Inflates layout_shop_tag with no parent, so the XML root's layout params are not applied and
     * the caller's WRAP_CONTENT params take effect; the text goes into the tv_tag child.
     */
    public View createTextView(Context context, String str){

        View shopTagView = LayoutInflater.from(context).inflate(R.layout.layout_shop_tag, null);

        TextView tvTag = shopTagView.findViewById(R.id.tv_tag);
        tvTag.setText(str);

        return shopTagView;

    }
    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rendered view is not used here; a separate layout built from the application context
        // repeats the render steps, so its row count reflects the same labels and spacing.
        FlowLabelLayout shopTagsView = new FlowLabelLayout(AppGlobals.getApplication());
        shopTagsView.setChildSpacing(DimensionUtil.dip2px(8));
        shopTagsView.setRowSpacing(DimensionUtil.dip2px(8));
        shopTagsView.removeAllViews();
        //删除所有布局
        if (tagNames != null && !tagNames.isEmpty()) {
            for (int i = 0; i < tagNames.size(); i++) {
                String tagName = tagNames.getString(i);
                shopTagsView.addView(createTextView(AppGlobals.getApplication(), tagName), new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            }
        }
        // Measuring with the incoming specs lets the layout wrap labels into rows at the available
        // width before getRowsCount is read.
        shopTagsView.measure(widthMeasureSpec, heightMeasureSpec);
        int rowCount = shopTagsView.getRowsCount();
        // Height is rows × 24dp − 8dp, never below 0, for example 3 rows give 72 − 8 = 64dp. Width
        // takes the spec's size whatever its mode.
        n2(View.MeasureSpec.getSize(widthMeasureSpec), Math.max(0, rowCount * DimensionUtil.dip2px(24)- DimensionUtil.dip2px(8)));
    }


    @Override
    protected void onSetListAttribute(long key, JSONArray value) {
        // Only tagNames is kept from list attributes; any other key goes to the base node.
        if (key == DXTPSHOPTAGSVIEW_TAGNAMES){
            this.tagNames = value;
        }else {
            super.onSetListAttribute(key, value);
        }

    }

    @Override
    protected void s1(long key, JSONObject value) {

        // Only the EXPANDS key is stored in expands; other keys go on to the base implementation.
        if (key == DXTPSHOPTAGSVIEW_EXPANDS){
            this.expands = value;
        }else {
            super.s1(key, value);
        }

    }

    @Override
    protected void onSetStringAttribute(long key, String value) {

        // pageName and shopId are matched in turn; any other string key goes to the base node.
        if (key == DXTPSHOPTAGSVIEW_PAGENAME){
            this.pageName = value;
        }else if (key == DXTPSHOPTAGSVIEW_SHOPID){
            this.shopId = value;
        }else {
            super.onSetStringAttribute(key, value);
        }
    }

    /**
     * Factory the engine can call for a fresh, empty node of this type.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXTPShopTagsViewWidgetNode();
        }
    }
}

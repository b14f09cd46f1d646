/*
 * Shows a list of JSON entries as items in a TopStackView, and tracks and follows clicks on them.
 * q1 stores the JSONArray and g1 shares that same array with a copied node. n1 turns each element
 * into a ComponmentEntry wrapped in RenderData, hands the list to the view and installs a click
 * handler. The view's tag remembers which array instance it was last built from, so n1 skips all
 * of this when called again with the same array.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.view.TopStackView;
import com.talvario.utils.UTUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DXTPDSwipeWidgetNode extends DXWidgetNode {
    @Override
    public DXWidgetNode a(Object obj) {
        return new DXTPDSwipeWidgetNode();
    }

    @Override
    protected void f1(Context context, View view, long attrId) {
        super.f1(context, view, attrId);
    }

    @Override
    public void g1(DXWidgetNode absoluteLayout, boolean forceClone) {
        if (absoluteLayout != null && absoluteLayout instanceof DXTPDSwipeWidgetNode) {
            super.g1(absoluteLayout, forceClone);
            DXTPDSwipeWidgetNode cloneNode = (DXTPDSwipeWidgetNode) absoluteLayout;
            // The array reference is shared, not copied, so both nodes point to one instance and
            // n1's identity check treats them as the same data.
            this.jsonDatas = cloneNode.jsonDatas;
        }
    }

    @Override
    protected View h1(Context context) {


        TopStackView stackView = new TopStackView(context);

        return stackView;
    }


    @Override
    protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
        super.m1(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);

        TopStackView stackView=  (TopStackView)view;
        // Compared by reference, not content, so an equal but new JSONArray still rebuilds. A
        // fresh view has a null tag, so if jsonDatas is also null the method returns here before
        // reaching size().
        if (stackView.getTag() == this.jsonDatas) {
            return;
        }

        // Tagging before the list is built marks the view as holding this array for the next n1
        // call.
        stackView.setTag(this.jsonDatas);

        List<RenderData> renderDataList = new ArrayList<>();

        for(int i=0;i< this.jsonDatas.size();i++){
            RenderData renderData = new RenderData();
            // Each element is mapped to a ComponmentEntry, and index i of the array becomes
            // position i in the list passed to setData.
            renderData.componmentData = this.jsonDatas.getObject(i, ComponmentEntry.class);
            renderDataList.add(renderData);

        }

        stackView.setData(renderDataList,130);

        // A new listener is set on every rebuild, replacing the one installed for earlier data.
        stackView.setOnClickListener(new TopStackView.OnItemClickListener() {
            @Override
            public void onItemClickListener(RenderData renderData) {

                // A click first reports the item's id as content_id, then jumps to the first entry
                // of its eventJsonData. An item without event entries does not jump.
                Map<String ,String> map = new HashMap<>();
                map.put("content_id",renderData.componmentData.id);
                UTUtil.clickEventTrack("Page_designerHome","homeBannerClick",map);
                if (renderData.componmentData.eventJsonData != null && !renderData.componmentData.eventJsonData.isEmpty()) {
                    Jumper.getInstance().jumpToEvent(renderData.componmentData.eventJsonData.get(0));
                }
            }
        });
    }

    @Override
    protected void q1(long name, JSONArray value) {
        // Only DXTPDSWIPE_JSONDATAS is stored; every other array attribute goes to the super
        // class.
        if (name == DXTPDSWIPE_JSONDATAS){
            this.jsonDatas = value;
            return;
        }

        super.q1(name, value);
    }

    public static final long DXTPDSWIPE_JSONDATAS = -2551118424925182544L;
    public static final long DXTPDSWIPE_TPDSWIPE = -2696659152220213768L;


    private JSONArray jsonDatas;

}

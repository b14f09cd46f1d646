/*
 * Shows a TopStackView filled from a JSON list attribute. onSetListAttribute stores the list in
 * jsonDatas and onClone copies it. On render, each array element becomes a ComponmentEntry wrapped
 * in a RenderData, in array order. The view's tag remembers which array instance was last bound,
 * so rendering the same array again does nothing. Tapping an item logs a tracking event with the
 * entry's id and, when the entry has events, passes the first one to Jumper.
 */
package com.talvario.designerdxc.widget;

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
    public static final long DXTPDSWIPE_JSONDATAS = -2551118424925182544L;
    public static final long DXTPDSWIPE_TPDSWIPE = -2696659152220213768L;
    /**
     * Held by reference; onClone copies the reference, so a clone shares the same array instance
     * and passes the identity check below against a view bound by the original.
     */
    private JSONArray jsonDatas;
    @Override
    public DXWidgetNode build(Object o) {
        return new DXTPDSwipeWidgetNode();
    }
    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if(dxWidgetNode != null && (dxWidgetNode instanceof DXTPDSwipeWidgetNode)){
            super.onClone(dxWidgetNode, b);
            DXTPDSwipeWidgetNode ins = (DXTPDSwipeWidgetNode)dxWidgetNode;
            this.jsonDatas = ins.jsonDatas;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new TopStackView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        TopStackView topStack = (TopStackView) view;
        Object topStackTag = topStack.getTag();
        // The comparison is by identity: a different array with equal content still rebuilds,
        // while the same instance returns early and leaves the earlier items and listener in
        // place.
        if (topStackTag == jsonDatas) {
            return;
        } else {
            // The tag is set before the list is built, so the next render with this same array is
            // skipped.
            topStack.setTag(jsonDatas);
        }
        List<RenderData> renderList = new ArrayList<>();
        for (int i = 0; i < jsonDatas.size(); i++) {
            RenderData renderData = new RenderData();
            // fastjson turns element i into a ComponmentEntry; elements are converted in order, so
            // item positions follow the array.
            ComponmentEntry componmentEntry = jsonDatas.getObject(i, ComponmentEntry.class);
            renderData.componmentData = componmentEntry;
            renderList.add(renderData);
        }

        topStack.setData(renderList, 130);
        // Set again after setData on every rebuild; the callback gets the tapped RenderData, so it
        // reads that entry's own id and events.
        topStack.setOnClickListener(new TopStackView.OnItemClickListener() {
            @Override
            public void onItemClickListener(RenderData renderData) {
                Map<String, String> params;
                params = new HashMap<>();
                // The click is tracked before the jump. The jump reads element 0 of eventJsonData,
                // and is skipped when the entry has no event.
                params.put("content_id", renderData.componmentData.id);
                UTUtil.clickEventTrack("Page_designerHome", "homeBannerClick", params);
                if (renderData.componmentData.eventJsonData == null
                        || renderData.componmentData.eventJsonData.isEmpty()) {
                    return;
                }
                Jumper.getInstance().jumpToEvent(renderData.componmentData.eventJsonData.get(0));
            }
        });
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
        // Only this key is stored; every other list attribute goes to the base node.
        if (key == DXTPDSWIPE_JSONDATAS){
            this.jsonDatas = value;
        }else {
            super.onSetListAttribute(key, value);
        }

    }

}

/*
 * Shows product feature tags as clickable labels in a single-row FlowLabelLayout. The setter hooks
 * put attributes into tagNames, itemId, pageName and expands, and onClone copies all four. Each
 * render clears the layout and inflates one label per tag. Tapping a label navigates to a tag
 * product page with that tag name and the item id, then records a featureClick event under
 * pageName. Sizing is left to the base node's measure.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designerdxc.R;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.HashMap;
import java.util.Map;

public class DXTPTagsViewWidgetNode extends DXWidgetNode {
    /**
     * EXPANDS, PAGENAME and TAGNAMES share their values with the matching keys of
     * DXTPShopTagsViewWidgetNode, so one template attribute name feeds either node.
     */
    public static final long DXTPTAGSVIEW_EXPANDS = 4806244658632886778L;
    public static final long DXTPTAGSVIEW_ITEMID = 9423706986360290L;
    public static final long DXTPTAGSVIEW_PAGENAME = 5568424601530298150L;
    public static final long DXTPTAGSVIEW_TAGNAMES = 6746345475761932856L;
    public static final long DXTPTAGSVIEW_TPTAGSVIEW = 3876804845590533592L;
    private JSONObject expands;
    private String itemId;
    private String pageName;
    private JSONArray tagNames;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXTPTagsViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode != null && (dxWidgetNode instanceof DXTPTagsViewWidgetNode)) {
            super.onClone(dxWidgetNode, b);
            final DXTPTagsViewWidgetNode ins = (DXTPTagsViewWidgetNode) dxWidgetNode;
            this.expands = ins.expands;
            this.itemId = ins.itemId;
            this.pageName = ins.pageName;
            this.tagNames = ins.tagNames;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new FlowLabelLayout(context);
    }

    @Override
    protected void onRenderView(final Context context, View view) {
        super.onRenderView(context, view);
        FlowLabelLayout shopTagsView = (FlowLabelLayout) view;
        // Limited to one row, unlike the shop tag view, which lets rows wrap and grows its height
        // by counted rows.
        shopTagsView.setMaxRows(1);
        shopTagsView.setChildSpacing(DimensionUtil.dip2px(8));
        shopTagsView.setRowSpacing(DimensionUtil.dip2px(8));
        // Cleared on each render so labels from earlier data, and their click listeners, do not
        // stay.
        shopTagsView.removeAllViews();
        //删除所有布局
        if (tagNames != null && !tagNames.isEmpty()) {
            for (int i = 0; i < tagNames.size(); i++) {
                String textTagName = tagNames.getString(i);
                View itemTagView = createTextView(context, textTagName);
                shopTagsView.addView(itemTagView, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
                // Each listener captures its own tag name, so a tap reports the label that was
                // tapped and not the last one in the loop.
                final String tagName = textTagName;
                itemTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // itemId and pageName are read from the fields at tap time, not at render
                        // time, so a tap sends whatever values the node holds when it happens.
                        // Navigation runs before tracking.
                        NavUtils.nav(context, "talvario://m.talvario.com/tagProducts", "tagName", tagName, "itemId", itemId);
                        Map<String, String> params = new HashMap<>();
                        params.put("itemId", itemId);
                        params.put("feature_name", tagName);
                        UTUtil.clickEventTrack(pageName, "featureClick", params);
                    }
                });
            }
        }
    }


    public View createTextView(Context context, String textTagName) {
        // Inflates layout_item_tag with no parent, so the caller's WRAP_CONTENT params apply; the
        // shop tag view uses layout_shop_tag instead.
        View shopTagView = LayoutInflater.from(context).inflate(R.layout.layout_item_tag, null);
        TextView tvTag = shopTagView.findViewById(R.id.tv_tag);
        tvTag.setText(textTagName);
        return shopTagView;
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No custom sizing here: unlike the shop tag view, the height comes from the base node and
        // not from a counted row layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetListAttribute(long key, JSONArray value) {

        // Only tagNames is taken from list attributes; other keys go to the base node.
        if (key == DXTPTAGSVIEW_TAGNAMES) {
            this.tagNames = value;
        } else {
            super.onSetListAttribute(key, value);
        }
    }

    @Override
    protected void s1(long key, JSONObject value) {
        // Only the EXPANDS key is stored in expands; other keys go on to the base implementation.
        if (key == DXTPTAGSVIEW_EXPANDS) {
            this.expands = value;
        } else {
            super.s1(key, value);
        }

    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        // itemId and pageName are matched in turn; any other string key goes to the base node.
        if (key == DXTPTAGSVIEW_ITEMID) {
            this.itemId = value;
        } else if (key == DXTPTAGSVIEW_PAGENAME) {
            this.pageName = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    /**
     * Factory the engine can call; it returns an empty node that the setter hooks then fill.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXTPTagsViewWidgetNode();
        }
    }
}

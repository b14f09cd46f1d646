/*
 * Places a DesignerCustomeFollowView in the widget tree. Integer and string attributes arrive
 * through p1 and u1, keyed by the constants below, and are kept in fields. g1 copies those fields
 * from a node of the same class. n1 packs them into one JSON object and hands it to the view's
 * setFollowStatus. Keys not recognised here go to the superclass.
 */
package com.talvario.dxcext.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.widget.DesignerCustomeFollowView;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXDesignerFollowViewWidgetNode extends DXWidgetNode {

    /**
     * Attribute keys compared by value in p1 and u1.
     */
    public static final long DXDESIGNERFOLLOWVIEW_BLOCKSTATUS = 3809746814287973274L;
    public static final long DXDESIGNERFOLLOWVIEW_DESIGNERFOLLOWVIEW = 8076725882379268689L;
    public static final long DXDESIGNERFOLLOWVIEW_FOLLOWID = 2639685912753487688L;
    public static final long DXDESIGNERFOLLOWVIEW_ISFOLLOW = 3527540771597373527L;
    public static final long DXDESIGNERFOLLOWVIEW_SCENE = 19473721412211L;
    private int blockStatus;
    private String followId;
    private boolean followed;
    private String scene;

    public DXDesignerFollowViewWidgetNode() {
    }

    /**
     * Returns a new, empty node. The argument is not read.
     */
    @Override
    public DXWidgetNode a(Object o) {
        return new DXDesignerFollowViewWidgetNode();
    }

    @Override
    protected void f1(Context context, View widgetView, long bindingId) {
        super.f1(context, widgetView, bindingId);
    }


    @Override
    public void g1(DXWidgetNode oldWidgetNode, boolean forceCreate) {
        // With no previous node, nothing is copied and super.g1 is not called either.
        if (oldWidgetNode == null) {
            return;
        }
        // Values are copied only from a node of this class; any other node type leaves this node's
        // values unchanged.
        if (oldWidgetNode instanceof DXDesignerFollowViewWidgetNode) {
            super.g1(oldWidgetNode, forceCreate);
            DXDesignerFollowViewWidgetNode node = (DXDesignerFollowViewWidgetNode) oldWidgetNode;
            blockStatus= node.blockStatus;
            followId = node.followId;
            followed = node.followed;
            scene = node.scene;
        }

    }


    @Override
    protected View h1(Context context) {
        return new DesignerCustomeFollowView(context);
    }

    @Override
    protected void m1(int measuredWidth, int measuredHeight) {
        super.m1(measuredWidth, measuredHeight);
    }


    @Override
    protected void n1(Context context, View view) {
        super.n1(context, view);

        // The JSON keys follow the view's naming, so the followed field is sent as "isFollowed". A
        // view of another type receives nothing.
        if (view != null && view instanceof DesignerCustomeFollowView) {
            DesignerCustomeFollowView followView = (DesignerCustomeFollowView) view;
            JSONObject follow = new JSONObject();
            follow.put("followId", followId);
            follow.put("isFollowed", followed);
            follow.put("blockStatus", blockStatus);
            follow.put("scene", scene);
            followView.setFollowStatus(follow);
        }
    }



    @Override
    protected void p1(long field, int inputValue) {
        if (field == DXDESIGNERFOLLOWVIEW_BLOCKSTATUS) {
            this.blockStatus = inputValue;
        } else if (field == DXDESIGNERFOLLOWVIEW_ISFOLLOW) {
            // Any non-zero value counts as followed. For example, 2 gives true and only 0 gives
            // false.
            this.followed = inputValue == 0 ? false : true ;
        } else {
            super.p1(field, inputValue);
        }
    }

    @Override
    protected void u1(long field, String inputValue) {
        // String keys are stored as given, including null.
        if (field == DXDESIGNERFOLLOWVIEW_FOLLOWID) {
            this.followId = inputValue;
        } else if (field == DXDESIGNERFOLLOWVIEW_SCENE) {
            this.scene = inputValue;
        } else {
            super.u1(field, inputValue);
        }
    }


    /**
     * Factory that creates empty nodes of this class, the same as a().
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode a(Object o) {
            return new DXDesignerFollowViewWidgetNode();
        }
    }
}

/*
 * A DinamicX widget node for a designer follow button, rendered into a DesignerFollowView. The
 * engine sets followId and scene through onSetStringAttribute, and blockStatus and isFollow
 * through onSetIntAttribute. onClone copies these four values between nodes. onRenderView pushes
 * all four into the view in a single setFollowStatus call.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.View;

import com.talvario.designerdxc.widget.view.DesignerFollowView;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * @description DXDesignerFollowViewWidgetNode
 */
/**
 * # 设计师关注按钮
 */
 public class DXDesignerFollowViewWidgetNode extends DXWidgetNode {
   public static final long DXDESIGNERFOLLOWVIEW_BLOCKSTATUS = 3809746814287973274L;
   public static final long DXDESIGNERFOLLOWVIEW_DESIGNERFOLLOWVIEW = 8076725882379268689L;
   public static final long DXDESIGNERFOLLOWVIEW_FOLLOWID = 2639685912753487688L;
 //关注状态，适用于设计师关注按钮正常状态 
   public static final long DXDESIGNERFOLLOWVIEW_ISFOLLOW = 3527540771597373527L;
   public static final long DXDESIGNERFOLLOWVIEW_SCENE = 19473721412211L;

   @Override
public DXWidgetNode build( Object param){
    // Returns a new node with null strings, false and 0 until the engine sets attributes.
    return new DXDesignerFollowViewWidgetNode();
}
 // blockStatus
private int  blockStatus;
 // followId
private String  followId;
 // isFollow
private boolean  isFollow;
 // scene
private String  scene;
 @Override
public void onClone( DXWidgetNode oldWidgetNode, boolean isClone){
    // A null or differently typed source returns before super.onClone and leaves this node
    // unchanged.
    if (oldWidgetNode == null ||!(oldWidgetNode instanceof DXDesignerFollowViewWidgetNode)) {
         return;
    }
    super.onClone(oldWidgetNode, isClone);
    DXDesignerFollowViewWidgetNode darkTextView = (DXDesignerFollowViewWidgetNode) oldWidgetNode;
    this.blockStatus = darkTextView.blockStatus;
    this.followId = darkTextView.followId;
    this.isFollow = darkTextView.isFollow;
    this.scene = darkTextView.scene;
}
 @Override
protected View onCreateView( Context context){
    return  new DesignerFollowView(context);
}
 @Override
protected void onRenderView( Context context, View view){
    super.onRenderView(context, view);
    // The type check keeps a view of another class from being cast. super.onRenderView still runs
    // for any view.
    if (view != null && (view instanceof DesignerFollowView)) {
    (( DesignerFollowView) view).setFollowStatus(scene, followId, isFollow, blockStatus);
    }
}
 @Override
protected void onBindEvent( Context context, View view, long eventType){
    super.onBindEvent(context, view, eventType);
}
 @Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
}
 @Override
protected void onSetStringAttribute(long attrId,  String value){
     // Only the follow id and scene ids are stored here. Other string ids go to the parent.
     if(DXDesignerFollowViewWidgetNode.DXDESIGNERFOLLOWVIEW_FOLLOWID==attrId){
         this.followId = value;
     } else if(DXDesignerFollowViewWidgetNode.DXDESIGNERFOLLOWVIEW_SCENE==attrId){
         this.scene = value;
    }else {
            super.onSetStringAttribute(attrId, value);
    }
}
 @Override
protected void onSetIntAttribute(long attrId, int value){
     if(DXDesignerFollowViewWidgetNode.DXDESIGNERFOLLOWVIEW_BLOCKSTATUS==attrId){
         this.blockStatus = value;
     } else if(DXDesignerFollowViewWidgetNode.DXDESIGNERFOLLOWVIEW_ISFOLLOW==attrId){
         // The int is read as a boolean: 0 means false and any other value means true, so 1 and -1
         // both become true.
         this.isFollow = (value != 0);
    }else {
            super.onSetIntAttribute(attrId, value);
    }
}
      /**
       * Factory handed to the engine. Each build returns a new, unconfigured node.
       */
      public static class Builder implements IDXBuilderWidgetNode {
    @Override
    public DXWidgetNode build( Object tag){
        return   new DXDesignerFollowViewWidgetNode();
    }
}
}

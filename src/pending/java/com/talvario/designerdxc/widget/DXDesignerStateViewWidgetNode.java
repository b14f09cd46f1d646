/*
 * A DinamicX widget node that renders a two-image selection control into a DesignerStateView.
 * String attributes supply the normal and selected image urls and a state id, and an int attribute
 * supplies the selected flag. onClone copies all four values. onRenderView hands them to the view
 * in order: images first, then the selection, then the state id.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.View;

import com.talvario.designerdxc.widget.view.DesignerStateView;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * # 状态选择
 */
 public class DXDesignerStateViewWidgetNode extends DXWidgetNode {
  //状态选择
   public static final long DXDESIGNERSTATEVIEW_DESIGNERSTATEVIEW = -9119024364921581858L;
   public static final long DXDESIGNERSTATEVIEW_NORMALURL = 9082300481568704709L;
 //select
   public static final long DXDESIGNERSTATEVIEW_SELECT = 10148211947736070L;
   public static final long DXDESIGNERSTATEVIEW_SELECTURL = 2215819117680831676L;
   public static final long DXDESIGNERSTATEVIEW_STATEID = 5326032817228253013L;

   @Override
public DXWidgetNode build( Object param){
    // Returns a new node with null urls and state id and select false until attributes arrive.
    return new DXDesignerStateViewWidgetNode();
}
 // normalUrl
private String  normalUrl;
 // select
private boolean  select;
 // selectUrl
private String  selectUrl;
 // stateId
private String  stateId;
 @Override
public void onClone( DXWidgetNode oldWidgetNode, boolean isClone){
    // A null or differently typed source returns before super.onClone, so nothing is copied.
    if (oldWidgetNode == null ||!(oldWidgetNode instanceof DXDesignerStateViewWidgetNode)) {
         return;
    }
    super.onClone(oldWidgetNode, isClone);
    DXDesignerStateViewWidgetNode darkTextView = (DXDesignerStateViewWidgetNode) oldWidgetNode;
    this.normalUrl = darkTextView.normalUrl;
    this.select = darkTextView.select;
    this.selectUrl = darkTextView.selectUrl;
    this.stateId = darkTextView.stateId;
}
 @Override
protected View onCreateView( Context context){
    return  new DesignerStateView(context);
}
 @Override
protected void onRenderView( Context context, View view){
    // super.onRenderView is not called here, so the parent's render step is skipped, and only
    // these setters touch the view.
    if (view != null && (view instanceof DesignerStateView)) {
     DesignerStateView designerStateView =(( DesignerStateView) view);
     designerStateView.setImgs(normalUrl,selectUrl);
     designerStateView.setSelect(select);
     designerStateView.setStateId(stateId);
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
     // Only the two url ids and the state id are stored here. Other string ids go to the parent.
     if(DXDesignerStateViewWidgetNode.DXDESIGNERSTATEVIEW_NORMALURL==attrId){
         this.normalUrl = value;
     } else if(DXDesignerStateViewWidgetNode.DXDESIGNERSTATEVIEW_SELECTURL==attrId){
         this.selectUrl = value;
     } else if(DXDesignerStateViewWidgetNode.DXDESIGNERSTATEVIEW_STATEID==attrId){
         this.stateId = value;
    }else {
            super.onSetStringAttribute(attrId, value);
    }
}
 @Override
protected void onSetIntAttribute(long attrId, int value){
     if(DXDesignerStateViewWidgetNode.DXDESIGNERSTATEVIEW_SELECT==attrId){
         // Any nonzero int marks the control selected, and 0 leaves it unselected.
         this.select = (value != 0);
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
        return   new DXDesignerStateViewWidgetNode();
    }
}
}

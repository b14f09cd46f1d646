/*
 * A DinamicX frame-layout widget node that stores shadow attributes and gives its native view an
 * elevated outline with clipping. The framework makes empty nodes through build or the nested
 * Builder. It fills the shadow fields by numeric attribute id through onSetDoubleAttribute and
 * onSetIntAttribute, and copies them to clones in onClone. The view comes from onCreateView, and
 * onRenderView then sets its elevation, clipping and outline provider. Ids this class does not own
 * are passed to the base class, so the standard frame-layout attributes keep working.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvario.designerdxc.widget.view.TalvarioDXNativeFrameLayout;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.dinamicx.widget.DXFrameLayoutWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * @description DXDesignerFrameLayoutWidgetNode
 */
/**
 * # 自定义
 */
 public class DXDesignerFrameLayoutWidgetNode extends DXFrameLayoutWidgetNode {
  //自定义
   public static final long DXDESIGNERFRAMELAYOUT_DESIGNERFRAMELAYOUT = 7423796366250408877L;
 //自定义
   public static final long DXDESIGNERFRAMELAYOUT_SHADOWCOLOR = -7272671779511765872L;
 //自定义
   public static final long DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX = 1186471842813171794L;
 //自定义
   public static final long DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY = 1186471842813179987L;
 //自定义
   public static final long DXDESIGNERFRAMELAYOUT_SHADOWOPACITY = 1187712257266486892L;
 //自定义
   public static final long DXDESIGNERFRAMELAYOUT_SHADOWRADIUS = -946376925464026374L;

   /**
    * Returns a fresh node with default fields; its state is filled later by the attribute setters
    * or onClone.
    */
   @Override
public DXWidgetNode build( Object param){
    return new DXDesignerFrameLayoutWidgetNode();
}
 // shadowColor
private int  shadowColor;
 // shadowOffsetX
private double  shadowOffsetX = 0.0;
 // shadowOffsetY
private double  shadowOffsetY = 0.0;
 // shadowOpacity
private double  shadowOpacity = 0.0;
 // shadowRadius
private double  shadowRadius = 0.0;
 @Override
public void onClone( DXWidgetNode oldWidgetNode, boolean isClone){
    // A null or foreign source makes the method return before super runs, so not even the base
    // attributes are copied.
    if (oldWidgetNode == null ||!(oldWidgetNode instanceof DXDesignerFrameLayoutWidgetNode)) {
         return;
    }
    // The base attributes are copied first, then the five shadow fields are copied from the same
    // source node.
    super.onClone(oldWidgetNode, isClone);
    DXDesignerFrameLayoutWidgetNode darkTextView = (DXDesignerFrameLayoutWidgetNode) oldWidgetNode;
    this.shadowColor = darkTextView.shadowColor;
    this.shadowOffsetX = darkTextView.shadowOffsetX;
    this.shadowOffsetY = darkTextView.shadowOffsetY;
    this.shadowOpacity = darkTextView.shadowOpacity;
    this.shadowRadius = darkTextView.shadowRadius;
}
 @Override
protected View onCreateView( Context context){
    return  new TalvarioDXNativeFrameLayout(context);
}
 /**
  * Each render sets a fixed elevation and clipping, and wraps the current outline provider
  * unless it is the wrapper of an earlier render.
  */
 @Override
protected void onRenderView( Context context, View view){
    super.onRenderView(context, view);
    // 12dp is converted to pixels, and the outline then clips the children to its shape.
    view.setElevation(DimensionUtil.dip2px(12f));
    view.setClipToOutline(true);
        // This is captured before being replaced so the new provider can delegate to it. On later
        // renders it is the provider installed by the previous render, which the view keeps.
        ViewOutlineProvider originOutlineProvider = view.getOutlineProvider();
        ViewOutlineProvider shadowOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (null != originOutlineProvider) {
                    // Delegating keeps the shape the view already had, such as a background-based
                    // outline.
                    originOutlineProvider.getOutline(view, outline);
                } else {
                    // With no earlier provider, the outline is a rounded rectangle over the view's
                    // full current width and height.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DXDesignerFrameLayoutWidgetNode.this.A());
                }
                // Set on both branches, so the outline, and with it the elevation shadow, is
                // always drawn at 30% alpha.
                outline.setAlpha(0.3f);
            }
        };
        // Every render creates an instance of the same anonymous class, so equal classes mean the
        // current provider is a wrapper from an earlier render. Without this check, each render
        // would nest one more delegating layer.
        if (null == originOutlineProvider || originOutlineProvider.getClass() != shadowOutlineProvider.getClass()) {
            view.setOutlineProvider(shadowOutlineProvider);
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
protected void onLayout(boolean changed, int l, int t, int r, int b){
    super.onLayout(changed, l, t, r, b);
}
 @Override
protected void onSetDoubleAttribute(long attrId, double value){
     // Each id is matched against the constants above; an unknown id goes to super so base double
     // attributes still apply.
     if(DXDesignerFrameLayoutWidgetNode.DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX==attrId){
         this.shadowOffsetX = value;
     } else if(DXDesignerFrameLayoutWidgetNode.DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY==attrId){
         this.shadowOffsetY = value;
     } else if(DXDesignerFrameLayoutWidgetNode.DXDESIGNERFRAMELAYOUT_SHADOWOPACITY==attrId){
         this.shadowOpacity = value;
     } else if(DXDesignerFrameLayoutWidgetNode.DXDESIGNERFRAMELAYOUT_SHADOWRADIUS==attrId){
         this.shadowRadius = value;
    }else {
            super.onSetDoubleAttribute(attrId, value);
    }
}
 @Override
public void onSetIntAttribute(long attrId, int value){
     // Only shadowColor is an int attribute here; every other id is handled by the base class.
     if(DXDesignerFrameLayoutWidgetNode.DXDESIGNERFRAMELAYOUT_SHADOWCOLOR==attrId){
         this.shadowColor = value;
    }else {
            super.onSetIntAttribute(attrId, value);
    }
}
 /**
  * The 0.0 defaults match the field initializers.
  */
 @Override
public double getDefaultValueForDoubleAttr(long key){
    //自定义
     if(key == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETX)
           return 0.0;
     //自定义
     if(key == DXDESIGNERFRAMELAYOUT_SHADOWOFFSETY)
           return 0.0;
     //自定义
     if(key == DXDESIGNERFRAMELAYOUT_SHADOWOPACITY)
           return 0.0;
     //自定义
     if(key == DXDESIGNERFRAMELAYOUT_SHADOWRADIUS)
           return 0.0;
    // Keys other than the four shadow ids fall back to the base class defaults.
    return super.getDefaultValueForDoubleAttr(key);
}
      /**
       * A separate factory for the framework that yields the same empty node as build.
       */
      public static class Builder implements IDXBuilderWidgetNode {
    @Override
    public DXWidgetNode build( Object tag){
        return   new DXDesignerFrameLayoutWidgetNode();
    }
}
}

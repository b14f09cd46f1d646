/*
 * A DinamicX widget node that renders a page indicator into a DesignerSliderLayoutIndicator and
 * keeps it in step with page-change events. Five int attributes arrive through onSetIntAttribute
 * and are copied on clone: text color, page count, the two text sizes and the page index.
 * onRenderView applies them from the node returned by B().F(). onEvent writes each new page
 * straight to the native view and records it in pageindex.
 */
package com.talvario.designerdxc.widget;

import android.content.Context;
import android.view.View;

import com.talvario.designerdxc.widget.view.DesignerSliderLayoutIndicator;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXPageChangeEvent;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * @description DXDesignerSlideLayoutIndicatorWidgetNode
 */
/**
 * # 自定义
 */
 public class DXDesignerSlideLayoutIndicatorWidgetNode extends DXWidgetNode {
  //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_DESIGNERSLIDELAYOUTINDICATOR = 3255331614398433369L;
 //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_INDICATORTEXTCOLOR = 8644591117288062067L;
 //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNT = 7816476278377541039L;
 //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNTTEXTSIZE = 6146267477707500023L;
 //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEX = 7816561311090374078L;
 //自定义
   public static final long DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEXTEXTSIZE = -2273741787456861210L;

   @Override
public DXWidgetNode build( Object param){
    // Returns a new node whose five ints are all 0 until the engine sets them.
    return new DXDesignerSlideLayoutIndicatorWidgetNode();
}
 // indicatorTextColor
private int  indicatorTextColor;
 // pageCount
private int  pageCount;
 // pageCountTextSize
private int  pageCountTextSize;
 // pageIndexTextSize
private int  pageIndexTextSize;
 // pageindex
private int  pageindex;
 @Override
public void onClone( DXWidgetNode oldWidgetNode, boolean isClone){
    // A null or differently typed source returns before super.onClone, so nothing is copied.
    if (oldWidgetNode == null ||!(oldWidgetNode instanceof DXDesignerSlideLayoutIndicatorWidgetNode)) {
         return;
    }
    super.onClone(oldWidgetNode, isClone);
    DXDesignerSlideLayoutIndicatorWidgetNode darkTextView = (DXDesignerSlideLayoutIndicatorWidgetNode) oldWidgetNode;
    this.indicatorTextColor = darkTextView.indicatorTextColor;
    this.pageCount = darkTextView.pageCount;
    this.pageCountTextSize = darkTextView.pageCountTextSize;
    this.pageIndexTextSize = darkTextView.pageIndexTextSize;
    this.pageindex = darkTextView.pageindex;
}
 @Override
protected View onCreateView( Context context){
    return  new DesignerSliderLayoutIndicator(context);
}
 @Override
protected void onRenderView( Context context, View view){
     // Values are read from the node returned by B().F(), cast to this type, not from this
     // instance's fields. If that node has another type, the cast throws.
     DXDesignerSlideLayoutIndicatorWidgetNode  mWidgetNode = (DXDesignerSlideLayoutIndicatorWidgetNode)  B().F();
     // The view is cast without a check, so onCreateView must keep returning a
     // DesignerSliderLayoutIndicator.
     DesignerSliderLayoutIndicator textView =  (DesignerSliderLayoutIndicator) view;
     textView.setPageCountTextSize(mWidgetNode.pageCountTextSize);
     textView.setPageIndexTextSize(mWidgetNode.pageIndexTextSize);
     textView.setTextColor(mWidgetNode.indicatorTextColor);
     textView.setPageCount(mWidgetNode.pageCount);
     textView.setPageIndex(mWidgetNode.pageindex);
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
protected void onSetIntAttribute(long attrId, int value){
     // Only these five ids are stored here. Any other int id falls through to the parent.
     if(DXDesignerSlideLayoutIndicatorWidgetNode.DXDESIGNERSLIDELAYOUTINDICATOR_INDICATORTEXTCOLOR==attrId){
         this.indicatorTextColor = value;
     } else if(DXDesignerSlideLayoutIndicatorWidgetNode.DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNT==attrId){
         this.pageCount = value;
     } else if(DXDesignerSlideLayoutIndicatorWidgetNode.DXDESIGNERSLIDELAYOUTINDICATOR_PAGECOUNTTEXTSIZE==attrId){
         this.pageCountTextSize = value;
     } else if(DXDesignerSlideLayoutIndicatorWidgetNode.DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEXTEXTSIZE==attrId){
         this.pageIndexTextSize = value;
     } else if(DXDesignerSlideLayoutIndicatorWidgetNode.DXDESIGNERSLIDELAYOUTINDICATOR_PAGEINDEX==attrId){
         this.pageindex = value;
    }else {
            super.onSetIntAttribute(attrId, value);
    }
}
 @Override
protected boolean onEvent(DXEvent event){
    // Events the parent consumes never reach the page handling below.
    if (super.onEvent(event)) {
         return true;
    }
     // page change event
     if( event.getEventId() ==  -8975195222378757716L){
         // With no pages, the event is still consumed, but neither the view nor pageindex changes.
         if(pageCount <= 0){
             return true;
        }
             // The event id check above is what makes this cast to DXPageChangeEvent hold.
             DXPageChangeEvent pageChangeEvent =  (DXPageChangeEvent) event;
             // The native view comes from B().getNativeView() and may be null. In that case only
             // pageindex is updated.
             DesignerSliderLayoutIndicator textView =  (DesignerSliderLayoutIndicator)  B().getNativeView();
             if(textView != null){
                 textView.setPageIndex(pageChangeEvent.pageIndex);
            }
            // Storing the index keeps it on the node, so a clone made from this node carries the
            // current page.
            pageindex = pageChangeEvent.pageIndex;
            return  true;
    }
    // Events with any other id are left unconsumed for other handlers.
    return   false;
}
      /**
       * Factory handed to the engine. Each build returns a new, unconfigured node.
       */
      public static class Builder implements IDXBuilderWidgetNode {
    @Override
    public DXWidgetNode build( Object tag){
        return   new DXDesignerSlideLayoutIndicatorWidgetNode();
    }
}
}

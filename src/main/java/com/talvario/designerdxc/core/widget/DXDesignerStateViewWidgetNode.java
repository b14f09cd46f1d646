/*
 * Defines a widget node that stores two image URLs, a selected flag and a state id, and applies
 * them to a DesignerStateView. Values arrive through the int and String property setters (p1, u1),
 * matched against the DXDESIGNERSTATEVIEW_ ids. g1 copies them from another node of the same
 * class. n1 pushes them onto the view that h1 creates.
 */
package com.talvario.designerdxc.core.widget;

import android.content.Context;
import android.view.View;

import com.talvario.designerdxc.core.view.DesignerStateView;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXDesignerStateViewWidgetNode extends DXWidgetNode {

   /**
    * Each call ignores its argument and returns a new node whose fields are unset: null URLs and
    * id, and select false.
    */
   public static class Builder implements IDXBuilderWidgetNode {
      @Override
      public DXWidgetNode a(Object object) {
         return new DXDesignerStateViewWidgetNode();
      }
   }

   /**
    * Ids are matched by exact equality. SELECT is read only through the int setter p1, while
    * NORMALURL, SELECTURL and STATEID are read only through the String setter u1.
    */
   public static final long DXDESIGNERSTATEVIEW_DESIGNERSTATEVIEW = -9119024364921581858L;
   public static final long DXDESIGNERSTATEVIEW_NORMALURL = 9082300481568704709L;
   public static final long DXDESIGNERSTATEVIEW_SELECT = 10148211947736070L;
   public static final long DXDESIGNERSTATEVIEW_SELECTURL = 2215819117680831676L;
   public static final long DXDESIGNERSTATEVIEW_STATEID = 5326032817228253013L;

   private String normalUrl;
   private boolean select;
   private String selectUrl;
   private String stateId;

   @Override
   public DXWidgetNode a(Object object) {
      return new DXDesignerStateViewWidgetNode();
   }

   @Override
   protected void f1(Context context, View widget, long propertyName) {
      super.f1(context, widget, propertyName);
   }

   /**
    * Copies the four fields only when node is this same class. For null or any other node type
    * nothing is copied, not even the superclass state, because super.g1 sits inside the type
    * check.
    */
   @Override
   public void g1(DXWidgetNode node, boolean deepClone) {
      if (node != null) {
         if (node instanceof DXDesignerStateViewWidgetNode) {
            super.g1(node, deepClone);
            DXDesignerStateViewWidgetNode nodeWidget = (DXDesignerStateViewWidgetNode) node;
            this.normalUrl = nodeWidget.normalUrl;
            this.select = nodeWidget.select;
            this.selectUrl = nodeWidget.selectUrl;
            this.stateId = nodeWidget.stateId;
         }
      }
   }

   @Override
   protected View h1(Context context) {
      return new DesignerStateView(context);
   }

   @Override
   protected void m1(int widthMeasureSpec, int heightMeasureSpec) {
      super.m1(widthMeasureSpec, heightMeasureSpec);
   }

   /**
    * A null widget or a view of any other class is left untouched. Otherwise both URLs are passed
    * together, then the flag and the id.
    */
   @Override
   protected void n1(Context context, View widget) {
      if (widget != null) {
         if (widget instanceof DesignerStateView) {
            DesignerStateView view = (DesignerStateView) widget;
            view.setImgs(this.normalUrl, this.selectUrl);
            view.setSelect(this.select);
            view.setStateId(this.stateId);
         }
      }
   }

   /**
    * Any non-zero value counts as selected: 1 or -1 give true and 0 gives false. Other ids fall
    * through to the superclass.
    */
   @Override
   protected void p1(long propertyName, int value) {
      if (propertyName == DXDESIGNERSTATEVIEW_SELECT) {
         this.select = value != 0;
      } else {
         super.p1(propertyName, value);
      }
   }

   /**
    * Only these three string ids are stored on this node; every other id goes to the superclass
    * unchanged.
    */
   @Override
   protected void u1(long propertyName, String value) {
      if (propertyName == DXDESIGNERSTATEVIEW_NORMALURL) {
         this.normalUrl = value;
      } else if (propertyName == DXDESIGNERSTATEVIEW_SELECTURL) {
         this.selectUrl = value;
      } else if (propertyName == DXDESIGNERSTATEVIEW_STATEID) {
         this.stateId = value;
      } else {
         super.u1(propertyName, value);
      }

   }
}

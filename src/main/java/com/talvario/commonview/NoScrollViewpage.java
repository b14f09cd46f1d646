/*
 * A pager that can stop handling touches: while noScroll is true it neither intercepts nor
 * consumes touch events, so users cannot swipe between pages.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

public class NoScrollViewpage extends MultiTouchViewPager {
    private boolean noScroll = false;


  public NoScrollViewpage(Context context) {
    super(context);

  }

  public NoScrollViewpage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

  }


    /*先走这个方法*/

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Not intercepting leaves touches to child views.
    if (this.noScroll) return false;
    else return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (this.noScroll) {
        return false;
    }
    else {
      return super.onTouchEvent(ev);
    }
  }

  public void setScroll(boolean scroll) {
    // Passing true is stored in noScroll and turns swiping off; false turns it back on.
    noScroll = scroll;
  }
}

/*
 * Keeps an ordered list of child views, draws them in list order with each child translated to the
 * top-left of its bounds, and routes touches to children. Adding and removing children links them
 * to this group, attaches or detaches them from the root view and requests layout, while attach,
 * detach and visibility notifications are passed on to every child. Touch dispatch captures the
 * child that consumes an ACTION_DOWN and sends it the rest of the gesture without further hit
 * tests. A static helper derives a child's measure spec from the parent's spec, the group's
 * paddings and the child's layout parameter.
 */
package com.taobao.gpuviewx.view;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.gpuviewx.Utils;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.operate.IObserver;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class GPUViewGroup extends GPUView {

  /**
   * Width and height are a pixel size of zero or more, or MATCH_PARENT or WRAP_CONTENT, as read by
   * getChildMeasureSpec.
   */
  public static class LayoutParameter {

    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    public int width;
    public int height;

    public LayoutParameter(int width, int height) {
      this.width = width;
      this.height = height;
    }

  }

  /**
   * Lets the anonymous Runnables and observers below pass this group, since this inside them
   * refers to the inner object.
   */
  private final GPUViewGroup thiz = this;
  /**
   * List order is drawing order, so the last child is drawn on top; ACTION_DOWN hit testing walks
   * the same list from the first child.
   */
  private final LinkedList<GPUView> mComponents = new LinkedList<>();
  /**
   * Child that consumed the last ACTION_DOWN; it receives every later event of the gesture until
   * UP or CANCEL.
   */
  protected GPUView mMotionTarget;

  public GPUViewGroup(boolean isEnableTextureDrawingCache) {
    super(isEnableTextureDrawingCache);
  }

  /**
   * Implicitly calls the no-argument super constructor, so this group draws without a texture
   * cache.
   */
  public GPUViewGroup() {

  }

  public int getChildCount() {
    return mComponents.size();
  }

  /**
   * LinkedList.get throws IndexOutOfBoundsException for an index outside the list.
   */
  public GPUView getChildAtIndex(int point) {
    return mComponents.get(point);
  }

  /**
   * Moving the child to the end makes it draw last, on top of its siblings.
   */
  public void bringToFront(final GPUView view) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        mComponents.remove(view);
        mComponents.addLast(view);
      }
    });
    this.invalidate();
  }

  public void addView(final GPUView view, LayoutParameter parameter, final int point) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        // addToParent returns false when the view already belongs to a group, and that result
        // gates the rest of this block through Utils.checkExpression.
        if (Utils.checkExpression(view.addToParent(thiz), "The specified View already has a parent View.")) {
          view.layoutParameter = parameter;
          // An index outside the list appends; the two-argument overload passes -1 for this.
          if (point < 0 || point >= mComponents.size()) {
            mComponents.addLast(view);
          } else {
            mComponents.add(point, view);
          }
          // A child added to an already attached group is attached to the same root at once.
          if (mRootView != null) {
            view.attachToRootView(mRootView);
          }
          requestLayout();
        }
      }
    });
    this.invalidate();
  }

  public void addView(final GPUView view, LayoutParameter parameter) {
    addView(view, parameter, -1);
  }

  /**
   * The child is detached from the root before its parent link is cleared.
   */
  public void removeView(final GPUView view) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        mComponents.remove(view);
        if (mRootView != null) {
          view.detachFromRootView();
        }
        view.removeFromParent(thiz);
        requestLayout();
      }
    });
    this.invalidate();
  }

  /**
   * Children are detached inside the loop but the list is cleared only afterwards, because
   * foreachComponent iterates the live list and removing during it would throw
   * ConcurrentModificationException.
   */
  public void removeAllViews() {
    safeTouchView(new Runnable() {
      @Override public void run() {
        foreachComponent(new IObserver<GPUView>() {
          @Override public void observe(GPUView view) {
            if (mRootView != null) {
              view.detachFromRootView();
            }
            view.removeFromParent(thiz);
          }
        });
        mComponents.clear();
        requestLayout();
      }
    });
  }

  /**
   * Removes children from the end one at a time; unlike removeAllViews it invalidates but does not
   * request layout.
   */
  public void clearView() {
    safeTouchView(new Runnable() {
      @Override public void run() {
        while (!mComponents.isEmpty()) {
          GPUView view = mComponents.removeLast();
          view.removeFromParent(thiz);
          if (mRootView != null) {
            view.detachFromRootView();
          }
        }
      }
    });
    this.invalidate();
  }

  /**
   * Ignores requestRender and draws all visible children every time the group renders.
   */
  @Override protected void onRender(final GLCanvas canvas, boolean requestRender) {
    renderChild(canvas);
  }

  protected void renderChild(final GLCanvas canvas) {
      foreachComponent(new IObserver<GPUView>() {
        @Override public void observe(GPUView viewx) {
          if (viewx.getVisibility() == VISIBLE) {
            renderOneChild(viewx, canvas);
          }
        }
      });
  }

  protected void renderOneChild(GPUView viewx, GLCanvas canvas) {
    final int offsetX = viewx.v_bounds.left;
    final int offsetY = viewx.v_bounds.top;
    // The transform is pushed and popped around each child so one child's offset does not carry
    // over to the next.
    canvas.pushTransform();
    // Child content is drawn relative to its own top-left corner
    canvas.translate(offsetX, offsetY);
    viewx.render(canvas);
    canvas.popTransform();
  }

  @Override protected boolean dispatchTouchEvent(MotionEvent ev) {
    final int x = (int) ev.getX();
    final int y = (int) ev.getY();

    int action = ev.getAction();

    // While a child is captured, a new ACTION_DOWN first sends it a CANCEL and then falls through
    // to a fresh hit test; any other event goes to it without a bounds check and is always
    // reported as consumed.
    if (mMotionTarget != null) {
      if (action == MotionEvent.ACTION_DOWN) {
        // A copy is cancelled so the incoming event keeps its action for the hit test below; the
        // copy is recycled right after.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        dispatchTouchEvent(cancel, x, y, mMotionTarget, false);
        cancel.recycle();
        mMotionTarget = null;
      } else {
        dispatchTouchEvent(ev, x, y, mMotionTarget, false);
        if (action == MotionEvent.ACTION_CANCEL
          || action == MotionEvent.ACTION_UP) {
          mMotionTarget = null;
        }
        return true;
      }
    }

    // The first visible child in list order whose bounds hold the point and that consumes the
    // event becomes the motion target.
    if (action == MotionEvent.ACTION_DOWN) {
      Iterator<GPUView> iter = mComponents.iterator();
      while (iter.hasNext()) {
        GPUView view = iter.next();
        if (view.getVisibility() != VISIBLE) {
          continue;
        }

        if (dispatchTouchEvent(ev, x, y, view, true)) {
          mMotionTarget = view;
          return true;
        }
      }
    }

    // When no child took the event, the group handles it itself through GPUView.onTouch.
    return super.dispatchTouchEvent(ev);
  }

  @Override protected void onVisibilityChanged(final int visibility) {
    foreachComponent(new IObserver<GPUView>() {
      @Override public void observe(GPUView view) {
        view.onVisibilityChanged(visibility);
      }
    });
  }

  @Override protected void onAttachToRootView(final GLRootView rootView) {
    foreachComponent(new IObserver<GPUView>() {
      @Override public void observe(GPUView view) {
        view.attachToRootView(rootView);
      }
    });
  }

  @Override protected void onDetachFromRootView(final GLRootView rootView) {
    foreachComponent(new IObserver<GPUView>() {
      @Override public void observe(GPUView view) {
        view.detachFromRootView();
      }
    });
  }

  /**
   * Iterates the live list, so an observer must not add or remove children.
   */
  protected final void foreachComponent(IObserver<GPUView> observer) {
    for (GPUView component : mComponents) {
      observer.observe(component);
    }
  }

  /**
   * Shifts the event into the child's local coordinates and shifts it back on both paths, so the
   * caller's event keeps its original location; e.g. bounds left 30, top 40 turn (35,50) into
   * (5,10).
   */
  private boolean dispatchTouchEvent(MotionEvent ev, int x, int y, GPUView view, boolean needCheckBounds) {
    final int offsetX = view.v_bounds.left;
    final int offsetY = view.v_bounds.top;
    if (!needCheckBounds || checkBounds(view, x, y)) {
      ev.offsetLocation(-offsetX, -offsetY);
      if (view.dispatchTouchEvent(ev)) {
        ev.offsetLocation(offsetX, offsetY);
        return true;
      }
      ev.offsetLocation(offsetX, offsetY);
    }
    return false;
  }

  /**
   * Receives coordinates in this group's space, matching v_bounds; subclasses may override the hit
   * test.
   */
  protected boolean checkBounds(GPUView component, int x, int y) {
    return component.v_bounds.contains(x, y);
  }

  /**
   * Both paddings of each axis are subtracted from the space offered to the child.
   */
  protected void measureChild(GPUView child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
    final LayoutParameter lp = child.layoutParameter;
    final int childWidthMeasureSpec = getChildMeasureSpec(
      parentWidthMeasureSpec,
      v_paddings.left + v_paddings.right,
      lp.width);
    final int childHeightMeasureSpec = getChildMeasureSpec(
      parentHeightMeasureSpec,
      v_paddings.top + v_paddings.bottom,
      lp.height);

    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
  }

  /**
   * Example: EXACTLY 400 with padding 20 leaves 380, giving EXACTLY 380 for MATCH_PARENT, AT_MOST
   * 380 for WRAP_CONTENT and EXACTLY 100 for a child dimension of 100.
   */
  public static int getChildMeasureSpec(int spec, int padding, int childDimension) {
    int specMode = View.MeasureSpec.getMode(spec);
    int specSize = View.MeasureSpec.getSize(spec);

    // Clamped so padding larger than the spec size yields 0 rather than a negative size.
    int size = Math.max(0, specSize - padding);

    int resultSize = 0;
    int resultMode = 0;

    switch (specMode) {
      // Parent has imposed an exact size on us
      case View.MeasureSpec.EXACTLY:
        if (childDimension >= 0) {
          resultSize = childDimension;
          resultMode = View.MeasureSpec.EXACTLY;
        } else if (childDimension == LayoutParameter.MATCH_PARENT) {
          // Child wants to be our size. So be it.
          resultSize = size;
          resultMode = View.MeasureSpec.EXACTLY;
        } else if (childDimension == LayoutParameter.WRAP_CONTENT) {
          // Child wants to determine its own size. It can't be
          // bigger than us.
          resultSize = size;
          resultMode = View.MeasureSpec.AT_MOST;
        } else {
          // Option ignored
        }

        break;

      // Parent has imposed a maximum size on us
      case View.MeasureSpec.AT_MOST:
        if (childDimension >= 0) {
          // Child wants a specific size... so be it
          resultSize = childDimension;
          resultMode = View.MeasureSpec.EXACTLY;
        } else if (childDimension == LayoutParameter.MATCH_PARENT) {
          // Child wants to be our size, but our size is not fixed.
          // Constrain child to not be bigger than us.
          resultSize = size;
          resultMode = View.MeasureSpec.AT_MOST;
        } else if (childDimension == LayoutParameter.WRAP_CONTENT) {
          // Child wants to determine its own size. It can't be
          // bigger than us.
          resultSize = size;
          resultMode = View.MeasureSpec.AT_MOST;
        } else {
          // Option ignored
        }

        break;

      // Parent asked to see how big we want to be
      case View.MeasureSpec.UNSPECIFIED:
        // Under UNSPECIFIED a fixed pixel size is kept; otherwise the child gets size 0 and no limit.
        if (childDimension >= 0) {
          resultSize = childDimension;
          resultMode = View.MeasureSpec.EXACTLY;
        } else {
          resultSize = 0;
          resultMode = View.MeasureSpec.UNSPECIFIED;
        }
        break;
    }

    // Any other negative child dimension leaves size 0 and mode 0, which is
    // MeasureSpec.UNSPECIFIED.
    return View.MeasureSpec.makeMeasureSpec(resultSize, resultMode);
  }

}

/*
 * Models a node in a GL-drawn view tree after Android views: it keeps its bounds, paddings,
 * measured size and a bitmask of flags (invisible, layout requested, clickable, dirty), and sends
 * redraw and layout requests up through its parent group to the root view. Measuring fills the
 * measured size from measure specs. Layout then sets the bounds and, when the size changes, marks
 * the view dirty and, if texture caching is on, replaces its cache texture. Rendering clears the
 * dirty flag and either draws background and content straight to the canvas or, with a cache,
 * redraws into the texture only when dirty and then draws that texture. Most state changes go
 * through safeTouchView, which hands them to the root view once attached and otherwise runs them
 * at once.
 */
package com.taobao.gpuviewx.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.Color;
import com.taobao.gpuviewx.base.gl.GLAttachable;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.program.GLProgram;
import com.taobao.gpuviewx.base.gl.program.IGLProgramDescriptor;
import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class GPUView implements Serializable {

  private static final String TAG = "GPUView";

  /**
   * 用于标记View的各种状态
   */

  /**
   * 不可见
   */
  public static final int FLAG_INVISIBLE = 1;

  /**
   * layout请求
   */
  public static final int FLAG_LAYOUT_REQUESTED = 1 << 1;

  /**
   * 是否可点击
   */
  public static final int FLAG_CLICKABLE = 1 << 2;

  /**
   * 视图重绘标记
   */
  public static final int FLAG_DIRTY = 1 << 3;

  /**
   * Returned by getVisibility when the invisible bit is clear; setVisibility treats any value
   * other than VISIBLE as invisible.
   */
  public static final int VISIBLE = 0;

  public static final int INVISIBLE = FLAG_INVISIBLE;

  /**
   * Position relative to the parent, written by layout; the parent uses left and top as this
   * view's drawing and touch offset.
   */
  protected final Rect v_bounds = new Rect();
  /**
   * Only stored here; a group subtracts its own paddings when building its children's measure
   * specs.
   */
  protected final Rect v_paddings = new Rect();
  /**
   * Set by GPUViewGroup.addView and read by measureChild, which needs it to be non-null.
   */
  public GPUViewGroup.LayoutParameter layoutParameter;

  /**
   * Parent size recorded by layout and passed to Animation.initialize.
   */
  protected int v_pwidth, v_pheight;
  protected int v_viewFlags = 0;
  protected int v_scrollX = 0, v_scrollY = 0;
  /**
   * Null until attachToRootView; invalidate, attachToGL and the post methods do nothing while it
   * is null.
   */
  protected GLRootView mRootView;
  protected Animation mAnimation;
  private OnTouchListener mOnTouchListener;
  private OnClickListener mOnClickListener;
  /**
   * The key-less setTag and getTag use the fixed key "def_tag", so a tag stored under that key by
   * the keyed overload is shared with them.
   */
  private final HashMap<String, Object> mTags = new HashMap<>();
  private Color mBackgroundColor;
  /**
   * Fixed at construction; when true, onViewSizeChanged allocates a texture of the new size for
   * mDrawingCacheTexture.
   */
  private final boolean mIsEnableTextureDrawingCache;
  private GLBlankTexture mDrawingCacheTexture;
  protected final Size<Integer> v_size = new Size<>(0, 0);
  final RenderNode mRenderNode = new RenderNode();
  protected final Size<Integer> v_measured_size = new Size<>(0, 0);
  private GPUViewGroup mParentView;
  /**
   * Holds GL attachables requested while the view has no parent; addToParent hands them all to the
   * new parent and empties the set.
   */
  final HashSet<GLAttachable> mAttachSet;
  public GPUView(boolean isEnableTextureDrawingCache) {
    mIsEnableTextureDrawingCache = isEnableTextureDrawingCache;
    mAttachSet = new HashSet<>();
  }

  /**
   * Defaults to drawing without a texture cache.
   */
  public GPUView() {
    this(false);
  }

  /**
   * 获取View的可见状态
   *
   * @return
   */
  public final int getVisibility() {
    // Only the invisible bit is read, so other flags never affect the result.
    return (v_viewFlags & FLAG_INVISIBLE) == 0 ? VISIBLE : INVISIBLE;
  }

  /**
   * 设置可见状态
   *
   * @param visibility
   */
  public final void setVisibility(final int visibility) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        if (visibility != getVisibility()) {
          if (visibility == VISIBLE) {
            v_viewFlags &= ~FLAG_INVISIBLE;
          } else {
            // Called before the invisible bit is set because invalidate returns early for
            // invisible views; this lets the parent redraw without this view, and the later
            // invalidate only takes effect in the VISIBLE branch.
            invalidate();
            v_viewFlags |= FLAG_INVISIBLE;
          }
          onVisibilityChanged(visibility);
          invalidate();
        }
      }
    });
  }

  /**
   * Hook with no default behavior; GPUViewGroup forwards it to every child, whose own flags stay
   * unchanged.
   */
  protected void onVisibilityChanged(int visibility) {

  }

  /**
   * Returns the field itself, so later layouts change what callers hold.
   */
  public final Size<Integer> getSize() {
    return v_size;
  }

  public final Rect getBounds() {
    return v_bounds;
  }

  /**
   * Each RenderNode setter returns true only when the stored value differs, so invalidate runs
   * only on a real change; the same pattern holds for the other transform setters.
   */
  public final GPUView setPivotX(float pivotX) {
    if (mRenderNode.setPivotX(pivotX)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setPivotY(float pivotY) {
    if (mRenderNode.setPivotY(pivotY)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setScaleX(float scaleX) {
    if (mRenderNode.setScaleX(scaleX)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setScaleY(float scaleY) {
    if (mRenderNode.setScaleY(scaleY)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setRotation(float rotation) {
    if (mRenderNode.setRotation(rotation)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setAlpha(float alpha) {
    if (mRenderNode.setAlpha(alpha)) {
      invalidate();
    }
    return this;
  }

  public final float getScaleX() {
    return mRenderNode.scaleX;
  }

  public final float getScaleY() {
    return mRenderNode.scaleY;
  }

  public final float getRotation() {
    return mRenderNode.rotation;
  }

  /**
   * Translation is stored on the render node; it does not change v_bounds, so layout and touch hit
   * tests ignore it.
   */
  public final GPUView setTranslateX(float translateX) {
    if (mRenderNode.setTranslateX(translateX)) {
      invalidate();
    }
    return this;
  }

  public final GPUView setTranslateY(float translateY) {
    if (mRenderNode.setTranslateY(translateY)) {
      invalidate();
    }
    return this;
  }

  /**
   * 设置View为可点击状态
   */
  public final void setClickable(final boolean clickable) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        if (clickable) {
          v_viewFlags |= FLAG_CLICKABLE;
        } else {
          v_viewFlags &= ~FLAG_CLICKABLE;
        }
      }
    });
  }

  /**
   * 获取View是否是可点击状态
   */
  public final boolean isClickable() {
    // Set by setClickable and also by setOnClickListener.
    return (v_viewFlags & FLAG_CLICKABLE) == FLAG_CLICKABLE;
  }

  /**
   * 请求将GLAttachable附着至GL，如果视图已有RootView则会立即执行附着至Root的操作
   * 必须保证该GLAttachable未添加至View中
   */
  protected final boolean attachToGL(final GLAttachable attachable) {
    // Returns false when there is no root view and the attachable is not remembered, unlike
    // requestAttachToGL, which queues it.
    if (mRootView != null) {
      mRootView.getAttacher().attachToGL(attachable);
      return true;
    } else {
      return false;
    }
  }

  protected final void detachFromGL(final GLAttachable attachable) {
    if (mRootView != null) {
      mRootView.getAttacher().detachFromGL(attachable);
    }
  }

  /**
   * 请求添加remoteView到能力集合，等待View被添加进Root的时候附着到Root上，线程安全
   */
  protected final void requestAttachToGL(final GLAttachable attachable) {
    // Null attachables are ignored.
    if (attachable == null) {
      return;
    }
    safeTouchView(new Runnable() {
      @Override public void run() {
        // The request climbs parent by parent; the topmost view without a parent keeps it in its
        // own set.
        if (mParentView != null) {
          mParentView.requestAttachToGL(attachable);
        } else {
          mAttachSet.add(attachable);
        }
      }
    });
  }

  /**
   * 请求从能力集合中删除remoteView，如果View已经被添加到Root上会立即执行detach操作
   */
  protected final void requestDetachFromGL(final GLAttachable attachable) {
    if (attachable == null) {
      return;
    }

    safeTouchView(new Runnable() {
      @Override public void run() {
        // Removing from the local set first keeps a still-pending attachable from being handed to
        // a parent later.
        mAttachSet.remove(attachable);
        if (mParentView != null) {
          mParentView.requestDetachFromGL(attachable);
        } else if (mRootView != null) {
          mRootView.requestDetachFromGL(attachable);
        }
      }
    });
  }

  /**
   * Returns false when the view already has a parent, which lets GPUViewGroup.addView refuse a
   * second parent.
   */
  final boolean addToParent(final GPUViewGroup parent) {
    if (mParentView != null) {
      return false;
    }

    safeTouchView(new Runnable() {
      @Override public void run() {
        mParentView = parent;
        Iterator<GLAttachable> iter = mAttachSet.iterator();
        while (iter.hasNext()) {
          mParentView.requestAttachToGL(iter.next());
        }
        // Cleared after the transfer so the same attachables are not forwarded again on a later
        // add.
        mAttachSet.clear();
      }
    });

    return true;
  }

  /**
   * Clears the link only if the caller is the current parent, so a call from another group does
   * nothing.
   */
  final void removeFromParent(final GPUViewGroup parent) {
    if (mParentView == parent) {
      mParentView = null;
    }
  }

  public final GPUViewGroup getParent() {
    return mParentView;
  }

  /**
   * 设置View的背景颜色，透明度过低时不绘制背景
   */
  public final void setBackgroundColor(Color color) {
    // Colors with alpha at or below 0.001 are stored as null, which onRenderBackground skips; for
    // example alpha 0 draws no background at all.
    Color background = color.a > 0.001 ? color : null;
    if (!Color.safeEqule(color, mBackgroundColor)) {
      mBackgroundColor = background;
      invalidate();
    }
  }

  public final void setBackgroundColor(int packedColor) {
    setBackgroundColor(new Color(packedColor));
  }

  /**
   * The animation is always stored and initialized with this view's size and the parent's size; it
   * is started and registered only with a root view, otherwise attachToRootView starts it later.
   */
  public final void startAnimation(final Animation animation) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        mAnimation = animation;
        animation.initialize(v_size.width, v_size.height, v_pwidth, v_pheight);
        if(mRootView != null) {
          animation.start();
          mRootView.registerAnimation(animation);
        }
      }
    });
  }

  /**
   * Assigns the position of this view relative to its parent and records the parent size.
   *
   * @param left    Left position, relative to parent
   * @param top     Top position, relative to parent
   * @param right   Right position, relative to parent
   * @param bottom  Bottom position, relative to parent
   * @param pw      Width of the parent
   * @param ph      Height of the parent
   */
  public void layout(int left, int top, final int right, final int bottom, final int pw, final int ph) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        v_pwidth = pw;
        v_pheight = ph;
        // The size comparison uses the old bounds, so a pure move such as (0,0,100,50) to
        // (10,10,110,60) gives changed false and keeps the cache texture.
        boolean changed = setBounds(left, top, right, bottom);
        // Clears the layout request set by requestLayout.
        v_viewFlags = v_viewFlags & ~FLAG_LAYOUT_REQUESTED;
        if (changed) {
          v_viewFlags |= FLAG_DIRTY;
          onViewSizeChanged(v_size);
        }
        // Called on every layout, whether or not the size changed.
        onLayout(changed, left, top, right, bottom);
      }
    });
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

  }

  public Size<Integer> getMeasuredSize() {
    return v_measured_size;
  }

  public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
    onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * With a default size of 0, UNSPECIFIED measures as 0 while AT_MOST and EXACTLY take the full
   * spec size, so a plain view fills the space it is offered.
   */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
      getDefaultSize(0, heightMeasureSpec));
  }

  protected final void setMeasuredDimension(int measuredWidth, int measuredHeight) {
    v_measured_size.width = measuredWidth;
    v_measured_size.height = measuredHeight;
  }

  /**
   * Example: size 40 with spec AT_MOST 200 gives 200, and with UNSPECIFIED gives 40.
   */
  public static int getDefaultSize(int size, int measureSpec) {
    int result = size;

    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    switch (specMode) {
      case View.MeasureSpec.UNSPECIFIED:
        result = size;
        break;
      case View.MeasureSpec.AT_MOST:
      case View.MeasureSpec.EXACTLY:
        result = specSize;
        break;
    }
    return result;
  }

  /**
   * Returns a plain size with no measured-state bits; AT_MOST caps the wanted size at the spec
   * size.
   */
  public static int resolveSizeAndState(int size, int measureSpec) {
    int result = size;

    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    switch (specMode) {
      case View.MeasureSpec.UNSPECIFIED:
        result = size;
        break;
      // Example: wanted 300 with AT_MOST 200 gives 200; wanted 150 gives 150.
      case View.MeasureSpec.AT_MOST:
        if (specSize < size) {
          result = specSize;
        } else {
          result = size;
        }
        break;
      case View.MeasureSpec.EXACTLY:
        result = specSize;
        break;
    }

    return result;
  }

  /**
   * View请求layout
   */
  protected final void requestLayout() {
    // The flag is set on every view along the path; each is cleared when that view is laid out,
    // and the topmost view asks the root to lay out its content pane.
    v_viewFlags |= FLAG_LAYOUT_REQUESTED;
    if (mParentView != null) {
      mParentView.requestLayout();
    } else if (mRootView != null) {
      mRootView.requestLayoutContentPane();
    }
  }

  /**
   * Takes effect at the next measure through measureChild; this method requests neither layout nor
   * redraw.
   */
  public void setPaddings(final int left, final int top, final int right, final int bottom) {
    safeTouchView(new Runnable() {
      @Override public void run() {
        v_paddings.set(left, top, right, bottom);
      }
    });
  }

  public void setOnTouchListener(OnTouchListener listener) {
    mOnTouchListener = listener;
  }

  /**
   * Registering a click listener also makes the view clickable, so onTouch consumes its events.
   */
  public void setOnClickListener(OnClickListener listener) {
    setClickable(true);
    mOnClickListener = listener;
  }

  /**
   * 使view对应的区域无效化重新绘制，向上传递至RootView会刷新整个RootView
   */
  public final void invalidate() {
    // Invisible or unattached views skip this entirely; otherwise each ancestor is marked dirty on
    // the way up, so cached groups redraw their texture too.
    if ((v_viewFlags & FLAG_INVISIBLE) == 0 && mRootView != null) {
      v_viewFlags |= FLAG_DIRTY;
      if(mParentView == null) {
        mRootView.invalidate();
      } else {
        mParentView.invalidate();
      }
    }
  }

  /**
   * 响应手势事件调用该方法
   *
   * @return true表示该事件已经被消费，否则将继续由其他View进行分发
   */
  protected boolean onTouch(MotionEvent ev) {
    // A touch listener takes priority over click handling; a non-clickable view declines the
    // event, and a clickable one consumes every event.
    if (mOnTouchListener != null) {
      return mOnTouchListener.onTouch(this, ev);
    } else if (!isClickable()) {
      return false;
    } else {
      final int x = (int) ev.getX();
      final int y = (int) ev.getY();

      // The event arrives in this view's own coordinates, so left and top are added back before
      // testing against v_bounds, which is in parent space; e.g. bounds (10,20,110,70) and local
      // (5,5) test (15,25), which is inside.
      if (ev.getAction() == MotionEvent.ACTION_UP
        && v_bounds.contains(x + v_bounds.left, y + v_bounds.top)) {
        if (mOnClickListener != null) {
          mOnClickListener.onClick(this);
        }
      }

      return true;
    }
  }

  /**
   * Leaf views simply handle the event themselves; GPUViewGroup overrides this to route it to
   * children first.
   */
  protected boolean dispatchTouchEvent(MotionEvent ev) {
    return onTouch(ev);
  }

  /**
   * 包裹变更操作
   */
  final void safeTouchView(Runnable runnable) {
    // With a root view the change is handed to the root's safeTouchView; without one it runs on
    // the calling thread at once.
    if (mRootView != null) {
      mRootView.safeTouchView(runnable);
    } else {
      runnable.run();
    }
  }

  private boolean setBounds(final int left, final int top, final int right, final int bottom) {
    // Computed before the bounds are overwritten, comparing new width and height with the old
    // ones.
    boolean sizeChanged = (right - left) != (v_bounds.right - v_bounds.left)
      || (bottom - top) != (v_bounds.bottom - v_bounds.top);

    safeTouchView(new Runnable() {
      @Override public void run() {
        v_bounds.set(left, top, right, bottom);
        v_size.width = right - left;
        v_size.height = bottom - top;
      }
    });

    return sizeChanged;
  }

  /**
   * 渲染绘制，该方法运行在GL线程
   */
  protected final void render(final GLCanvas canvas) {
    // Invisible views draw nothing and keep their dirty flag for when they become visible.
    if ((v_viewFlags & FLAG_INVISIBLE) != 0) {
      return;
    }

    // The flag is read and cleared before drawing, so an invalidate raised during onRender marks
    // the view again for the next frame.
    boolean viewRenderRequested = (v_viewFlags & FLAG_DIRTY) != 0;
    v_viewFlags = v_viewFlags & ~FLAG_DIRTY;

    // Without a cache texture, background and content are drawn every frame and onRender learns
    // whether the view was dirty.
    if (mDrawingCacheTexture == null) {
      onRenderBackground(canvas);
      onRender(canvas, viewRenderRequested);
      return;
    }

    // With a cache, content is redrawn into the texture only when dirty; clean frames reuse the
    // texture.
    if (viewRenderRequested) {
      canvas.pushRenderTargetTexture(mDrawingCacheTexture);
      onRenderBackground(canvas);
      onRender(canvas, true);
      canvas.popRenderTarget();
    }

    // Drawn at the local origin because the parent has already translated the canvas to this
    // view's top-left corner.
    canvas.drawTexture(mDrawingCacheTexture, 0, 0, v_size.width, v_size.height);
  }

  protected void onRender(GLCanvas canvas, boolean requestRender) {

  }

  /**
   * Called from layout only when the size changes; the old texture is released through the detach
   * path and the new one is requested through the attach path.
   */
  protected void onViewSizeChanged(Size<Integer> size) {
    if (mIsEnableTextureDrawingCache) {
      if (mDrawingCacheTexture != null) {
        freeTexture(mDrawingCacheTexture);
      }
      mDrawingCacheTexture = obtainTexture(size);
    }
  }

  /**
   * Calling again with the same root does nothing, so the hook runs once per attach.
   */
  protected final void attachToRootView(GLRootView rootView) {
    if (rootView != mRootView) {
      mRootView = rootView;
      onAttachToRootView(rootView);
      // An animation started before attaching is started and registered now that a root exists.
      if (mAnimation != null) {
        startAnimation(mAnimation);
      }
    }
  }

  /**
   * Texture release and the detach hook run only if the view was attached; the root reference is
   * cleared in every case.
   */
  protected final void detachFromRootView() {
    if (mRootView != null) {
      freeTexture(mDrawingCacheTexture);
      mDrawingCacheTexture = null;
      onDetachFromRootView(mRootView);
    }
    mRootView = null;
  }

  /**
   * Fills the whole view rectangle in local coordinates with the background color.
   */
  protected void onRenderBackground(GLCanvas canvas) {
    if (mBackgroundColor != null) {
      canvas.drawRectangle(
        0,
        0,
        v_size.width,
        v_size.height,
        0,
        mBackgroundColor,
        true
      );
    }
  }

  protected void onAttachToRootView(GLRootView rootView) {

  }

  protected void onDetachFromRootView(GLRootView rootView) {

  }

  /**
   * Dropped silently when the view has no root view.
   */
  protected final void postWorkRunnable(Runnable runnable) {
    if (mRootView != null) {
      mRootView.postWorkRunnable(runnable);
    }
  }

  protected final void postWorkRunnableDelayed(Runnable runnable, long delayInMillis) {
    if (mRootView != null) {
      mRootView.postWorkRunnableDelayed(runnable, delayInMillis);
    }
  }

  public void setTag(Object tag) {
    mTags.put("def_tag", tag);
  }

  public void setTag(String key, Object object) {
    mTags.put(key, object);
  }

  public Object getTag() {
    return mTags.get("def_tag");
  }

  public Object getTag(String key) {
    return mTags.get(key);
  }

  /**
   * Attached through requestAttachToGL, so a view without a parent queues the texture until it is
   * added to a group.
   */
  protected GLBlankTexture obtainTexture(Size<Integer> size) {
    GLBlankTexture texture = new GLBlankTexture(size);
    requestAttachToGL(texture);
    return texture;
  }

  /**
   * Accepts null, which detachFromRootView can pass when no cache texture exists.
   */
  protected void freeTexture(GLBlankTexture texture) {
    if (texture != null) {
      requestDetachFromGL(texture);
    }
  }

  protected <T extends IGLProgramDescriptor> GLProgram<T> obtainProgram(T descriptor) {
    mRootView.getContext().getProgram(descriptor.getUniqueName());
    return null;
  }

  public interface OnClickListener {

    void onClick(GPUView view);

  }

  public interface OnTouchListener {

    /**
     * @param ev
     * @return true 表示该事件被消费，不再向下分发，false 相反.
     */
    boolean onTouch(GPUView view, MotionEvent ev);

  }

  /**
   * Holds the view's transform values; each setter returns whether the value changed so GPUView
   * knows when to invalidate.
   */
  protected static final class RenderNode {

    private float pivotX = 0, pivotY = 0, translateX = 0, translateY = 0,
      scaleX = 1.0f, scaleY = 1.0f, rotation = 0, alpha = 1.0f;
    /**
     * Marks which groups of values were changed: index 0 for scale, 1 for rotation, 2 for
     * translation and 3 for alpha; the pivot setters touch neither this array nor isValid.
     */
    private boolean[] valueSetted = new boolean[4];
    boolean isValid = false;
    private Transformation mTempTransformation = new Transformation();

    private boolean setPivotX(float pivotX) {
      if (this.pivotX != pivotX) {
        this.pivotX = pivotX;
        return true;
      } else {
        return false;
      }
    }

    private boolean setPivotY(float pivotY) {
      if (this.pivotY != pivotY) {
        this.pivotY = pivotY;
        return true;
      } else {
        return false;
      }
    }

    private boolean setScaleX(float scaleX) {
      if (this.scaleX != scaleX) {
        isValid = true;
        valueSetted[0] = true;
        this.scaleX = scaleX;
        return true;
      } else {
        return false;
      }
    }

    private boolean setScaleY(float scaleY) {
      if (this.scaleY != scaleY) {
        isValid = true;
        valueSetted[0] = true;
        this.scaleY = scaleY;
        return true;
      } else {
        return false;
      }
    }

    private boolean setRotation(float rotation) {
      if (this.rotation != rotation) {
        isValid = true;
        valueSetted[1] = true;
        this.rotation = rotation;
        return true;
      } else {
        return false;
      }
    }

    private boolean setTranslateX(float translateX) {
      if (this.translateX != translateX) {
        isValid = true;
        valueSetted[2] = true;
        this.translateX = translateX;
        return true;
      } else {
        return false;
      }
    }

    private boolean setTranslateY(float translateY) {
      if (this.translateY != translateY) {
        isValid = true;
        valueSetted[2] = true;
        this.translateY = translateY;
        return true;
      } else {
        return false;
      }
    }

    private boolean setAlpha(float alpha) {
      if (this.alpha != alpha) {
        isValid = true;
        valueSetted[3] = true;
        this.alpha = alpha;
        return true;
      } else {
        return false;
      }
    }

  }

}

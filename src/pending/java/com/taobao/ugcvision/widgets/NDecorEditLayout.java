/*
 * Lets the user select, drag, scale, rotate and delete NEditableElement children, each placed by
 * its top-left margins inside a FrameLayout. Touches enter dispatchTouchEvent, which first
 * hit-tests children against their rotated and scaled bounds and remembers the consuming child as
 * motion target; when that target is not an ImageView, the layout selects the element on
 * ACTION_DOWN and drags it by changing its margins on ACTION_MOVE. Two 80-pixel ImageView buttons
 * are kept as children: the delete button removes the element in edit mode, and the scale button's
 * touch listener scales and rotates that element about its center. postionEditWidget keeps both
 * buttons on the element's drawn corners, and hideEditButton parks them above the top edge.
 */
package com.taobao.ugcvision.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.ugcvision.element.ElementResources;

import tb.UgcLogger;

public class NDecorEditLayout extends FrameLayout {

    private static final String TAG = "DecorEditLayout";

    /**
     * Child that consumed the last ACTION_DOWN; later events of the gesture go to it until UP or
     * CANCEL, and null means no child took the gesture.
     */
    private View mMotionTarget;

    private ImageView mDeleteButton;
    private ImageView mScaleButton;

    /**
     * Touch point in this layout's coordinates up to which the drag has been applied; each
     * ACTION_MOVE drags by the whole-pixel delta from it and keeps the fraction.
     */
    private float mOldX = 0, mOldY = 0;

    /**
     * Latest touch point seen by ACTION_MOVE, in this layout's coordinates.
     */
    private float mNewX = 0, mNewY = 0;

    //编辑元素的中心位置
    private int editCenterx;
    private int editCenterY;
    //触摸点与中心点距离
    private float initDistance;

    //矩阵
    private Matrix matrix = new Matrix();
    //矩阵的值
    private float[] matrixValue = new float[9];

    /**
     * Rotation reference set at the scale button's ACTION_DOWN: the element center, its unrotated
     * bottom-right corner (firstPoint) and, on each move, the current touch (secondPoint), all
     * passed to angle().
     */
    private Point centerPoint = new Point();
    private Point firstPoint = new Point();
    private Point secondPoint = new Point();

    private OnEditListener mOnEditListner;

    /**
     * Scratch matrix, values and rect reused by checkBounds and getBounds on every hit test;
     * getBounds returns this shared rect, so each call overwrites the previous result.
     */
    private Matrix transform = new Matrix();
    private float[] transformVal = new float[9];
    private Rect rect = new Rect();

    //编辑按钮大小
    private static int BTN_WIDTH = 80;
    /**
     * Limits applied by scaleChild, keeping an element between 0.3 and 4 times its laid-out size.
     */
    private static float MIN_SCALE_FACTOR = 0.3f; //最小缩放因子
    private static float MAX_SCALE_FACTOR = 4.0f; //最大缩放因子

    /**
     * Both buttons are added here, before any element, and start hidden above the top edge.
     */
    public NDecorEditLayout(Context context) {
        super(context);
        initEditButton();
    }

    public interface OnEditListener{
    }

    //init edit button located in up right position, 80*80
    private void initEditButton() {

        mDeleteButton = new ImageView(getContext());
        mDeleteButton.setImageBitmap(ElementResources.getBitmap("icon_decor_del.png"));
        // Removes whichever element is in edit mode at click time, through the overridden
        // removeView so the buttons are hidden too.
        mDeleteButton.setOnClickListener(view -> removeView(getEditElement()));
        mDeleteButton.setClickable(true);

        mScaleButton = new ImageView(getContext());
        mScaleButton.setImageBitmap(ElementResources.getBitmap("icon_decor_scale.png"));
        mScaleButton.setOnTouchListener((v, event) -> {
            // The listener gets coordinates relative to the button; adding its margins converts
            // them to this layout's coordinates, which the center and corner points also use.
            int x = (int) event.getX() + ((LayoutParams) v.getLayoutParams()).leftMargin;
            int y = (int) event.getY() + ((LayoutParams) v.getLayoutParams()).topMargin;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {

                    // Snapshot at touch-down of the unscaled element's center and half-diagonal.
                    // With w=200 and h=100, initDistance = sqrt(100² + 50²) ≈ 111.8; integer
                    // halving drops odd pixels, so w=201 also gives 100.
                    editCenterx = getViewCenterX(getEditElement());
                    editCenterY = getViewCenterY(getEditElement());
                    int w = getEditElement().getWidth();
                    int h = getEditElement().getHeight();
                    initDistance = (float) Math.sqrt(Math.pow(w / 2, 2) + Math.pow(h / 2, 2));
                    centerPoint.set(editCenterx, editCenterY);
                    firstPoint.set(editCenterx + w / 2, editCenterY + h / 2);

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Scale and rotation are absolute, not incremental: the scale is the touch's
                    // distance from the center over the half-diagonal (223.6 pixels away gives
                    // 2.0), and the angle is measured from the unrotated corner direction, so each
                    // move replaces the previous values.
                    float d = (float) Math.sqrt(Math.pow(x - editCenterx, 2) + Math.pow(y - editCenterY, 2));
                    secondPoint.set(x, y);
                    float a = angle(centerPoint,firstPoint, secondPoint);
                    // scaleChild runs before rotateChild because rotateChild's postionEditWidget
                    // reads the new scale when it places the buttons.
                    scaleChild(getEditElement(), d / initDistance);
                    UgcLogger.debug(TAG, String.format("ratate angle1 = %f, secondPoint = (%d, %d), firstPoint = (%d, %d), centerPoint = (%d, %d)", a, secondPoint.x, secondPoint.y, firstPoint.x, firstPoint.y, centerPoint.x, centerPoint.y));
                    rotateChild(getEditElement(), a);
                    requestLayout();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    getEditElement();
                    break;
                default:
                    break;
            }
            // Consuming every event makes the button's dispatchTouchEvent return true, so
            // preDispatchTouchEvent picks it as motion target and the layout does not also drag
            // the element.
            return true;
        });
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(BTN_WIDTH, BTN_WIDTH);
        // -BTN_WIDTH<<1 parses as (-80)<<1 = -160, which places each 80-pixel button wholly above
        // the top edge.
        deleteParams.topMargin = -BTN_WIDTH<<1;
        FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams(BTN_WIDTH, BTN_WIDTH);
        scaleParams.topMargin = -BTN_WIDTH<<1;

        addView(mDeleteButton, deleteParams);
        addView(mScaleButton, scaleParams);
    }

    /**
     * Returns true only when a child consumed the event. A new ACTION_DOWN drops any previous
     * target and then hit-tests visible children from the top-drawn down. The first child that consumes it
     * becomes the target.
     */
    private boolean preDispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        final int action = ev.getAction();

        // We have got an existing target to send the event to?
        if (mMotionTarget != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Cancel pending events to initial target
                MotionEvent last = MotionEvent.obtain(ev);
                last.setAction(MotionEvent.ACTION_CANCEL);
                mMotionTarget = null;//dispatch to me

            } else {
                // Events after ACTION_DOWN go to the target with reOffset false, so they arrive
                // even after the finger leaves its bounds.
                dispatchTouchEvent(ev, x, y, mMotionTarget, false);
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    mMotionTarget = null;
                }
                return true;
            }
        }

        // Look up target to dispatch new events
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (dispatchTouchEvent(ev, x, y, child, true)) {
                    mMotionTarget = child;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delivers ev to child in the child's coordinates: with reOffset true it first hit-tests (x,
     * y) against the child's transformed bounds, with false it delivers unconditionally. The event
     * is shifted by the child's margins and shifted back whether or not the child consumes it, so
     * the caller keeps the original coordinates.
     */
    private boolean dispatchTouchEvent(MotionEvent ev, int x, int y, View child, boolean reOffset) {
        // Both values are read from the shared rect before checkBounds refills it.
        int offsetX = getBounds(child).left;
        int offsetY = getBounds(child).top;

        if (!reOffset || checkBounds(child, x, y)) {
            // Offset touch event to the child's coord system
            ev.offsetLocation(-offsetX, -offsetY);
            if (child.dispatchTouchEvent(ev)) {
                // Takeback offset
                ev.offsetLocation(offsetX, offsetY);
                return true;
            }
            // Takeback offset
            ev.offsetLocation(offsetX, offsetY);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ret is true only when a child consumed the event; a false result on ACTION_DOWN makes
        // the framework send no further events of that gesture here, so a drag can only start on a
        // consuming child.
        boolean ret = preDispatchTouchEvent(ev);

        // Gestures owned by an ImageView, such as the two buttons, are left to that view; any
        // other target, or none, falls through to selection and dragging.
        if (ret && mMotionTarget != null && mMotionTarget instanceof ImageView) {
            // dispatch to child right now. The preDispatchTouchEvent will dispatch event to match children
        } else {
            // dispatch to me
            UgcLogger.info(TAG, " x = " + ev.getX() + " y = " + ev.getY());

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mOldX = ev.getX();
                    mOldY = ev.getY();
                    // Selects the child hit at touch-down; a null target deselects every element
                    // and hides the buttons.
                    setChildEditMode(mMotionTarget);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    UgcLogger.debug(TAG, "action move");
                    mNewX = ev.getX();
                    mNewY = ev.getY();
                    //计算偏移
                    moveChild(getEditElement(), mNewX - mOldX, mNewY - mOldY);
                    // Example: moves of 0.6 and then 1.2 pixels from the start apply 0 and then 1
                    // pixel, instead of losing the fraction each time.
                    mOldX += (int) (mNewX - mOldX);
                    mOldY += (int) (mNewY - mOldY);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    UgcLogger.debug(TAG, "action up");
                    getEditElement();
                    break;
                }

                default:
                    break;
            }
        }

    return ret;
    }


    //子view设置为编辑状态并加编辑按钮， 其他子view取消编辑状态
    //这里只负责设置view状态，具体编辑操作交给element处理。view为null，表示没有点中任何子view。
    private void setChildEditMode(View child) {
        // Touches on a button leave the current selection and button positions unchanged.
        if (child instanceof ImageView) {
            return;
        }

        // Clearing every element first keeps at most one in edit mode, which getEditElement relies
        // on.
        for (int i=0; i < getChildCount(); i++) {
            View iterator = getChildAt(i);

            if (iterator instanceof NEditableElement) {
                ((NEditableElement)iterator).setEditMode(false);
            }
        }

        hideEditButton();
        requestLayout();

        // Children that are not NEditableElement can still be touch targets but never get edit
        // mode or buttons.
        if (child != null && child instanceof NEditableElement) {
            ((NEditableElement)child).setEditMode(true);
            postionEditWidget((NEditableElement)child);
            requestLayout();
        }
    }

    //移动view
    private void moveChild(View view, float xOffset, float yOffset) {
        UgcLogger.debug(TAG, "move child " + "xOffset: " + xOffset + "  yOffset: " + yOffset);

        // Null, as when no element is in edit mode, and other views are ignored.
        if (view == null || !(view instanceof NEditableElement)) {
            return;
        }
        //更新位置
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Only the whole-pixel part of the offset is applied; the caller keeps the fraction for
        // the next move.
        params.leftMargin += (int) xOffset;
        params.topMargin += (int) yOffset;

        // move the edit widgets
        postionEditWidget((NEditableElement) view);

        // Margin changes take effect only on the next layout pass.
        requestLayout();
    }

    //缩放
    private void scaleChild(View view, float scale) {
        // Clamping comes first: a ratio of 5.2 becomes 4.0 and 0.1 becomes 0.3, which also keeps
        // 1/scale finite in checkBounds.
        if (scale < MIN_SCALE_FACTOR) {
            scale = MIN_SCALE_FACTOR;
        } else if (scale > MAX_SCALE_FACTOR) {
            scale = MAX_SCALE_FACTOR;
        }

        UgcLogger.debug(TAG, "scale child " +"scale: " + scale);

        if (view == null || !(view instanceof NEditableElement)) {
            return;
        }

        NEditableElement element = (NEditableElement) view;
        element.setScaleX(scale);
        element.setScaleY(scale);
    }

    //旋转
    private void rotateChild(View view, float rotate) {
        if (view == null || !(view instanceof NEditableElement)) {
            return;
        }

        NEditableElement element = (NEditableElement) view;
        // A center pivot matches the center used by postionEditWidget and checkBounds, so the
        // buttons and the hit test follow the drawn rotation.
        element.setPivotX(element.getWidth()/2);
        element.setPivotY(element.getHeight()/2);

        element.setRotation(rotate);
        postionEditWidget(element);
    }

    /**
     * Returns the first child in child order whose editMode() is true, or null when none is
     * selected.
     */
    private NEditableElement getEditElement() {
        NEditableElement element = null;
        for (int i =0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            if (child instanceof NEditableElement && ((NEditableElement)child).editMode()) {

                element = (NEditableElement)child;
                break;
            }
        }
        return element;
    }

    /**
     * Sets the margins so the view's center lands on (centerX, centerY), using the layout-param
     * size, so it works for the fixed 80x80 buttons even before they are measured.
     */
    private void positionViewAt(View view, int centerX, int centerY) {
        LayoutParams params = (LayoutParams)view.getLayoutParams();

        int leftMargin = centerX - params.width/2;
        int topMargin = centerY - params.height/2;

        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
    }

    /**
     * Center in parent coordinates from the left margin and measured width; since scale and
     * rotation pivot on this center, it is also the drawn center. The cast requires
     * FrameLayout.LayoutParams.
     */
    public static int getViewCenterX(View view) {
        LayoutParams params = (LayoutParams)view.getLayoutParams();
        return params.leftMargin + view.getWidth()/2;
    }

    public static int getViewCenterY(View view){
        LayoutParams params = (LayoutParams)view.getLayoutParams();
        return params.topMargin + view.getHeight()/2;
    }

    /**
     * Only the top margins change, to -160; the left margins keep their last values.
     */
    private void hideEditButton() {
        LayoutParams deleteParams = (LayoutParams) mDeleteButton.getLayoutParams();
        LayoutParams scaleParams = (LayoutParams) mScaleButton.getLayoutParams();

        deleteParams.topMargin = -BTN_WIDTH<<1;
        scaleParams.topMargin =  -BTN_WIDTH<<1;
    }

    /**
     * Puts the buttons on the element's unscaled, unrotated top-right and bottom-right corners,
     * then maps their centers through its scale and rotation about its center so they sit on the
     * drawn corners.
     */
    private void postionEditWidget(NEditableElement view) {
        // if no edit mode, hide the eidt buttons
        if (!view.editMode()) {
            hideEditButton();
        } else {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            LayoutParams deleteParams = (LayoutParams) mDeleteButton.getLayoutParams();
            LayoutParams scaleParams = (LayoutParams) mScaleButton.getLayoutParams();

            deleteParams.topMargin = params.topMargin - BTN_WIDTH/2;
            deleteParams.leftMargin = params.leftMargin + view.getWidth()  - BTN_WIDTH/2;

            scaleParams.topMargin = params.topMargin + view.getHeight() -  BTN_WIDTH/2;
            scaleParams.leftMargin = params.leftMargin + view.getWidth() -  BTN_WIDTH/2;

            int viewCenterX = params.leftMargin + view.getWidth()/2;
            int viewCenterY = params.topMargin + view.getHeight()/2;

            matrix.reset();
            matrix.preScale(view.getScaleX(), view.getScaleY(), viewCenterX, viewCenterY);
            matrix.preRotate(view.getRotation(), viewCenterX, viewCenterY);
            matrix.getValues(matrixValue);

            // scale button position
            int scaleCenterX = getViewCenterX(mScaleButton);
            int scaleCenterY = getViewCenterY(mScaleButton);
            // Applies the affine rows of the 3x3 values to the button center. Example: element at
            // margins (100,100), 200x100, scale 2, rotation 0: the scale button center (300,200)
            // maps about (200,150) to (400,250), and positionViewAt sets margins (360,210).
            int postionX = (int) (scaleCenterX * matrixValue[0] + scaleCenterY * matrixValue[1] + matrixValue[2]);
            int postionY = (int) (scaleCenterX * matrixValue[3] + scaleCenterY * matrixValue[4] + matrixValue[5]);
            positionViewAt(mScaleButton, postionX, postionY);

            // delete button position
            int deleteCenterX = getViewCenterX(mDeleteButton);
            int deleteCenterY = getViewCenterY(mDeleteButton);
            postionX = (int)(deleteCenterX * matrixValue[0] + deleteCenterY * matrixValue[1] + matrixValue[2]);
            postionY = (int)(deleteCenterX * matrixValue[3] + deleteCenterY * matrixValue[4] + matrixValue[5]);
            positionViewAt(mDeleteButton, postionX, postionY);

            // Moving the buttons to the end of the child list draws them over the element and lets
            // the top-down hit test reach them first.
            mDeleteButton.bringToFront();
            mScaleButton.bringToFront();
        }
    }

    /*
    计算旋转角度
     */
    public float angle(Point p, Point s1, Point s2)
    {

        // Returns the angle in degrees, from -180 to 180, at p from ray p→s1 to ray p→s2. Example:
        // p=(0,0), s1=(10,0), s2=(0,10): cross product 100 > 0 and cos = (100+100-200)/(2·10·10) =
        // 0, giving 90.
        float dsx = s1.x - p.x;
        float dsy = s1.y - p.y;
        float dex = s2.x - p.x;
        float dey = s2.y - p.y;

        // squared lengths of the triangle sides
        float dse = (s2.x - s1.x) * (s2.x - s1.x) + (s2.y - s1.y) * (s2.y - s1.y);
        float ds = dsy * dsy + dsx * dsx;
        float de = dey * dey + dex * dex;
        // A positive cross product means s2 is clockwise of s1 on screen, where y grows downward,
        // matching setRotation's clockwise positive degrees.
        int direction = (s1.x-p.x)*(s2.y-p.y) - (s1.y-p.y)*(s2.x-p.x) > 0? 1: 0;

        // law of cosines
        double cosfi = (ds + de - dse) / (Math.sqrt(de) * (2.0 * Math.sqrt(ds)));
        // Rounding can push the quotient slightly past ±1, where acos would return NaN.
        if (cosfi > 1.0) {
            cosfi = 1.0;
        } else if (cosfi < -1.0) {
            cosfi = -1.0;
        }
        double fi = Math.acos(cosfi);
        //转为角度: 与x轴的夹角
        return (float) (direction != 0 ? Math.toDegrees(fi) : -Math.toDegrees(fi));
    }


    public void setOnEditListener(OnEditListener listener) {
        mOnEditListner = listener;
    }

    /**
     * Maps (x, y) back through the inverse of the view's scale and rotation about its center, then
     * tests the unrotated margin rectangle, so a tilted or enlarged element is hit where it is
     * drawn.
     */
    protected boolean checkBounds(View view, int x, int y) {
        transform.reset();
        transform.preScale(1/view.getScaleX(), 1/view.getScaleY(), getViewCenterX(view), getViewCenterY(view));
        transform.preRotate(-view.getRotation(), getViewCenterX(view), getViewCenterY(view));
        transform.getValues(transformVal);
        int transformX = (int) (x * transformVal[0] + y * transformVal[1] + transformVal[2]);
        int transformY = (int) (x * transformVal[3] + y * transformVal[4] + transformVal[5]);
        return getBounds(view).contains(transformX, transformY);
    }

    /**
     * Unscaled rectangle from the margins and measured size, written into the shared rect field.
     */
    private Rect getBounds(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        rect.set(params.leftMargin, params.topMargin, params.leftMargin + view.getWidth(), params.topMargin + view.getHeight());
        return rect;
    }

    @Override
    public void removeView(View view) {
        // Removing an element also hides the buttons, which would otherwise stay at its corners.
        if (!(view instanceof NEditableElement)) {
            super.removeView(view);
            return;
        }
        hideEditButton();
        requestLayout();
        super.removeView(view);
    }
}

/*
 * Hosts draggable tag labels and stickers over an image, placing each label from fractional
 * coordinates scaled by the image rectangle's size. A tag manager reports adds, renames and
 * deletes through TagChangedListener, which creates, relabels or removes OnionLabel children.
 * Drags come back through LabelListener: it shows the delete area, shrinks a view that enters it,
 * and on release either deletes the tag or writes the label's new position back to the tag
 * manager. Clicks go out through LabelGroupCallback. onTagAdd reads imageRect, which stays null
 * until updateImageRect is called.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.fragment.FloatWeexFragment;
import com.taobao.taopai.business.image.edit.view.SinglePointTouchView;
import com.taobao.taopai.business.util.OrangeUtil;

public class LabelGroup extends RelativeLayout {
    private final String TAG = "LabelGroup";
    /**
     * Marks that no pointer is tracked; mActivePointerId is only ever set to this value here.
     */
    private static final int NOT_SET = -1;
    private int mActivePointerId;

    public static String EXTRA_IMAGE_NAME = "com.test.sample.mytestapp.imagename";

    private Context mContext;

    /**
     * 删除区域引用
     */
    private View mDeleteButton;

    /**
     * 删除区域
     */
    private Rect mDeleteArea;

    /**
     * True while a dragged view sits inside the delete area and has been shrunk, so the shrink or
     * grow animation runs once per crossing rather than on every move event.
     */
    private boolean mDeleting;

    private String imageName;
    private Rect imageRect = null;

    /**
     * Default image size in pixels until updateImageRect replaces it; onLayout and onTagAdd use
     * these to turn fractional label positions into pixels.
     */
    private int width = 800;
    private int height = 1066;
    private int marginTop = 0;

    private TagManager tagManager;

    public LabelGroup(Context context) {
        super(context);
        init(context);
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * init
     * @param context context
     */
    private void init(Context context) {
        mContext = context;
        mActivePointerId = NOT_SET;
        mDeleteArea = new Rect();
        mDeleting = false;
        imageName = "";
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            OnionLabel tmpV = (v instanceof OnionLabel) ? (OnionLabel) v : null;
            if (tmpV != null) {

                // Positions are fractions of the image size plus the label's own offset, e.g.
                // width 800, posX 0.25, getLeftX 10 gives x = 200 + 10 = 210.
                float left = tmpV.getLabelPosX();
                float top = tmpV.getLabelPosY();

                int x = (int)(width * left) + tmpV.getLeftX();
                int y = (int)(height * top) + tmpV.getLeftY();

                tmpV.layout(x, y, tmpV.getMeasuredWidth() + x, tmpV.getMeasuredHeight() + y);
                // The current image size is pushed to the label on every layout, so it follows
                // later updateImageRect calls.
                tmpV.setOuterWidth(width);
                tmpV.setOuterHeight(height);
            }
        }
        if (mDeleteButton != null) {
            // The delete area is refreshed after layout because its hit rect in this group's
            // coordinates can change; onLabelMove tests drag points against it.
            mDeleteButton.getHitRect(mDeleteArea);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setTagManager(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    public LabelListener newLabelListener() {
        return new LabelListener();
    }

    /**
     * 设置删除区域 view
     *
     * @param v v
     */
    public void setDeleteButton(View v) {
        mDeleteButton = v;
        if (mDeleteButton != null) {
            // Kept hidden until a drag starts; onLabelMove shows it and onLabelMoveRelease hides
            // it again.
            mDeleteButton.setVisibility(INVISIBLE);
        }
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void openWXFragment(){
        FloatWeexFragment addTagFragment = new FloatWeexFragment();

        Bundle bundle = new Bundle();
        bundle.putString("wxPageName", "onion_publish");
        bundle.putString("wxUrl", OrangeUtil.getUniPublishWeexUrl(OrangeConfig.getInstance()));

        addTagFragment.setArguments(bundle);

        // The context must be a FragmentActivity or this cast throws. The back stack entry lets
        // Back dismiss the fragment, and commitAllowingStateLoss lets the commit go through even
        // after the activity state was saved.
        FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, addTagFragment).addToBackStack("FloatWeexFragment")
                .commitAllowingStateLoss();
    }

    /**
     * 缩放 动画
     *
     * @param v v
     * @param scaleStart scaleStart
     * @param scaleEnd scaleEnd
     */
    private void scaleView(final View v, float scaleStart, float scaleEnd) {
        // Animates from scaleStart to scaleEnd over 400 ms and applies each frame's value as the
        // view's scale; views that are neither OnionLabel nor SinglePointTouchView are left
        // unchanged.
        final ValueAnimator anim = ValueAnimator.ofFloat(scaleStart, scaleEnd);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                if (v instanceof OnionLabel) {
                    ((OnionLabel) v).setScale(currentValue);
                }
                if (v instanceof SinglePointTouchView) {
                    ((SinglePointTouchView) v).setScale(currentValue);
                }
            }
        });
        anim.start();
    }

    public void updateImageRect(Rect rect) {
        imageRect = rect;
        // Example: rect (left 0, top 100, right 800, bottom 1166) gives width 800, height 1066 and
        // marginTop 100.
        width = imageRect.right - imageRect.left;
        height = imageRect.bottom - imageRect.top;
        marginTop = imageRect.top;
    }

    public void performOuterClick(int x, int y) {
        if(mLabelGroupCallback != null) {
            // Outer taps send id 0 and empty text with the tap point, while label clicks send the
            // label's own id and text with -1 coordinates; the last flag tells the plain tap from
            // the goods tap.
            mLabelGroupCallback.performAddTag(0, "", x, y, false);
        }
    }

    public void performOuterGoodClick(int x, int y) {
        if(mLabelGroupCallback != null) {
            mLabelGroupCallback.performAddTag(0, "", x, y, true);
        }
    }

    public void clearLabel() {
        // iterate backwards so removing a child does not skip the next one
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view instanceof OnionLabel) {
                // remove tag
                if (tagManager != null) {
                    // Labels are removed only when a tag manager is set, and each one is also
                    // deleted from it under the current imageName.
                    tagManager.delTag(imageName, ((OnionLabel)view).getIndex());
                    removeView(view);
                }
            }
        }
    }

    public void addStickerView(SinglePointTouchView stickerView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        stickerView.setILabelListener(new LabelListener());
        addView(stickerView, params);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are cleared first so labels no longer call back into this group once it leaves
        // the window.
        for(int i = 0; i < getChildCount(); i ++) {
            final View childView = getChildAt(i);
            if(childView instanceof OnionLabel) {
                ((OnionLabel) childView).setListener(null);
            }
        }

        // iterate backwards so removing a child does not skip the next one
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view instanceof OnionLabel) {
                if (tagManager != null) {
                    removeView(view);
                }
            }
        }
    }

    public class TagChangedListener implements TagManager.ITagChangedListener {

        @Override
        public void onTagUpdate(Tag tag) {
            int count = getChildCount();
            for(int i = 0; i < count; i ++) {
                final View view = getChildAt(i);
                if (view instanceof OnionLabel) {
                    int index = ((OnionLabel) view).getIndex();
                    // Labels are matched by tag index; only the first match is renamed.
                    if(index == tag.getIndex()) {
                        ((OnionLabel) view).setLabelText(tag.getTagName());
                        return ;
                    }
                }
            }
        }

        @Override
        public void onTagAdd(Tag tag) {
            // The label is built with the application context and the current image size.
            OnionLabel label = new OnionLabel(mContext.getApplicationContext(), 12, width, height);
            label.updateImageRect(imageRect);
            label.setListener(new LabelListener());
            label.setLabelText(tag.getTagName());
            label.setLabelDirection(tag.getDirection());
            label.setIndex(tag.getIndex());

            // A real coordinate of -1 means no pixel position. Otherwise the pixel point becomes a
            // fraction of the image rect and is written back to the tag, e.g. realX 400 over width
            // 800 gives posX 0.5.
            if(tag.getRealX() != -1 && tag.getRealY() != -1) {
                float tmpPosX = tag.getRealX() / (imageRect.right - imageRect.left);
                float tmpPosY = tag.getRealY() / (imageRect.bottom - imageRect.top);
                tag.setPosX(tmpPosX);
                tag.setPosY(tmpPosY);
                label.setLabelPosX(tmpPosX);
                label.setLabelPosY(tmpPosY);
            } else {
                label.setLabelPosX(tag.getPosX());
                label.setLabelPosY(tag.getPosY());
            }

            addView(label);
        }

        @Override
        public void onTagDelete(int index) {
            int count = getChildCount();
            for(int i = 0; i < count; i ++) {
                final View view = getChildAt(i);
                if (view instanceof OnionLabel) {
                    int idx = ((OnionLabel) view).getIndex();
                    if(idx == index) {
                        if (view instanceof OnionLabel) {
                            ((OnionLabel) view).setListener(null);
                        }
                        // The listener is cleared before removal, and the loop returns at once so
                        // the shifted child indices are never read.
                        removeView(view);
                        return ;
                    }
                }
            }
        }
    }
    /**
     * 标签的监听
     */
    private class LabelListener implements ILabelListener {

        @Override
        public void onLabelMove(View view, int dx, int dy) {
            // The point tested against the delete area is the view's top-left corner after adding
            // the move delta.
            int x = (int) view.getX() + dx;
            int y = (int) view.getY() + dy;

            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(VISIBLE);
            }
            // the moved point lies inside the delete area
            if (mDeleteArea.contains(x, y)) {
                if (!mDeleting) {
                    Log.d(TAG, "move in delete area");
                    // Shrinks once on entering; leaving the area runs the reverse animation.
                    scaleView(view, 1, 0);
                    mDeleting = true;
                }
            } else {
                if (mDeleting) {
                    Log.d(TAG, "move out delete area");
                    scaleView(view, 0, 1);
                    mDeleting = false;
                }
            }
        }

        @Override
        public void onLabelMoveRelease(View view) {
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(INVISIBLE);
            }
            if (mDeleting) {
                // OnionLabel tags are deleted through the tag manager and the view is not removed
                // here, while stickers are unhooked and removed directly.
                if (view instanceof OnionLabel) {
                    // remove tag
                    if (tagManager != null) {
                        tagManager.delTag(imageName, ((OnionLabel)view).getIndex());
                    }
                }

                if(view instanceof SinglePointTouchView) {
                    ((SinglePointTouchView)view).setILabelListener(null);
                    removeView(view);
                }
                // Reset so the next drag starts from the normal state.
                mDeleting = false;
            } else {
                // store the label's new position
                if (view instanceof OnionLabel) {
                    OnionLabel labelView = (OnionLabel) view;

                    Tag tag = new Tag();
                    tag.setIndex(labelView.getIndex());
                    tag.setTagName(labelView.getLabelText());
                    tag.setDirection(labelView.getDirection());

                    // The adjusted position is what gets stored, while the debug logs print the
                    // raw label position.
                    tag.setPosX(labelView.getAdjustedPosX());
                    tag.setPosY(labelView.getAdjustedPosY());

                    Log.d("tagdebug", "x:" + labelView.getLabelPosX());
                    Log.d("tagdebug", "y:" + labelView.getLabelPosY());

                    // Passes null in place of the image name.
                    tagManager.updateTag(null, tag);
                }
            }
        }

        @Override
        public void onLabelClicked(int labelID, String labelText) {
            if(mLabelGroupCallback != null) {
                mLabelGroupCallback.performAddTag(labelID, labelText, -1, -1, false);
            }
        }

        @Override
        public int onClampLeft(View view, int paramsx) {
            // Clamps the left edge between the left padding and the group width minus the view
            // width, e.g. group 1000, view 200, paramsx 900 gives 800. Right padding is not taken
            // into account.
            int retx = paramsx;
            if (getPaddingLeft() > paramsx) {
                retx = getPaddingLeft();
            } else if (getWidth() - view.getWidth() < paramsx) {
                retx = getWidth() - view.getWidth();
            }
            return retx;
        }

        @Override
        public int onClampTop(View view, int paramsy) {
            // Same clamp vertically: from the top padding to the group height minus the view
            // height, ignoring bottom padding.
            int rety = paramsy;
            if (getPaddingTop() > paramsy) {
                rety = getPaddingTop();
            } else if (getHeight() - view.getHeight() < paramsy) {
                rety = getHeight() - view.getHeight();
            }
            return rety;
        }
    }

    /**
     * Receives requests to add or edit a tag, carrying a label id, its text, a tap point (or -1,
     * -1) and the goods flag.
     */
    static public interface LabelGroupCallback {
        void performAddTag(int id, String text, int x, int y, boolean good);
    }

    LabelGroupCallback mLabelGroupCallback;

    public void setLabelGroupCallback(LabelGroupCallback callback){
        this.mLabelGroupCallback = callback;
    }
}

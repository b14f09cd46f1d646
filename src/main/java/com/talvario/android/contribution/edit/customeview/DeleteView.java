/*
 * A drop zone for dragged views. Callers drive it with onMoveStart, then onMove for each pointer
 * position, then onMoveEnd. A drag start fades the zone in and slides the activity's tool
 * container down by 150dp. Moves switch the icon between normal and highlighted as the point
 * crosses the zone's bounds. The end fades the zone out, slides the container back, and tells each
 * registered listener to delete or cancel depending on where the point was released.
 */
package com.talvario.android.contribution.edit.customeview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.contribution.R;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteView extends FrameLayout implements IDeleteView {

    /**
     * Duration in milliseconds shared by the fade and toolbar slide animations, so both finish
     * together.
     */
    private static final long ANIMATION_DURATION = 100;
    /**
     * Bounds cached lazily in parent coordinates by isInitialized and never refreshed afterwards;
     * the x and y passed to the move callbacks are tested against it, so they must be in that same
     * coordinate space.
     */
    private Rect mSelfBound;
    /**
     * Tracks whether the last onMove point was inside the bounds, so enter and leave effects fire
     * once per crossing rather than on every move.
     */
    private boolean mEnterDeleteRegion = false;
    private ImageView mDeleteIv;

    private final List<IDeleteListener> mListeners = new ArrayList<>();

    private Vibrator mVibrator;


    private View mToolBarView;

    public DeleteView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DeleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void clearState() {
        mEnterDeleteRegion = false;
        // Resets the icon state left over from a previous drag that ended inside the zone, since
        // onMoveEnd does not reset it.
        mDeleteIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_edit_delete));
        mDeleteIv.setScaleX(1f);
        mDeleteIv.setScaleY(1f);
    }



    private void doVibrate() {
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(100);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_image_delete_region, this);
        setAlpha(0f);

        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mDeleteIv = findViewById(R.id.iv_delete);
        // The context must be an Activity or this cast throws; the tool container is looked up in
        // that activity's views, not in this layout.
        mToolBarView = ((Activity) getContext()).findViewById(R.id.ll_tool_plugin_container);
    }

    /**
     * Returns false until the view has been laid out with a nonzero width or height. It then
     * stores left, top, right and bottom once. For example, a layout of (0, 1800, 1080, 2000)
     * caches that rectangle, and later size changes are ignored.
     */
    private boolean isInitialized() {
        if (mSelfBound != null) {
            return true;
        }
        int w = getWidth();
        int h = getHeight();

        if (w == 0 && h == 0) {
            return false;
        } else {
            mSelfBound = new Rect(getLeft(), getTop(), getRight(), getBottom());
            return true;
        }
    }

    private void notifyCancel(View draggedView) {
        for (IDeleteListener listener : mListeners) {
            listener.onCancel(draggedView);
        }
    }

    private void notifyDelete(View draggedView) {
        for (IDeleteListener listener : mListeners) {
            listener.onDelete(draggedView);
        }
    }

    private void onEnterDeleteRegion(View draggedView) {
        DesignerLog.error("xxxx", "onEnterDeleteRegion");

        doVibrate();
        mDeleteIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_edit_delete_confirm));
        mDeleteIv.setScaleX(1.1f);
        mDeleteIv.setScaleY(1.1f);
    }

    private void onLeaveDeleteRegion(View draggedView) {
        DesignerLog.error("xxxx", "onLeaveDeleteRegion");
        mDeleteIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_edit_delete));
        mDeleteIv.setScaleX(1f);
        mDeleteIv.setScaleY(1f);

    }

    @Override
    public void addListener(IDeleteListener listener) {
        // Uses equals to skip duplicates, so a listener added twice is notified only once.
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    @Override
    public void onMove(View draggedView, int x, int y) {
        if (!isInitialized()) {
            return;
        }

        DesignerLog.error("xxxx", String.format("getx:%d,gety:%d, getL:%d, getT:%d, getw:%d, geth:%d",
                (int) draggedView.getX(),
                (int) draggedView.getY(),
                draggedView.getLeft(), draggedView.getTop(),
                draggedView.getWidth(), draggedView.getHeight()
                ));

        // Rect.contains excludes the right and bottom edges. With bounds (0, 1800, 1080, 2000),
        // the point (500, 1900) enters but (500, 2000) does not.
        if (mSelfBound.contains(x, y) && !mEnterDeleteRegion) {
            mEnterDeleteRegion = true;
            onEnterDeleteRegion(draggedView);
        } else if (!mSelfBound.contains(x, y) && mEnterDeleteRegion) {
            mEnterDeleteRegion = false;
            onLeaveDeleteRegion(draggedView);
        }
    }

    @Override
    public void onMoveEnd(View draggedView, int x, int y) {
        if (!isInitialized()) {
            return;
        }
        DesignerLog.error("xxxx", "onMoveEnd");
        // The decision uses only the release point, not the mEnterDeleteRegion flag, so a release
        // inside the bounds deletes even if no onMove reported entry.
        if (mSelfBound.contains(x, y)) {
            notifyDelete(draggedView);
        } else {
            notifyCancel(draggedView);
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();

        // Runs the reverse of the slide started in onMoveStart, moving from 150dp back to 0.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mToolBarView, "translationY", DimensionUtil.dpToPx(150f), 0);
        animator2.setDuration(ANIMATION_DURATION);
        animator2.start();

    }

    @Override
    public void onMoveStart(View draggedView, int x, int y) {
        // Before the first layout, the whole drag is ignored. No fade, no toolbar slide, and later
        // no delete or cancel notification.
        if (!isInitialized()) {
            return;
        }
        DesignerLog.error("xxxx", "onMoveStart");
        clearState();

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mToolBarView, "translationY", 0, DimensionUtil.dpToPx(150f));
        animator2.setDuration(ANIMATION_DURATION);
        animator2.start();
    }

    @Override
    public void removeListener(IDeleteListener listener) {
        mListeners.remove(listener);
    }
}

/*
 * Runs a guide screen where a looping hint animation plays over a background image and a chair
 * picture turns frame by frame as the user makes a two-finger rotate gesture. Each touch goes to
 * touchManager, which is given this activity as its gesture listener; of those callbacks only
 * OnRotate has a body, and it steps scrNum forward or back through the frame ids in srcs. Once a
 * rotation has been seen, the next finger lift shows a toast and finishes the screen one second
 * later. The skip button instead stops the animation, recycles the background bitmap and finishes.
 */
package com.valrinor.talvario.designing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrinex.valrinor.ar.TouchManager;
import com.evrinex.valrinor.interfaces.OnGestureDetectedListener2;
import com.evrinex.valrinor.util.SPUtils;
import com.evrinex.valrinor.util.ToastUtils;
import com.evrinex.valrinor.util.Vector2D;
import com.talvario.android.designer.R;

public class GuideToolActivity extends HSDesignAssistActivity implements OnGestureDetectedListener2 {

    /**
     * Hint animation taken from mIvGuideAnim's background; it is stopped and set to null both on
     * skip and in onDestroy, and the null check lets the second of these do nothing.
     */
    public AnimationDrawable mAnim;

    public ImageView mIvModel;

    /**
     * One-based index of the frame to show next; modifySrcR and modifySrcL show srcs[scrNum - 1]
     * and then move it on.
     */
    public int scrNum;
    /**
     * Chair frames in turning order; the 36 entries match maxNum, which both wrap rules rely on.
     */
    public int[] srcs = new int[]{
            R.drawable.guide_chair_00,
            R.drawable.guide_chair_01,
            R.drawable.guide_chair_02,
            R.drawable.guide_chair_03,
            R.drawable.guide_chair_04,
            R.drawable.guide_chair_05,
            R.drawable.guide_chair_06,
            R.drawable.guide_chair_07,
            R.drawable.guide_chair_08,
            R.drawable.guide_chair_09,
            R.drawable.guide_chair_10,
            R.drawable.guide_chair_11,
            R.drawable.guide_chair_12,
            R.drawable.guide_chair_13,
            R.drawable.guide_chair_14,
            R.drawable.guide_chair_15,
            R.drawable.guide_chair_16,
            R.drawable.guide_chair_17,
            R.drawable.guide_chair_18,
            R.drawable.guide_chair_19,
            R.drawable.guide_chair_20,
            R.drawable.guide_chair_21,
            R.drawable.guide_chair_22,
            R.drawable.guide_chair_23,
            R.drawable.guide_chair_24,
            R.drawable.guide_chair_25,
            R.drawable.guide_chair_26,
            R.drawable.guide_chair_27,
            R.drawable.guide_chair_28,
            R.drawable.guide_chair_29,
            R.drawable.guide_chair_30,
            R.drawable.guide_chair_31,
            R.drawable.guide_chair_32,
            R.drawable.guide_chair_33,
            R.drawable.guide_chair_34,
            R.drawable.guide_chair_35,
    };
    /**
     * Set by the first rotate callback and never cleared; until then a finger lift does not end
     * the guide.
     */
    public boolean mIsRotate;
    public ImageView mIvGuideAnim;

    public TouchManager touchManager = new TouchManager(2, this, this);

    public static void startActivity(Activity activity, String outputFile) {
        Intent intent = new Intent(activity, GuideToolActivity.class);
        intent.putExtra(DOCUMENT_BACKGROUND, outputFile);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_guide);
        // Written as soon as the guide opens, so it is stored whether the user skips or completes
        // the guide.
        SPUtils.put("fist_design", false);
        TextView tvSkip = (TextView) findViewById(R.id.tv_skip);
        ImageView imageView = (ImageView) findViewById(R.id.iv_empty_room_bg);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(m_background);
        tvSkip.setOnClickListener(v -> {
            if (mAnim != null) {
                mAnim.stop();
                mAnim = null;
            }
            if (m_background != null && !m_background.isRecycled()) {
                // The image view drops the bitmap before it is recycled, so the view never tries
                // to draw a recycled bitmap.
                imageView.setImageDrawable(null);
                m_background.recycle();
            }
            finish();
        });
        // Must run before any touch arrives, because onTouchEvent reads mIvGuideAnim without a
        // null check.
        showRotateGuide();
        mIvModel = (ImageView) findViewById(R.id.iv_model);
        scrNum = 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        if (mIvGuideAnim.getVisibility() == View.VISIBLE) {
            mIvGuideAnim.setVisibility(View.GONE);
        }
        // Only a lift that comes after a recognised rotation ends the guide; finish is posted on
        // the view to run 1000 ms later so the toast can be seen first.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP && mIsRotate) {
            ToastUtils.showToast(this, mIvGuideAnim.getContext().getResources().getString(R.string.got_rotate_operate));
            mIvGuideAnim.postDelayed(this::finish, 1000);
        }
        // Errors from the gesture tracker are printed and swallowed so the event still reaches
        // super.onTouchEvent.
        try {
            touchManager.update(touchEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(touchEvent);
    }

    public final void showRotateGuide() {
        mIvGuideAnim = (ImageView) findViewById(R.id.iv_guide_anim);
        // The cast needs the view's background in activity_tool_guide to be an AnimationDrawable.
        mAnim = (AnimationDrawable) mIvGuideAnim.getBackground();
        mAnim.start();
    }

    public final void modifySrcR() {
        // Wraps forward: with scrNum 36 it shows srcs[35] and becomes 37, so the next call resets
        // it to 1 and shows srcs[0].
        if (scrNum > maxNum || scrNum <= 0) {
            scrNum = 1;
        }
        if (scrNum > 0) {
            mIvModel.setImageResource(srcs[scrNum - 1]);
            scrNum++;
        }
    }

    public final void modifySrcL() {
        // Wraps backward: with scrNum 1 it shows srcs[0] and becomes 0, so the next call resets it
        // to 36 and shows srcs[35].
        if (scrNum <= 0 || scrNum > maxNum) {
            scrNum = maxNum;
        }
        if (scrNum <= maxNum) {
            mIvModel.setImageResource(srcs[scrNum - 1]);
            scrNum--;
        }
    }

    public static int maxNum = 36;

    @Override
    public void OnTap(MotionEvent ev) {

    }

    @Override
    public void OnTap(int x, int y) {

    }

    @Override
    public void OnDrag(Vector2D p1, Vector2D p2) {

    }

    @Override
    public void OnPinch(float s1, float s2) {

    }

    @Override
    public void OnRotate(float cx, float cy, Vector2D v1, Vector2D v2) {
        mIsRotate = true;
        // A positive signed angle steps forward; zero or negative steps backward.
        if (Vector2D.getSignedAngleBetween(v1, v2) > 0) {
            modifySrcR();
        } else {
            modifySrcL();
        }
    }

    @Override
    public void OnLift(Vector2D v1, Vector2D v2, Vector2D p1, Vector2D p2) {

    }

    @Override
    public void OnDrag(MotionEvent ev) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAnim != null) {
            mAnim.stop();
            mAnim = null;
        }
    }
}

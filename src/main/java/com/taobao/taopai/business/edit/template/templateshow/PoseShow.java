/*
 * Displays a pose guide thumbnail and a full-size overlay for a template, lets the user enlarge
 * the thumbnail in a dialog, and lets a switch button toggle both images. bindData passes the
 * template's cover and overlay URLs to updateImg. updateImg looks up the child views on first use,
 * loads both images, remembers the guide URL and makes both images visible. Clicks go through
 * onClick: the thumbnail opens a preview dialog that is built once and cached until dismissed. The
 * switch flips the guide container and the overlay and reports the new state through
 * mTrackCallback when one is set.
 */
package com.taobao.taopai.business.edit.template.templateshow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.template.TemplateInfo;
import com.taobao.taopai.logging.Log;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;

public class PoseShow extends TemplateShow implements View.OnClickListener {

    private static final String TAG = PoseShow.class.getSimpleName();
    private TUrlImageView mSmallGuideImg;
    private TUrlImageView mOverlayImg;
    private TUrlImageView mPoseSwitch;

    /**
     * Cached preview dialog; null means none is built yet, and its dismiss listener resets it to
     * null so the next tap builds a fresh one.
     */
    private Dialog mPreviewDialog;
    /**
     * Last guide URL given to updateImg; it is read only when the preview dialog is built.
     */
    private String mGuideImgPath;
    private View mSmallGuideContainer;

    public PoseShow(Context context) {
        this(context, null);
    }

    public PoseShow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoseShow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views are resolved lazily here, not in the constructors, so updateImg (or bindData)
     * must run before the show/hide methods or onClick, which use these fields without null
     * checks.
     */
    public void updateImg(String guideImg, String overlayImg) {
        if (null == mSmallGuideImg || null == mOverlayImg) {
            initView();
        }
        Log.d(TAG, "mSmallGuideImg:" + guideImg + ",overlayImg:" + overlayImg);
        mSmallGuideImg.setImageUrl(guideImg);
        mOverlayImg.setImageUrl(overlayImg);
        mGuideImgPath = guideImg;

        // Each update makes both images visible again, whatever state the switch had left them in.
        showGuideImg();
        showOverlayImg();
    }

    /**
     * Runs when either image field is still null; it also registers this view as click listener
     * for the thumbnail and the switch, and sets the switch icon used while the guide is shown.
     */
    private void initView() {
        mSmallGuideImg = findViewById(R.id.pose_small_guide_img);
        mSmallGuideImg.setOnClickListener(this);
        mSmallGuideContainer = findViewById(R.id.pose_small_guide_container);
        mOverlayImg = findViewById(R.id.pose_overlay_img);
        mPoseSwitch = findViewById(R.id.pose_guide_switch);
        mPoseSwitch.setImageUrl("https://gw.alicdn.com/tfs/TB1CQPruhTpK1RjSZFKXXa2wXXa-140-140.png");
        mPoseSwitch.setOnClickListener(this);
    }

    public void showGuideImg() {
        mSmallGuideContainer.setVisibility(VISIBLE);
    }

    public void hideGuideImg() {
        mSmallGuideContainer.setVisibility(GONE);
    }

    public void showOverlayImg() {
        mOverlayImg.setVisibility(VISIBLE);
    }

    public void hideOverlayImg() {
        mOverlayImg.setVisibility(GONE);
    }

    private void showPreview() {
        if (null == mPreviewDialog) {
            mPreviewDialog = new PoseShowDialog(getContext(), R.style.poseShowDialog);
            // Inflated with the application context rather than the dialog's context.
            View containerView = View.inflate(getContext().getApplicationContext(), R.layout.pose_show_float_dialog, null);
            TUrlImageView previewImage = containerView.findViewById(R.id.pose_show_preview_img);

            // An empty or null guide URL leaves the preview image without a URL.
            if (!TextUtils.isEmpty(mGuideImgPath)) {
                previewImage.setImageUrl(mGuideImgPath);
            }

            TUrlImageView closeBtn = containerView.findViewById(R.id.pose_show_preview_close);
            closeBtn.setImageUrl("https://gw.alicdn.com/tfs/TB1dMy_ujDpK1RjSZFrXXa78VXa-196-196.png");
            closeBtn.setOnClickListener((view) -> {
                mPreviewDialog.dismiss();
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            containerView.setLayoutParams(params);
            mPreviewDialog.addContentView(containerView, params);
            // Clearing the cache on any dismissal means a later updateImg is picked up by the next
            // preview, since the dialog and its image are rebuilt.
            mPreviewDialog.setOnDismissListener((dialog) -> {
                mPreviewDialog = null;
            });
        }

        // The isShowing check stops a repeat tap from showing the dialog again and sending a
        // second "PoseBigger" event.
        if (!mPreviewDialog.isShowing()) {
            mPreviewDialog.show();

            if (null != mTrackCallback) {
                mTrackCallback.onClickEvent("PoseBigger", null);
            }
        }
    }

    @Override
    public void bindData(TemplateInfo info) {
        super.bindData(info);
        updateImg(info.mTemplateRes.mCoverImg, info.mTemplateRes.mOverlayImg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pose_small_guide_img:
                showPreview();
                break;
            case R.id.pose_guide_switch:
                // The branch is chosen only from the guide container's visibility; each side swaps
                // the switch icon and sends "PoseHide" with "isHIde" set to "0" when showing and
                // "1" when hiding.
                if (mSmallGuideContainer.getVisibility() != VISIBLE) {
                    showGuideImg();
                    mPoseSwitch.setImageUrl("https://gw.alicdn.com/tfs/TB1CQPruhTpK1RjSZFKXXa2wXXa-140-140.png");
                    if (mTrackCallback != null) {
                        HashMap<String, String> args = new HashMap<>();
                        args.put("isHIde", "0");
                        mTrackCallback.onClickEvent("PoseHide", args);
                    }
                } else {
                    hideGuideImg();
                    mPoseSwitch.setImageUrl("https://gw.alicdn.com/tfs/TB1q6qBwPDpK1RjSZFrXXa78VXa-140-140.png");
                    if (mTrackCallback != null) {
                        HashMap<String, String> args = new HashMap<>();
                        args.put("isHIde", "1");
                        mTrackCallback.onClickEvent("PoseHide", args);
                    }
                }


                // The overlay is flipped on its own visibility, not set to match the guide, so the
                // two stay in step only while they start equal, as updateImg makes them.
                if (mOverlayImg.getVisibility() != VISIBLE) {
                    showOverlayImg();
                } else {
                    hideOverlayImg();
                }

                break;
            default:
                break;
        }
    }
}

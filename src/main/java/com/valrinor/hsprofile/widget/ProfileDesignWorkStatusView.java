/*
 * Overlay for a design work that reports publish or render state with an icon above a short label.
 * Callers use setDesignWorkStatus with the work status or setDesignWorkRenderStatus with the
 * design-work render status, each together with a video render status. Both share one outer rule:
 * video statuses 0, 20 and 30 use the icon-and-label layout, and any other value shows only a
 * larger waiting label. A video status of 30 overrides whatever the inner switch chose. The view
 * starts invisible until a status maps to a message.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

public class ProfileDesignWorkStatusView extends LinearLayout {
    public AppCompatImageView imageView;
    public AppCompatTextView textView;
    /**
     * Last values passed to either setter; getStatus returns status, while
     * setDesignWorkRenderStatus stores it without using it for display.
     */
    public int status;
    public int videoRenderStatus;

    public ProfileDesignWorkStatusView(Context context) {
        this(context, null);
    }

    public ProfileDesignWorkStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileDesignWorkStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Stacks the 24dp icon above the label, both centered, with a 5dp gap; the icon tint and the
     * text use the same color value.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
        setBackgroundColor(0x99000000);

        imageView = new AppCompatImageView(getContext());
        imageView.setImageTintList(ColorStateList.valueOf(0xCCFFFFFF));
        LayoutParams lp = new LayoutParams(DimensionUtil.dip2px(24), DimensionUtil.dip2px(24));
        addView(imageView, lp);

        textView = new AppCompatTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setTextColor(0xCCFFFFFF);
        LayoutParams lpTv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTv.topMargin = DimensionUtil.dip2px(5);
        addView(textView, lpTv);
    }

    public void setDesignWorkRenderStatus(int status, int designWorkRenderStatus, int videoRenderStatus) {
        this.status = status;
        this.videoRenderStatus = videoRenderStatus;
        // Icon visibility and the 10dp text size are restored here because the waiting branch
        // below hides the icon and enlarges the text, and the same view can move between branches.
        if (videoRenderStatus == 0 || videoRenderStatus == 30 || videoRenderStatus == 20) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // Design status 10 shows rendering and 30 shows render failed; any other value hides
            // the whole overlay unless the video check below shows it again.
            switch (designWorkRenderStatus) {
                // rendering
                case 10: {
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_rendering);
                    textView.setText(R.string.profile_design_work_status_rendering);
                    setVisibility(View.VISIBLE);
                }
                break;
                // render failed
                case 30: {
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_error);
                    textView.setText(R.string.hs_image_render_failed);
                    setVisibility(View.VISIBLE);
                }
                break;
                default: {
                    setVisibility(View.INVISIBLE);
                }
                break;
            }
            // Runs after the switch so a failed video wins: design status 10 with video 30 ends
            // with the error icon and video-failed text instead of rendering.
            if (30 == videoRenderStatus) {
                imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_error);
                textView.setText(R.string.hs_video_render_failed);
                setVisibility(View.VISIBLE);
            }
        } else {
            // Any other video status, e.g. 10, shows only the waiting text at 14dp, whatever the
            // design-work status is.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setVisibility(View.VISIBLE);
            imageView.setVisibility(GONE);
            textView.setText(R.string.app_video_render_wait);
        }
    }

    public void setDesignWorkStatus(int status, int videoRenderStatus) {
        this.status = status;
        this.videoRenderStatus = videoRenderStatus;
        if (videoRenderStatus == 0 || videoRenderStatus == 30 || videoRenderStatus == 20) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // Unlike the render variant, here 20 means rendering and both 10 and 25 mean image
            // render failed, with 30 and 0 added for drafts and private.
            switch (status) {

                // draft
                case 30: {
                    setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_drafts);
                    textView.setText(R.string.tool_drafts);
                }
                break;
                // private
                case 0: {
                    setVisibility(View.VISIBLE);
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_private);
                    textView.setText(R.string.profile_design_work_status_private);
                }
                break;
                // image rendering
                case 20: {
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_rendering);
                    textView.setText(R.string.profile_design_work_status_rendering);
                    setVisibility(View.VISIBLE);
                }
                break;
                // image render failed
                case 10:
                case 25: {
                    imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_error);
                    textView.setText(R.string.hs_image_render_failed);
                    setVisibility(View.VISIBLE);
                }
                break;
                default: {
                    setVisibility(View.INVISIBLE);
                }
                break;
            }
            // Replaces the label chosen by the switch, so a private work (status 0) with video 30
            // shows only the video failure.
            if (30 == videoRenderStatus) {
                imageView.setImageResource(com.valrinor.hsprofile.R.drawable.ic_profile_design_work_error);
                textView.setText(R.string.hs_video_render_failed);
                setVisibility(View.VISIBLE);
            }
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setVisibility(View.VISIBLE);
            imageView.setVisibility(GONE);
            textView.setText(R.string.app_video_render_wait);
        }
    }

    /**
     * Neither setter changes the label's visibility, so this choice persists across later status
     * updates.
     */
    public void setTextEnable(boolean textEnable) {
        if (textEnable) {
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public int getStatus() {
        return status;
    }
}

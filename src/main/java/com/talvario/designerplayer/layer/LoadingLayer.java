/*
 * Shows a full-area loading overlay with a looping Lottie animation. The loading flag records
 * whether the animation is running, so repeated show messages only change the background and never
 * restart it. hideLoading clears the flag, so the next show starts the animation again.
 * "reset_live" is handled like "show_loading", so a reset leaves the loader showing.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;
import com.talvario.log.DesignerLog;
import com.talvario.utils.LottieUtil;

public class LoadingLayer implements ILayer {

    private View loadingView;
    private Context context;
    private DesignerLottieAnimationView lottieView;
    private boolean loading;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        context = playerCenter.getContext();
        loadingView = LayoutInflater.from(context)
                .inflate(R.layout.layer_live_loading, layoutContainer, false);
        layoutContainer.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initLottie();
        loadingView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onMessage(MsgEntity msg) {
        if (msg != null) {
            switch (msg.type) {
                case "show_loading":
                case "reset_live":
                    // The message flag picks the background: true gives transparent, false gives
                    // black.
                    showLoading(msg.flag);
                    break;
                case "hide_loading":
                    hideLoading();
                    break;
                default:
            }
        }
    }

    public void hideLoading() {
        DesignerLog.debug("LoadingLayer", "hideLoadingView");
        loadingView.setVisibility(View.INVISIBLE);
        lottieView.cancelAnimation();
        loading = false;
    }

    public void initLottie() {
        lottieView = loadingView.findViewById(R.id.iv_loading);
        // The image folder is set before the animation file is loaded, so images the animation
        // uses are read from that folder.
        lottieView.setImageAssetsFolder("lottie/images");
        LottieUtil.loadFromAsset(context, lottieView, "lottie/loading.json", false);
    }


    public void showLoading(boolean isNotice) {
        DesignerLog.debug("LoadingLayer", "showLoadingView:" + loading);
        if (isNotice) {
            loadingView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            loadingView.setBackgroundColor(context.getResources().getColor(R.color.black));
        }
        // Example: two "show_loading" messages in a row start the animation once; the second only
        // updates the background.
        if (!loading) {
            loadingView.setVisibility(View.VISIBLE);
            // repeat forever
            lottieView.setRepeatCount(-1);
            lottieView.playAnimation();
            loading = true;
        }
    }

}

/*
 * Builds and drives a popup goods list from ContentDetailData inside the video context. The
 * constructor picks a layout by screen type and fills a vertical RecyclerView with
 * HivPopGoodsAdapter. Landscape full screen slides in horizontally, portrait full screen gives a
 * half-height panel that slides vertically, and any other screen type leaves no view. With no
 * view, later calls only notify the listener. Callers attachTo a parent, then show and hide it;
 * each of these animates, changes visibility and reports to IGoodsOperate.
 */
package com.taobao.avplayer.playercontrol.hiv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.interactivelifecycle.hiv.request.ContentDetailData;
import com.taobao.avplayer.utils.DWViewUtil;
import com.taobao.interactive.sdk.R;

public class HivPopGoodsController {
    private DWContext context;
    private ContentDetailData detailData;
    private View contentView;
    /**
     * Only the pair matching the screen type at construction is loaded and the other two stay
     * null, so show and hide each start at most one animation.
     */
    private Animation openUpAnimation;
    private Animation closeDownAnimation;
    private Animation openRightToLeftAnimation;
    private Animation closeLeftToRightAnimation;
    private IGoodsOperate operateListener;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HivPopGoodsAdapter adapter;

    public HivPopGoodsController(DWContext context, ContentDetailData detailData) {
        this.context = context;
        this.detailData = detailData;
        initViews();
    }

    private void initViews() {
        // Returns early and leaves contentView null when data or context is missing, which turns
        // the other methods into no-ops apart from listener calls.
        if (detailData == null || context == null) {
            return;
        }
        if (context.screenType() == DWVideoScreenType.LANDSCAPE_FULL_SCREEN) {
            contentView = LayoutInflater.from(context.getActivity()).inflate(R.layout.dw_hiv_pop_goods, null);
            openRightToLeftAnimation = AnimationUtils.loadAnimation(context.getActivity(),R.anim.goods_open_right_to_left);
            closeLeftToRightAnimation = AnimationUtils.loadAnimation(context.getActivity(),R.anim.goods_close_left_to_right);
        } else if (context.screenType() == DWVideoScreenType.PORTRAIT_FULL_SCREEN) {
            contentView = LayoutInflater.from(context.getActivity()).inflate(R.layout.dw_hiv_pop_goods_portrait, null);
            View rootView = contentView.findViewById(R.id.fl_hiv_goods_root);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // The portrait panel's root is set to half the screen height, for example 1920 px
            // gives 960 px.
            layoutParams.height = DWViewUtil.getScreenHeight() / 2;
            rootView.invalidate();
            openUpAnimation = AnimationUtils.loadAnimation(context.getActivity(),R.anim.goods_open_to_up);
            closeDownAnimation = AnimationUtils.loadAnimation(context.getActivity(),R.anim.goods_close_to_down);
        }
        if (contentView == null) {
            return;
        }
        recyclerView = contentView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(context.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new HivPopGoodsAdapter(context,detailData);
        recyclerView.setAdapter(adapter);

        // A tap on the overlay that no child consumes dismisses it. If the screen type is NORMAL
        // at click time and the video state is 1, playback is resumed with playVideo.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (context != null && context.screenType() == DWVideoScreenType.NORMAL && context.getVideo() != null) {
                    if (context.getVideo().getVideoState() == 1) {
                        context.getVideo().playVideo();
                    }
                }
            }
        });
    }


    /**
     * Visibility is set to GONE right after the close animation starts, and onHide is called even
     * when there is no view.
     */
    public void hide() {
        if (closeDownAnimation != null && contentView != null) {
            contentView.startAnimation(closeDownAnimation);
        }
        if (closeLeftToRightAnimation != null && contentView != null) {
            contentView.startAnimation(closeLeftToRightAnimation);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (operateListener != null) {
            operateListener.onHide();
        }
    }

    public void setOperateListener(IGoodsOperate operateListener) {
        this.operateListener = operateListener;
    }

    public void attachTo(ViewGroup parentView) {
        if (parentView==null || contentView == null || context == null || context.getActivity() == null) {
            return;
        }
        // A View may have only one parent, and addView throws if it already has one, so it is
        // detached from any previous parent first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        parentView.addView(contentView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Visibility depends on detailData, which is also needed for contentView to exist, while
     * onShow is called in every case.
     */
    public void show() {
        if (openUpAnimation != null && contentView != null) {
            contentView.startAnimation(openUpAnimation);
        }
        if (openRightToLeftAnimation != null && contentView != null) {
            contentView.startAnimation(openRightToLeftAnimation);
        }
        if (detailData != null && contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (operateListener != null) {
            operateListener.onShow();
        }
    }

    /**
     * Called from show and hide after the popup's view has been updated.
     */
    public interface IGoodsOperate {
        void onShow();
        void onHide();
    }
}

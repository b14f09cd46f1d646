/*
 * Renders a full-width notice block for a staggered grid. It keeps only the block's components
 * whose type matches the block's own type and that carry jsonData, and wraps each one in a new
 * RenderData. That list is passed to a ToadyLiveNoticeSwitchView, which is then started. A
 * listener on the switch view swaps the status icon each time the view reports a component. On
 * newer API levels the container also gets an elevated, rounded, clipped outline.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.view.ToadyLiveNoticeSwitchView;
import com.talvario.utils.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayLiveNoticeRender extends BaseRender {

    public TodayLiveNoticeRender(Context context, CommonViewHolder commonViewHolder, RenderData renderData) {
        super(context, commonViewHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        // Returns false only when there is no render data, no block, or an empty component list;
        // later steps read these fields without checking them again.
        if (renderData == null || renderData.blockData == null || renderData.blockData.componentDTOS == null || renderData.blockData.componentDTOS.size() <= 0) {
            return false;
        }
        // Full span makes the block stretch across every column of the staggered grid; other
        // layout managers' params are left untouched.
        if (mHolder.getItemView() != null && mHolder.getItemView().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) mHolder.getItemView().getLayoutParams()).setFullSpan(true);
        }
        List<RenderData> renderDatas = new ArrayList<>();
        for (int i = 0; i < this.renderData.blockData.componentDTOS.size(); i++) {
            // A component passes only if it is non-null, has a type equal to the block's type, and
            // has jsonData; for block type "x" with component types "x", "y" and null, only the
            // "x" one can pass.
            if (this.renderData.blockData.componentDTOS.get(i) != null && this.renderData.blockData.componentDTOS.get(i).type != null && this.renderData.blockData.componentDTOS.get(i).type.equals(this.renderData.blockData.type)) {
                if (this.renderData.blockData.componentDTOS.get(i).jsonData != null) {
                    // This local hides the field of the same name; each child copies the page
                    // name, takes its view type from the component, and holds the whole component.
                    RenderData renderData = new RenderData();
                    renderData.pageName = this.renderData.pageName;
                    renderData.viewType = this.renderData.blockData.componentDTOS.get(i).type;
                    renderData.componmentData = this.renderData.blockData.componentDTOS.get(i);
                    renderDatas.add(renderData);
                }
            }
        }
        // Both views are final so the anonymous listener below can capture them and update the
        // status icon later.
        final ImageView todayLive = (ImageView) mHolder.getView(R.id.iv_todaylive);
        final ImageView status = (ImageView) mHolder.getView(R.id.iv_status);
        todayLive.setImageResource(R.drawable.gloabl_top_list);
        // If no component passed the filter, the switch view gets no data and is not started, and
        // the status icon keeps whatever image it already had.
        if (renderDatas.size() > 0) {
            ToadyLiveNoticeSwitchView switchView = (ToadyLiveNoticeSwitchView) mHolder.getView(R.id.switchview);
            switchView.setOnViewChangeListener(new ToadyLiveNoticeSwitchView.OnViewChangeListener() {
                @Override
                public void onViewChange(ComponmentEntry.ComponmentJsonData componmentJsonData) {
                    if (componmentJsonData != null) {
                        // Putting the constant first makes a null status fall through to the
                        // fade-in branch instead of throwing.
                        if ("1".equals(componmentJsonData.status)) {
                            status.setImageResource(R.drawable.live_starting);
                            // The drawable just set is cast to AnimationDrawable and started; the
                            // null check only covers a missing drawable.
                            AnimationDrawable animationDrawable = (AnimationDrawable) status.getDrawable();
                            if (animationDrawable != null) {
                                animationDrawable.start();
                            }
                        } else {
                            // Fades the icon from transparent to opaque over 300 ms and swaps the
                            // image when the fade starts; fillAfter keeps it fully opaque after
                            // the animation ends.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setFillAfter(true);
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    status.setImageResource(R.drawable.gloabl_right_jiantou);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            alphaAnimation.setDuration(300);
                            status.startAnimation(alphaAnimation);
                        }
                    }
                }
            });
            // Data is set before start() so the switch view has its items when it begins.
            switchView.setData(renderDatas);
            switchView.start();
        }
        // The check is strictly greater than LOLLIPOP (21), so API 21 itself gets no elevation or
        // rounded clipping.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout relativeLayout = (RelativeLayout) mHolder.getView(R.id.rl_container);
            relativeLayout.setElevation(DimensionUtil.dpToPx(3.0F));
            relativeLayout.setClipToOutline(true);
            relativeLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // An outline alpha of 0.1 keeps the elevation shadow faint; the 12dp rounded
                    // rect follows the view's current size, and clipToOutline trims children to
                    // those corners.
                    outline.setAlpha(0.1f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0F));
                }
            });
        }
        // Returns true once the guard passes, even when no component matched and the switch view
        // was left empty.
        return true;
    }
}

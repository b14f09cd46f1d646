/*
 * Shows the work resource intro as a one-page newbie guide that circles a spot near the bottom of
 * the screen. show builds a highlight box centred at five eighths of the screen width, 30 dp to
 * either side, covering the bottom 60 dp. When the host is not a PopProxyActivity, the box is
 * shifted down by the status bar height. The intro layout is inflated with its right edge aligned
 * to the box. The guide listener reports to the pop callback, clears the intro flag in KV, and
 * finishes a PopProxyActivity host when the guide is hidden.
 */
package com.talvario.designercollection.intro;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.core.Controller;
import com.talvario.android.designerbusiness.guide.listener.OnGuideChangedListener;
import com.talvario.android.designerbusiness.guide.listener.OnLayoutInflatedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.util.ScreenUtils;
import com.talvario.base.KV;
import com.talvario.designercollection.R;
import com.talvario.popresource.pop.PopProxyActivity;
import com.talvario.popresource.pop.interfaces.ICustomCallback;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.IPopShow;
import com.talvario.popresource.pop.interfaces.PopShowHelper;
import com.talvario.utils.DimensionUtil;

public class WorkResourceIntroDialogFragment implements IPopShow {
    @Override
    public void show(final Activity activity, final IPopData data, final IGloablPopCallback popCallback, ICustomCallback customCallback) {
        int top;
        int bottom = ScreenUtils.getScreenHeight(activity);
        // Multiplying before dividing keeps precision: a screen 1080 px wide gives 5400 / 8 = 675.
        final int centerX = ScreenUtils.getScreenWidth(activity) * 5 / 8;
        final int radius = DimensionUtil.dpToPx(30);
        final int left = centerX - radius;
        final int right = centerX + radius;
        // 非 Pop 容器时需计入状态栏高度
        if(activity instanceof PopProxyActivity){
            top = bottom - DimensionUtil.dpToPx(60);
        }else{
            // Example for a 1080 x 1920 px screen where 30 dp and 60 dp convert to 90 and 180 px,
            // with a 72 px status bar: left is 585 and right is 765, top is 1920 - 180 + 72 = 1812
            // and bottom is 1992. Inside a PopProxyActivity, top is 1740 and bottom is 1920.
            top = bottom - DimensionUtil.dpToPx(60) + ScreenUtils.getStatusBarHeight(activity);
            bottom = bottom + ScreenUtils.getStatusBarHeight(activity);
        }
        Builder builder = NewbieGuide.with(activity);
        builder.setLabel("workResourceIntro");
        builder.setShowCounts(1);
        builder.setOnGuideChangedListener(new OnGuideChangedListener() {

            @Override
            public void onGuideShown(Controller controller) {
                if(popCallback != null){
                    popCallback.onPopDismissed(data);
                }
                // Writing false here makes the delayed check in WorkResourceIntroData skip the
                // intro on any later schedule.
                KV.getDefault().putBoolean2(WorkResourceIntroData.TAG_WORK_RESOURCE_INTRO, false);
            }

            @Override
            public void onGuideHidden(Controller controller) {
                if(popCallback != null){
                    popCallback.onPopShown(data);
                }
                if(activity   instanceof  PopProxyActivity){
                    activity.finish();
                }
            }
        });

        GuidePage page = GuidePage.create();
        page.addRectHighlight(new RectF(left, top, right, bottom), HighLight.Shape.CIRCLE);
        page.setLayout(R.layout.layout_work_resource_intro);
        page.setLayoutListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                if (view != null) {
                    RelativeLayout container = (RelativeLayout) view.findViewById(R.id.rl_work_resource_intro);
                    // The cast holds only while the container's parent is a RelativeLayout; any
                    // other parent type throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                    int screenWidth = ScreenUtils.getScreenWidth(activity);
                    // Aligns the layout's right edge with the highlight's right edge; in the 1080
                    // px example the margin is 1080 - 765 = 315.
                    layoutParams.rightMargin = screenWidth - right;
                }
            }
        });
        builder.addGuidePage(page);
        builder.show();
    }

    @Override
    public void update(IPopData popData) {
        PopShowHelper.bindShow(this, popData);
    }
}

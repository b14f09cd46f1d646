/*
 * Application-wide activity lifecycle callbacks with three jobs. When an AppCompat activity that
 * is not a LiteTaoBaseActivity is created, its support action bar is restyled with an up arrow, no
 * title text in the bar, a flat background, a fixed height and a tinted back icon. A counter of
 * started but not stopped activities detects the return from background to foreground and then
 * refreshes identity-verification and UGC white-list data. On resume of a CustomBaseActivity, the
 * Weex page's DynamicUrlPresenter is replaced by reflection with a wrapper that delegates to it
 * and shows a hidden action bar again after a Weex error.
 */
package com.taobao.homeai.foundation.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.aliweex.bundle.DynamicUrlPresenter;
import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.baseactivity.CustomBaseActivity;
import com.taobao.homeai.utils.IdentityVerify;
import com.taobao.homeai.utils.ReflexUtil;
import com.taobao.homeai.utils.UgcHelper;
import com.taobao.ihomed.R;
import com.taobao.tao.BaseActivity;
import com.taobao.tao.log.TLog;
import com.taobao.weex.WXSDKInstance;

/**
 * activity 生命周期监听，用于设置Action Bar Style等
 */
public class LiteTaoActionBarOnActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero or less means no
     * activity is visible. Moving from A to B starts B before A stops, so the count goes 1, 2, 1
     * and in-app navigation never reaches zero.
     */
    private int foregroundCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(activity instanceof AppCompatActivity){
            // LiteTaoBaseActivity is left unchanged; only other AppCompat activities are restyled.
            if(activity instanceof LiteTaoBaseActivity){
                //不做处理
            }else{
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if(actionBar!=null) {
                    // Hides the home icon and the bar's own title and shows the up arrow, so the
                    // bar shows only navigation until the toolbar is configured below.
                    actionBar.setDisplayShowHomeEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayUseLogoEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                // Turns off the public menu for BaseActivity subclasses, whether or not the bar is
                // showing.
                if(activity instanceof BaseActivity){
                    ((BaseActivity) activity).togglePublicMenu(false);
                }
                // The styling below runs only when the bar exists and is visible; a hidden bar
                // keeps its default look.
                if(actionBar!=null && actionBar.isShowing()){
                    actionBar.setElevation(0);
                    actionBar.setBackgroundDrawable(ContextCompat.getDrawable(activity,R.color.uik_action_bar_normal));
                    // Views are found by the support library's ids for the bar container and
                    // toolbar. Each one is null-checked, because an activity's layout may not
                    // contain them.
                    ViewGroup barContainer = (ViewGroup) activity.findViewById(R.id.action_bar_container);
                    Toolbar barToolbar = (Toolbar) activity.findViewById(R.id.action_bar);
                    if(barContainer!=null){
                        ViewGroup.LayoutParams layoutParams = barContainer.getLayoutParams();
                        // getDimension returns pixels as a float and the cast truncates it, so
                        // 48.5px becomes a height of 48.
                        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.uik_action_bar_height);
                        barContainer.setLayoutParams(layoutParams);
                    }
                    if (barToolbar != null) {
                        barToolbar.setContentInsetStartWithNavigation(0);
                        // The toolbar title is set even though setDisplayShowTitleEnabled(false)
                        // above hides the bar's title.
                        barToolbar.setTitle("躺平");
                        ViewGroup.LayoutParams layoutParams = barToolbar.getLayoutParams();
                        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.uik_action_bar_height);
                        barToolbar.setLayoutParams(layoutParams);
                        barToolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.uik_action_icon_normal));
                        barToolbar.setSubtitleTextColor(ContextCompat.getColor(activity, R.color.uik_action_icon_normal));
                        barToolbar.setNavigationIcon(R.drawable.lt_abc_ic_ab_back_mtrl_am_alpha);
                        Drawable navigateIcon = barToolbar.getNavigationIcon();
                        if(navigateIcon!=null){
                            // The icon is wrapped and mutated before tinting, so the tint changes
                            // only this toolbar's drawable and not other users of the same
                            // drawable resource.
                            navigateIcon = DrawableCompat.wrap(navigateIcon);
                            navigateIcon.mutate();
                            DrawableCompat.setTint(navigateIcon,ContextCompat.getColor(activity,R.color.uik_action_icon_normal));

                        }
                        barToolbar.setTitleTextAppearance(activity, R.style.TBTitle);
                        barToolbar.setSubtitleTextAppearance(activity, R.style.TBSubTitle);
                        // Clears the start and end title margins and keeps the current top and
                        // bottom margins, so the title sits against the navigation icon, whose
                        // start inset is already zero.
                        barToolbar.setTitleMargin(0,barToolbar.getTitleMarginTop(),0,
                                barToolbar.getTitleMarginBottom());
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        // True only when no activity is started, which happens on the first start after launch and
        // after a return from the background; the two queries run once per such transition.
        if(foregroundCount<=0){
            //每次后台恢复到前台，执行一次查询认证信息和白名单信息操作
            Log.e("Ihome","后台恢复到前台");
            IdentityVerify.getInstance().queryHasVerify();
            UgcHelper.getInstance().queryUgcWhiteList();
        }
        // Incremented after the check, so the first activity's start sees zero and triggers the
        // queries.
        foregroundCount++;
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if(activity instanceof CustomBaseActivity){
            // The page fragment and its presenter are read from private fields by reflection;
            // nothing is replaced when either value comes back null.
            WeexPageFragment weexPage = (WeexPageFragment) ReflexUtil.getFieldValue(activity,"mPageFragment");
            if(weexPage!=null){
                final DynamicUrlPresenter presenter = (DynamicUrlPresenter) ReflexUtil.getFieldValue(weexPage,"mDynamicUrlPresenter");
                if(presenter!=null){
                    // The wrapper passes every presenter method on to the captured original, and
                    // only onWXException adds behavior.
                    DynamicUrlPresenter newPresenter = new DynamicUrlPresenter() {
                        @Override
                        public String getUrl() {
                            return presenter!=null?presenter.getUrl():"";
                        }

                        @Override
                        public String getOriginalUrl() {
                            return presenter!=null?presenter.getOriginalUrl():"";
                        }

                        @Override
                        public String getRenderUrl() {
                            return presenter!=null?presenter.getRenderUrl():"";
                        }

                        @Override
                        public String getOriginalRenderUrl() {
                            return presenter!=null?presenter.getOriginalRenderUrl():"";
                        }

                        @Override
                        public void transformUrl(String s, String s1) {
                            if(presenter!=null){
                                presenter.transformUrl(s,s1);
                            }
                        }

                        @Override
                        public void onWXException(final WXSDKInstance instance, String errCode, String msg) {
                            TLog.loge("IHomeWXActivity","onWXException");
                            if(presenter!=null){
                                presenter.onWXException(instance, errCode, msg);
                            }

                            // After the original handles the error, the bar is shown again only if
                            // the activity is still alive and its page URL asked to hide the Weex
                            // nav bar.
                            if(activity==null||activity.isFinishing()){
                                return;
                            }
                            // For example, a weexUrl containing wx_navbar_hidden=true brings a
                            // hidden bar back; a missing extra or a URL without that text leaves
                            // the bar unchanged.
                            String targetUrl = activity.getIntent().getStringExtra("weexUrl");
                            if(!TextUtils.isEmpty(targetUrl)&&targetUrl.contains("wx_navbar_hidden=true")){
                                ActionBar actionbar = ((BaseActivity)activity).getSupportActionBar();
                                if(actionbar!=null){
                                    if(!actionbar.isShowing()){
                                        actionbar.show();
                                    }
                                }
                            }
                        }
                    };
                    // Runs on every resume of the activity, and each time wraps whatever presenter
                    // the field holds at that moment.
                    ReflexUtil.setFieldValue(weexPage,"mDynamicUrlPresenter",newPresenter);
                }

            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pairs with the increment in onActivityStarted. Reaching zero marks the move to the
        // background, which is only logged here.
        foregroundCount--;
        if(foregroundCount<=0){
            Log.e("Ihome","前台进入到后台");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}

/*
 * Drives a title-bar task entry button with a red-dot or animated gift badge. s stores the page
 * and checks a remote switch. If the switch is on, it fetches bonus info asynchronously; a
 * successful reply is stored, shown, shared with the favor and more actions, and may open the task
 * center once per launch. t must inflate the view before s runs, because showTaskEntry and
 * updateIconState use the button and badge views without null checks. A local broadcast with
 * BONUS_BTN_CLICK_ACTION clicks the entry; the receiver registered in the constructor is released
 * in v.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.bridge.WMLActivateTask;
import com.alibaba.triver.kit.pub.network.request.favor.AsyncGetBonusInfoClient;
import com.alibaba.triver.kit.pub.network.request.favor.AsyncGetBonusInfoParam;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;
import com.alibaba.triver.kit.pub.network.request.favor.TaskItem;
import com.alibaba.triver.kit.pub.widget.TBCommonTipPopupWindow;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.util.Map;

public class PubBonusAction extends Action {
    /**
     * Intent action for local broadcasts that trigger a click on the task entry button.
     */
    public static final String BONUS_BTN_CLICK_ACTION = "bonus_btn_click_action";
    protected Context context;
    protected ImageView taskEntryButton;
    protected ImageView redDotView;
    protected ImageView giftIconView;
    protected View contentView;
    Page page;
    ITitleView titleView;
    /**
     * Last bonus info received, null until a fetch succeeds; it is package-private so the
     * bonus-info callback can replace it after a later fetch.
     */
    BonusInfo bonusInfo;
    private TBCommonTipPopupWindow tipPopupWindow;
    /**
     * Last theme passed to y; any value other than "light", including null, selects the black
     * default icon.
     */
    private String theme;
    private BroadcastReceiver bonusClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This check covers broadcasts that arrive before t has inflated the button.
            if(taskEntryButton != null){
                taskEntryButton.performClick();
            }
        }
    };

    public PubBonusAction(Context context, ITitleView titleView) {
        this.context = context;
        this.titleView = titleView;
        // The receiver stays registered until v runs, so v must be called to release it.
        IntentFilter intentFilter = new IntentFilter(BONUS_BTN_CLICK_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(bonusClickReceiver,intentFilter);
    }

    /**
     * Subclass hook that is empty here; it is called only after a successful fetch, once the favor
     * and more actions already hold the info.
     */
    protected void onBonusInfoReady(TinyApp app, BonusInfo bonusInfo) {

    }

    /**
     * The default is true when the proxy, the group or the key is missing. Boolean.parseBoolean
     * gives true only for "true" in any letter case, so "TRUE" enables it and "yes" disables it.
     */
    private boolean shouldShowTaskDirectly(){
        boolean showTaskDirectly = true;
        IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        if (configProxy != null) {
            Map<String, String> miniAppConfig = configProxy.getConfigsByGroup("group_windmill_common");
            if (miniAppConfig != null && !miniAppConfig.isEmpty()) {
                String enableShowTaskDirectly = miniAppConfig.get("enableShowBonusTaskDirectly");
                if (enableShowTaskDirectly != null) {
                    try {
                        showTaskDirectly = Boolean.parseBoolean(enableShowTaskDirectly);
                    } catch (Exception e) {
                        RVLogger.e("PubBonusAction","enableShowBonusTaskDirectly: ",e);
                        showTaskDirectly = true;
                    }
                }
            }
        }
        return showTaskDirectly;
    }


    /**
     * 根据page所属应用读取对应group中的enablePubBonusV1开关，未配置时默认开启
     */
    private boolean  isPubBonusV1Enabled(Page page){
        boolean isPubBonusV1Enable = true;
        // The switch comes from triver_common_config when the page has an app whose n() is false;
        // with no page, no app, or n() true, it comes from group_windmill_common.
        if (page != null && page.getApp() != null && !page.getApp().n()) {
            IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> triverConfig = configProxy.getConfigsByGroup("triver_common_config");
            if (triverConfig != null && !triverConfig.isEmpty()) {
                String enablePubBonusV1 = triverConfig.get("enablePubBonusV1");
                if (enablePubBonusV1 == null){
                    isPubBonusV1Enable = true;
                } else {
                    // Only a value that parses as true keeps the feature on: "true" keeps it
                    // enabled, "false" or "off" disables it. A missing key or an empty group
                    // leaves the default true.
                    if (enablePubBonusV1 == null || !Boolean.parseBoolean(enablePubBonusV1)) {
                        isPubBonusV1Enable = false;
                    } else {
                        isPubBonusV1Enable = true;
                    }
                }
            }
        } else  {
            IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            Map<String, String> groupConfig = configProxy.getConfigsByGroup("group_windmill_common");
            if (groupConfig != null && !groupConfig.isEmpty()) {
                String enablePubBonusV1 = groupConfig.get("enablePubBonusV1");
                if (enablePubBonusV1 == null){
                    isPubBonusV1Enable = true;
                } else {
                    if (enablePubBonusV1 == null || !Boolean.parseBoolean(enablePubBonusV1)) {
                        isPubBonusV1Enable = false;
                    } else {
                        isPubBonusV1Enable = true;
                    }
                }
            }
        }
        return isPubBonusV1Enable;
    }



    /**
     * This stores the page first, because the fetch callbacks and the later icon and pop-up logic
     * read page.getApp() from the field.
     */
    @Override
    public void s(Page page) {
        this.page = page;
        if(isPubBonusV1Enabled(page)){
            // This registration is guarded by the Weex and process check; showTaskEntry registers
            // the module again without that guard.
            registerActivateModule();

            fetchBonusInfo(this.page.getApp(), false, new CommonListener<BonusInfo, BonusInfo>() {
                @Override
                public void onSuccess(BonusInfo bonusInfo) {
                    // The field is assigned before showTaskEntry because that method reads the
                    // field, not its info argument.
                    PubBonusAction.this.bonusInfo = bonusInfo;
                    showTaskEntry(PubBonusAction.this.page.getApp(), bonusInfo);
                    PubFavorAction favorAction = titleView.getAction(PubFavorAction.class);
                    if (favorAction != null) {
                        favorAction.setBonusInfo(bonusInfo);
                    }
                    PubMoreAction moreAction = titleView.getAction(PubMoreAction.class);
                    if (moreAction != null) {
                        moreAction.updateBonusInfo(bonusInfo);
                    }
                    // This must follow showTaskEntry, since the pop-up check needs the entry's
                    // final visibility.
                    autoPopUpTaskCenter();
                    onBonusInfoReady(PubBonusAction.this.page.getApp(), bonusInfo);
                }

                @Override
                public void onFailure(String s, String s1, BonusInfo o) {
                    // On failure the bonusInfo field keeps its earlier value, and showTaskEntry
                    // decides from that field. On a first fetch the field is null, so the entry is
                    // hidden.
                    showTaskEntry(PubBonusAction.this.page.getApp(), null);

                    PubFavorAction favorAction = titleView.getAction(PubFavorAction.class);
                    if (favorAction != null) {
                        favorAction.setBonusInfo(null);
                    }
                    PubMoreAction moreAction = titleView.getAction(PubMoreAction.class);
                    if (moreAction != null) {
                        moreAction.updateBonusInfo(null);
                    }
                }
            });
        }
        else{
            // With the switch off, no request is made and only the favor action is told there is
            // no bonus info.
            PubFavorAction favorAction = titleView.getAction(PubFavorAction.class);
            if (favorAction != null) {
                favorAction.setBonusInfo(null);
            }
        }
    }

    /**
     * The module is registered only when the Weex JS framework is initialised or this is the main
     * process; otherwise a failedToInitWeex counter is tracked. Exceptions are logged and not
     * rethrown.
     */
    private void registerActivateModule() {
        try {
            if(WXEnvironment.JsFrameworkInit || ProcessUtils.isMainProcess()){
                WXSDKEngine.registerModule("WMLActivateTask", WMLActivateTask.class, false);
            }else{
                RVProxy.get(ITriverAppMonitorProxy.class).trackCounter("Triver","failedToInitWeex",1,null);
            }
        } catch (Exception e) {
            RVLogger.e("PubBonusAction",e);
        }
    }

    /**
     * 更新图标状态
     */
    final void updateIconState() {
        boolean bonusAbove = false;
        boolean followTask = false;
        // bonusAbove becomes true if any task has a status other than 2, and followTask if any
        // task has the type "follow".
        if(bonusInfo != null && bonusInfo.getTaskList() != null){
            for(TaskItem item : bonusInfo.getTaskList()){
                if(item.getStatus() != 2){
                    bonusAbove = true;
                }
                if(TextUtils.equals(item.getTaskType(),"follow")){
                    followTask = true;
                }
            }
            // The account service gets the wrapped App only when the page's app is a
            // TriverAppWrapper, otherwise null.
            App app = page.getApp() instanceof TriverAppWrapper ? ((TriverAppWrapper)page.getApp()).getApp() : null;
            // A non-empty task list while logged out also sets bonusAbove. Two tasks both with
            // status 2 and no login give true; the same tasks while logged in leave it false.
            bonusAbove = bonusAbove || !(bonusInfo.getTaskList().isEmpty() || RVProxy.get(RVAccountService.class).isLogin(app));
            // By precedence this is (bonusAbove && downgrade text empty) ? true : false, so any
            // downgrade text clears both badges.
            bonusAbove = bonusAbove && TextUtils.isEmpty(bonusInfo.getDowngradeText()) ? true : false;
        }
        // A follow task shows only the red dot. Other pending tasks show the gift icon with a
        // pop-in animation. Otherwise both badges are hidden.
        if(bonusAbove && followTask){
            redDotView.setVisibility(View.VISIBLE);
            giftIconView.setVisibility(View.GONE);
        }else if(bonusAbove && !followTask) {
            redDotView.setVisibility(View.GONE);
            // Alpha starts at 0 so the icon fades in; the end listener pins it at 1 when the
            // animation ends or is cancelled.
            giftIconView.setAlpha(0);
            giftIconView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            // Scale goes 0.6, 1.2, 0.8, 1 over 700 ms while alpha finishes in 250 ms; all three
            // start together under one interpolator.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftIconView,"scaleX",0.6f,1.2f,0.8f,1f).setDuration(700);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftIconView,"scaleY",0.6f,1.2f, 0.8f,1f).setDuration(700);;
            ObjectAnimator alpha =  ObjectAnimator.ofFloat(giftIconView,"alpha",0f,1f).setDuration(250);;
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    giftIconView.setAlpha(1);
                }
            });
            set.play(alpha).with(scaleX).with(scaleY);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
        }
        else{
            giftIconView.setVisibility(View.GONE);
            redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * 启动链接带popUpTaskCenter=true时自动拉起任务中心（只触发一次）
     */
    private void autoPopUpTaskCenter(){
        //首先需要确认开关为打开状态

        boolean shouldAutoPopUp = false;
        boolean showTaskDirectly = shouldShowTaskDirectly();

        // This needs the entry to be visible, which showTaskEntry decides, and the direct-show
        // switch to be on.
        if(taskEntryButton != null && taskEntryButton.getVisibility() == View.VISIBLE ){
            if(showTaskDirectly){
                try{
                    Uri uri = Uri.parse(page.getApp().getStartUrl());
                    if(uri.getQueryParameter("popUpTaskCenter") != null && TextUtils.equals(uri.getQueryParameter("popUpTaskCenter"),"true")){
                        // The marker lives in the app's start params, so later successful fetches
                        // in the same app skip the pop-up. With a start URL carrying
                        // popUpTaskCenter=true, the first success clicks; the second finds "true"
                        // and does nothing.
                        if(TextUtils.isEmpty(page.getApp().getStartParams().getString("cache_popup_center"))){//记录已拉起，避免重复触发
                            shouldAutoPopUp = true;
                            page.getApp().getStartParams().putString("cache_popup_center","true");
                        }
                    }
                    if(shouldAutoPopUp){
                        // The simulated click goes through the listener attached in showTaskEntry.
                        taskEntryButton.performClick();
                    }
                }catch (Exception e){
                    // A failure to parse the URL or read the start params is logged, and the
                    // pop-up is skipped.
                    RVLogger.e("PubBonusAction","onSuccess: ",e);
                }
            }
        }
    }


    /**
     * Visibility is decided from the bonusInfo field: the entry is hidden when it is null, or when
     * there are no tasks and no downgrade text. An empty task list with downgrade text still shows
     * the entry.
     */
    private void showTaskEntry(TinyApp app, final BonusInfo info) {
        if (bonusInfo == null || ((bonusInfo.getTaskList() == null || bonusInfo.getTaskList().isEmpty()) && TextUtils.isEmpty(bonusInfo.getDowngradeText()))) {
            taskEntryButton.setVisibility(View.GONE);
        } else {
            // The Pair labels miniapp_object_type as "index" or "subpage" depending on page.b().
            CommonUtils.U(page.getApp(), taskEntryButton, "Page_MiniApp_Button-TaskNavButton", taskEntryButton.getId() + "",
                    new Pair<String, String>("miniapp_object_type", page.b() ? "index" : "subpage"));
            taskEntryButton.setVisibility(View.VISIBLE);
            // A registration failure here is only logged as a warning, and the entry stays
            // visible.
            try {
                WXSDKEngine.registerModule("WMLActivateTask", WMLActivateTask.class, false);
            } catch (WXException e) {
                RVLogger.w(Log.getStackTraceString(e));
            }

            // The default white or black icon is set only when no remote icon URL is given; a URL
            // is loaded after updateIconState instead.
            if ("light".equals(theme)) {
                if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                    taskEntryButton.setImageResource(R.drawable.triver_pub_task_white);
                }
            } else {
                if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                    taskEntryButton.setImageResource(R.drawable.triver_pub_task_black);
                }
            }
            updateIconState();
            if(!TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())){
                RVProxy.get(IImageProxy.class).setImageUrl(taskEntryButton, bonusInfo.getTaskEntryIcon(), null);
            }
            // Each call attaches a new listener that carries this action and the app, replacing
            // any earlier one.
            taskEntryButton.setOnClickListener(new BonusClickListener(this, app));
        }
    }

    /**
     * The request is built from the app id, the start params and the autoUpload flag and runs
     * asynchronously; the result arrives through commonListener's onSuccess or onFailure.
     */
    @SuppressLint("StaticFieldLeak")
    final void fetchBonusInfo(TinyApp app, boolean autoUpload, CommonListener<BonusInfo, BonusInfo> commonListener) {
        AsyncGetBonusInfoParam param = new AsyncGetBonusInfoParam(app.getAppId(), app.getStartParams(), autoUpload);
        AsyncGetBonusInfoClient client = new AsyncGetBonusInfoClient(param, commonListener);
        client.executeAsync();
    }

    /**
     * Each call creates a new popup and keeps only the latest one for isTipPopupShowing and w. The
     * context must be an Activity, since the popup anchors on its decor view.
     */
    public void showTipPopup(TinyApp app, final BonusInfo bonusInfo) {
        tipPopupWindow = new TBCommonTipPopupWindow(context, app, 6);
        tipPopupWindow.setBonusInfo(bonusInfo);
        PubFavorAction favorAction = titleView.getAction(PubFavorAction.class);
        if (favorAction != null) {
            favorAction.setBonusInfo(bonusInfo);
        }

        tipPopupWindow.show(((Activity) context).getWindow().getDecorView());
    }

    public boolean isTipPopupShowing(){
        return tipPopupWindow != null && tipPopupWindow.isShowing();
    }

    /**
     * The entry is hidden only when exactly one task exists and it is a follow task with status 0;
     * the method always returns false.
     */
    public boolean hideCompletedFollowEntry() {
        if(taskEntryButton != null && bonusInfo != null && bonusInfo.getTaskList() != null && !bonusInfo.getTaskList().isEmpty() && bonusInfo.getTaskList().size() ==1 ){
            TaskItem item = bonusInfo.getTaskList().get(0);
            if(TextUtils.equals(item.getTaskType(),"follow")){
                if(item.getStatus() == 0){
                    taskEntryButton.setVisibility(View.GONE);
                }
            }
        }

        return false;
    }

    /**
     * The layout is inflated once and cached. Later calls return the same view but still replace
     * the stored context.
     */
    @Override
    public View t(Context context) {
        this.context = context;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.triver_bonus_pub, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);
            taskEntryButton = contentView.findViewById(R.id.btnBonus);
            redDotView = contentView.findViewById(R.id.btnBonusRed);
            giftIconView = contentView.findViewById(R.id.btnBonusGiftIcon);
        }
        return contentView;
    }

    /**
     * The theme is stored for showTaskEntry and x. The icon changes only if bonus info exists and
     * has no remote icon URL.
     */
    @Override
    public void y(String theme) {
        this.theme = theme;
        if ("light".equals(theme)) {
            if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                taskEntryButton.setImageResource(R.drawable.triver_pub_task_white);
            }
        } else {
            if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                taskEntryButton.setImageResource(R.drawable.triver_pub_task_black);
            }
        }
    }

    /**
     * Unlike y, this also reloads the remote icon URL when the bonus info has one.
     */
    @Override
    public void x() {
        if ("light".equals(theme)) {
            if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                taskEntryButton.setImageResource(R.drawable.triver_pub_task_white);
            }else if(bonusInfo!= null){
                RVProxy.get(IImageProxy.class).setImageUrl(taskEntryButton,bonusInfo.getTaskEntryIcon(),null);
            }
        } else {
            if (bonusInfo != null && TextUtils.isEmpty(bonusInfo.getTaskEntryIcon())) {
                taskEntryButton.setImageResource(R.drawable.triver_pub_task_black);
            }else if (bonusInfo!= null){
                RVProxy.get(IImageProxy.class).setImageUrl(taskEntryButton,bonusInfo.getTaskEntryIcon(),null);
            }
        }
    }

    /**
     * This undoes the receiver registration made in the constructor, after the base cleanup.
     */
    @Override
    public void v() {
        super.v();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(bonusClickReceiver);
    }

    /**
     * Dismisses only the most recent tip popup, if one was ever shown.
     */
    @Override
    public void w() {
        super.w();
        if(tipPopupWindow != null){
            tipPopupWindow.dismiss();
        }
    }
}

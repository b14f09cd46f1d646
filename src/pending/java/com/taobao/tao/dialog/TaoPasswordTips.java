/*
 * Generates a share password for the given content and shows a full-screen popup offering to share
 * it. start validates and defaults the input, stores it in fields and starts generation.
 * shareListener receives the result, keeps the returned handler and output, and shows either the
 * downgrade alert or the normal password alert. The popup buttons log TBS events and either
 * dismiss or start the share through the stored handler, and shareActionListener closes the popup
 * when the handler reports back. Every popup is held in the single popupWindow field, and each
 * one's dismissal calls r(false) on the shared TBShareContentContainer.
 */
package com.taobao.tao.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.clipboard_share.R;
import com.taobao.share.core.config.BackflowConfig;
import com.taobao.share.core.services.SharePublicMethodsService;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.globalmodel.TBShareContentContainer;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.taopassword.busniess.model.TPOutputData;
import com.taobao.share.taopassword.constants.TPAction;
import com.taobao.share.taopassword.constants.TPTargetType;
import com.taobao.share.taopassword.genpassword.TPGenerateManager;
import com.taobao.share.taopassword.genpassword.encrypt.TPShareURLEncryptConfig;
import com.taobao.share.taopassword.genpassword.listener.TPShareActionListener;
import com.taobao.share.taopassword.genpassword.listener.TPShareListener;
import com.taobao.share.taopassword.genpassword.model.TPShareContent;
import com.taobao.share.taopassword.genpassword.model.TaoPasswordShareType;
import com.taobao.share.taopassword.utils.TPShareHandler;
import com.taobao.share.ui.engine.config.ShareUIThemeConfig;
import com.taobao.statistic.TBS;
import com.taobao.tao.handler.impl.TBTaoPasswordShareHandler;
import com.taobao.tao.log.TLog;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.ut.share.business.ShareTargetType;

import java.util.Map;
import java.util.Properties;

/**
 * 生成口令后的提示框等处理
 */

public class TaoPasswordTips {

    /**
     * Set by start and used to inflate layouts and read colours; showFailAlert returns early while
     * it is still null.
     */
    private Context context;
    private TPShareContent shareContent;
    /**
     * Never null after start, because null falls back to ShareTypeOther; the switches below rely
     * on this.
     */
    private TaoPasswordShareType shareType;
    /**
     * Shared by all three alerts: showAlert and showDowngradeAlert build it only while it is null,
     * so whichever is created first is the one later calls show again.
     */
    private PopupWindow popupWindow;
    /**
     * Set only when shareListener gets a non-null result; read by shareWithPassword and the
     * downgrade confirm button.
     */
    private TPOutputData outputData;

    /**
     * May be null; several calls below check for this first.
     */
    private TBTaoPasswordShareHandler.ITaoPasswordListener listener;

    /**
     * Entry point; returns silently when context or shareContent is null, and in that case the
     * listener is not called.
     */
    public void start(Context context, TaoPasswordShareType shareType, TPShareContent shareContent, TBTaoPasswordShareHandler.ITaoPasswordListener listener){
        if (context == null || shareContent == null) {
            return;
        }

        // If either c or d is empty, the listener (when present) gets onFailed and nothing is
        // stored or generated.
        if (TextUtils.isEmpty(shareContent.c) || TextUtils.isEmpty(shareContent.d)) {
            if(listener != null){
                listener.onFailed("内容 or 链接 为空");
            }
            return;
        }

        // Writes the default into the caller's object, so the caller sees f changed to "other".
        if(TextUtils.isEmpty(shareContent.f)){
            shareContent.f = "other";
        }

        this.context = context;
        this.shareType = shareType;
        if(this.shareType == null){
            this.shareType = TaoPasswordShareType.ShareTypeOther;
        }
        this.shareContent = shareContent;
        this.listener = listener;
        TPShareURLEncryptConfig.b(true);
        // Generation reports back asynchronously through shareListener, so all state must already
        // be stored above.
        generatePassword(shareContent);
    }
    /**
     * Maps Weixin to WEIXIN, QQ to QQFRIEND and every other type to OTHER; call it only after
     * start, because switching on a null shareType throws NullPointerException.
     */
    public TPTargetType getTargetType(){
        switch (shareType){
            case ShareTypeWeixin:
                return TPTargetType.WEIXIN;
            case ShareTypeQQ:
                return TPTargetType.QQFRIEND;
        }
        return TPTargetType.OTHER;
    }

    /**
     * Supplied only by the shareListener callback; until then shareToTarget does nothing.
     */
    private TPShareHandler shareHandler;

    /**
     * Hands the target type, the given string and shareActionListener to the handler;
     * shareActionListener later dismisses the popup.
     */
    public void shareToTarget(String packName){
        if(shareHandler != null){
            shareHandler.b(context,getTargetType(),packName,shareActionListener);
        }
    }
    private TPShareListener shareListener = new TPShareListener() {
        @Override
        public void a(TPShareHandler sh, TPOutputData data) {
            // The handler is kept even when data is null.
            shareHandler = sh;
            if (data == null) {
                if (listener != null) {
                    listener.onFailed("NO RESULT");
                }
            } else {
                outputData = data;
                if (!TextUtils.isEmpty(data.b)) {
                    // Comma-free substring match on the config string: if it were "weixin,qq" and
                    // the lowercased type value "qq", the downgrade alert is chosen; with the
                    // default "" a non-empty type value never matches.
                    String shareTypes = ShareUIThemeConfig.e("downgradeChannel", "");
                    if(shareType != null && shareTypes.contains(shareType.getValue().toLowerCase())) {
                        showDowngradeAlert(data.b);
                    }else{
                        showAlert(data.b);
                    }
                }else{
                    // An empty b in the result is reported as a failure carrying e.
                    listener.onFailed(data.e);
                }
            }
        }
    };

    /**
     * Receives the outcome of shareToTarget from the handler.
     */
    TPShareActionListener shareActionListener = new TPShareActionListener(){

        @Override
        public void a(boolean bSuccess) {
            // Dismisses whether or not the share succeeded.
            dismissIfShowing();
        }

        @Override
        public void b(String content) {
            listener.b(content);
        }

        @Override
        public void onFailed(String reason) {
            // Only logs; the reason is ignored and the popup stays open.
            TLog.loge("TaoPasswordTips","复制的内容为空!!!");
        }
    };

    /**
     * Requests generation with TPAction.OTHER, shareListener as callback and the app's TTID; any
     * exception is printed and swallowed, so neither the listener nor a popup is told of it.
     */
    private void generatePassword(TPShareContent shareContent) {
        try{
            TPGenerateManager.j().i(context,shareContent, TPAction.OTHER, shareListener, ShareBizAdapter.getInstance().getAppEnv().getTTID());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消分享
     */
    private void cancelTaoPassword() {
        // Logs "CancelTaoPassword" with Type qq or weixin; other share types send empty
        // properties. Dismissing then fires the popup's onDismiss, which resets the container
        // flag.
        Properties props = new Properties();
        switch (shareType) {
            case ShareTypeQQ:
                props.put("Type", "qq");
                break;
            case ShareTypeWeixin:
                props.put("Type", "weixin");
                break;
            default:
                break;
        }
        TBS.Ext.commitEvent("CancelTaoPassword", props);
        popupWindow.dismiss();
    }

    /**
     * 调起分享
     */
    private void shareWithPassword(String packageName) {
        // Starts as Share2Other and is replaced for QQ or Weixin, e.g. a QQ share reports Share2QQ
        // to SharePublicMethodsService.h.
        String targetType = ShareTargetType.Share2Other.getValue();
        Properties props = new Properties();
        switch (shareType) {
            case ShareTypeQQ:
                props.put("Type", "qq");
                targetType = ShareTargetType.Share2QQ.getValue();
                break;
            case ShareTypeWeixin:
                props.put("Type", "weixin");
                targetType = ShareTargetType.Share2Weixin.getValue();
                break;

            default:
                break;
        }
        TBS.Ext.commitEvent("ShareWithTaoPassword", props);
        SharePublicMethodsService.h(targetType);
        if(listener != null ){
            // The listener learns the chosen share type before the share itself starts.
            listener.c(shareType);
        }
        // The share is started with outputData.b, which shareListener already required to be
        // non-empty before any alert was shown.
        shareToTarget(outputData.b);
    }

    private void dismissIfShowing() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * Built once and shown over the container's view; an empty password shows nothing.
     */
    @SuppressLint("Infateparams")
    public void showDowngradeAlert(String password){

        if(TextUtils.isEmpty(password)){
            return;
        }

        if(popupWindow == null) {
            LayoutInflater flater = LayoutInflater.from(this.context);
            View customView = flater.inflate(R.layout.share_taopassword_downgrade_alert, null);
            // Full screen, focusable and closed only by its own buttons since outside touches are
            // off; the half-transparent background dims the page.
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TBShareContentContainer.g().r(false);
                }
            });
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);

            TUrlImageView img = (TUrlImageView) customView.findViewById(R.id.img);
            // With no share content the image is hidden; otherwise it loads e.
            if(shareContent != null) {
                img.setImageUrl(shareContent.e);
            }else{
                img.setVisibility(View.GONE);
            }
            TextView tv = (TextView) customView.findViewById(R.id.tao_password_tip);
            // Defaults are the Weixin texts and green; the QQ and Weixin branches may replace them
            // from config.
            String downgradeTip = "晕，淘口令被封啦，快用图片分享吧";
            TextView confirm = (TextView) customView.findViewById(R.id.tao_password_action);
            String downgradeTag = "发送图片给微信好友";
            String conformColor = "#04D610";
            if(shareType == TaoPasswordShareType.ShareTypeQQ) {
                String[] strs;
                // Config "downgradeQQCopy" is split on "|": for "A|B" the tip becomes "A" and the
                // label "B", and parts after the second are ignored. With fewer than two parts
                // only the label switches to the QQ default.
                if (!TextUtils.isEmpty(ShareUIThemeConfig.e("downgradeQQCopy", ""))
                        && (strs = ShareUIThemeConfig.e("downgradeQQCopy", "").split("\\|")) != null && strs.length >= 2) {
                    downgradeTip = strs[0];
                    downgradeTag = strs[1];
                } else {
                    downgradeTag = "发送图片给QQ好友";
                }

                conformColor = "#3CB0EC";
            }else if(shareType == TaoPasswordShareType.ShareTypeWeixin){
                if(!TextUtils.isEmpty(ShareUIThemeConfig.e("downgradeWeixinCopy", ""))) {
                    String downgradeWeixinCopy = ShareUIThemeConfig.e("downgradeWeixinCopy", "");
                    // Same "tip|label" format as the QQ copy; with fewer than two parts the
                    // defaults stay.
                    String[] strs = downgradeWeixinCopy.split("\\|");
                    if (strs != null && strs.length >= 2) {
                        downgradeTip = strs[0];
                        downgradeTag = strs[1];
                    }
                }
            }else{
                // For other types the tip keeps the Weixin default but the button label is blank.
                downgradeTag = "";
            }

            tv.setText(downgradeTip);
            // Green for Weixin and other types, blue only for QQ.
            confirm.setTextColor(Color.parseColor(conformColor));
            confirm.setText(downgradeTag);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any type other than Weixin is logged as "qq".
                    String type = "qq";
                    if(shareType == TaoPasswordShareType.ShareTypeWeixin){
                        type = "weixin";
                    }

                    String origin = "";
                    if(outputData.a.a != null){
                        origin = outputData.a.a;
                    }
                    // 埋点
                    String downgradeArgName = "QQAnti";
                    if(shareType == TaoPasswordShareType.ShareTypeWeixin){
                        downgradeArgName = "WeChatAnti";
                    }

                    // This local shadows the shareContent field and comes from the shared
                    // container instead.
                    TBShareContent shareContent = TBShareContentContainer.g().d();
                    String arg2  = shareContent != null? shareContent.originUTArgs():"";
                    // Logs event 5002 on Page_QRCode; e.g. a Weixin share with UT args "x=1" sends
                    // "app=weixin&x=1" under WeChatAnti. The click only logs and dismisses; it
                    // starts no share itself.
                    TBS.Ext.commitEvent("Page_QRCode", 5002, origin, downgradeArgName ,null,"app="+type+"&"+arg2);

                    popupWindow.dismiss();
                }
            });
            ImageView cancel = (ImageView) customView.findViewById(R.id.tao_password_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }

        // Without a parent view the popup stays built but is not shown; a later call can still
        // show it.
        View parent = TBShareContentContainer.g().j();
        if (parent == null) {
            return;
        }

        try {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other alerts, this builds a new popup on every call and replaces the field, so
     * later showAlert or showDowngradeAlert calls reuse this one.
     */
    public void showFailAlert(final String packName){
        if (context == null) {
            return;
        }
        LayoutInflater flater = LayoutInflater.from(this.context);
        View customView = flater.inflate(R.layout.share_taopassword_fail, null);
        TextView tv = (TextView)customView.findViewById(R.id.taopassword_fail_text);
        // Text from BackflowConfig replaces the layout's text only when non-empty.
        if(!TextUtils.isEmpty(BackflowConfig.c())){
            tv.setText(BackflowConfig.c());
        }
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TBShareContentContainer.g().r(false);
            }
        });
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.half_transparent));
        popupWindow.setBackgroundDrawable(dw);
        customView.findViewById(R.id.cancle_weixin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View arg0) {
                        // Cancel logs the cancel event and dismisses, as in the password alert.
                        cancelTaoPassword();
                    }
                });
        customView.findViewById(R.id.go_weixin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View arg0) {
                        Properties props = new Properties();
                        switch (shareType) {
                            case ShareTypeQQ:
                                // Type is "QQ" here, while the other events in this class log
                                // "qq".
                                props.put("Type", "QQ");
                                break;
                            case ShareTypeWeixin:
                                props.put("Type", "weixin");
                                break;
                            default:
                                break;
                        }
                        TBS.Ext.commitEvent("ShareWithTaoPassword", props);
                        // This button does not dismiss the popup; it hands the given package name
                        // back to the listener.
                        if(listener != null){
                            listener.a(packName);
                        }
                    }
                });

        View parent = TBShareContentContainer.g().j();
        if (parent == null) {
            return;
        }

        // Unlike the other alerts, a BadTokenException here is not caught.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    /**
     * 展示口令 弹框
     */
    @SuppressLint("InflateParams")
    public void showAlert(final String password) {
        // Also a guard for shareListener, which calls this only with a non-empty password.
        if (TextUtils.isEmpty(password)) {
            return;
        }

        if (popupWindow == null) {
            LayoutInflater flater = LayoutInflater.from(this.context);
            View customView = flater.inflate(R.layout.share_taopassword_alert, null);
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TBShareContentContainer.g().r(false);
                }
            });
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);

            TextView tv = (TextView) customView.findViewById(R.id.taopassword_alert_title);
            // The generated password itself is the dialog title.
            tv.setText(password);
            Button go_btn = (Button) customView.findViewById(R.id.share_taopassword_go);
            Button cancle_btn = (Button) customView.findViewById(R.id.share_taopassword_cancel);
            cancle_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelTaoPassword();
                }
            });
            go_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The password argument is passed on, but the share is started from
                    // outputData.b.
                    shareWithPassword(password);
                }
            });

            // Optional overrides from the share content: "leftButtonText" relabels cancel and
            // "rightButtonText" relabels go; a null map or empty value keeps the layout's labels.
            Map<String, String> customUITexts = shareContent.j;
            if (customUITexts != null) {
                String leftButtonText = customUITexts.get("leftButtonText");
                if (!TextUtils.isEmpty(leftButtonText)) {
                    cancle_btn.setText(leftButtonText);
                }
                String rightButtonText = shareContent.j.get("rightButtonText");
                if (!TextUtils.isEmpty(rightButtonText)) {
                    go_btn.setText(rightButtonText);
                }
            }
        }
        // A missing parent leaves the popup built but not shown, as in the downgrade alert.
        View parent = TBShareContentContainer.g().j();
        if (parent == null) {
            return;
        }
        try {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}

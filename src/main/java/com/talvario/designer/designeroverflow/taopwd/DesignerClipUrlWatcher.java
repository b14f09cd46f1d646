/*
 * Watches the app coming to the foreground and, about one second later, reads the clipboard text
 * and turns it into an item popup. Activity lifecycle callbacks count the started activities to
 * keep isForeground up to date, and the delayed check runs only if the app is still in the
 * foreground then. Clipboard text goes to TaoPasswordUtil.judgePassword, and from there either to
 * decryptTaoPassword or straight to parseUrlContent. A parsed item ends in showOverFlowPop, which
 * hands a PopData to the IPopAdd given through setPopAdd. A failure at any step is logged and ends
 * the chain.
 */
package com.talvario.designer.designeroverflow.taopwd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designer.designeroverflow.taopwd.beans.DescryptPwdResponse;
import com.talvario.designer.designeroverflow.taopwd.beans.OverFlowPopData;
import com.talvario.designer.designeroverflow.taopwd.dialog.OverFlowDialogFragment;
import com.talvario.designer.designeroverflow.taopwd.interfaces.IDecryptCallBack;
import com.talvario.designer.designeroverflow.taopwd.interfaces.IJudgeTaoPwdCallBack;
import com.talvario.designer.designeroverflow.taopwd.interfaces.ILinkParseCallBack;
import com.talvario.designer.designeroverflow.taopwd.utils.TaoPasswordUtil;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.log.DesignerLog;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.UserInterfaceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  淘口令剪切板识别
 */

public class DesignerClipUrlWatcher implements Application.ActivityLifecycleCallbacks, IPopDataSource {

    public static final String TAG = "overflow";

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static DesignerClipUrlWatcher instance;

    /**
     * Activities that have been started and not yet stopped; an empty list means the app is in the
     * background. Example: starting A and B gives size 2, stopping A leaves 1 so the app stays in
     * the foreground, and stopping B leaves 0.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Receives popups and is set by the pop framework through setPopAdd; while it is null, parsed
     * items are not shown.
     */
    private IPopAdd popAdd;

    /**
     * True from the first onActivityStarted until the last started activity stops; the delayed
     * clipboard check reads it.
     */
    private boolean isForeground = false;

    private DesignerClipUrlWatcher(){}

    @Override
    public void init() {
    }

    @Override
    public void onSourceResult(boolean shown, String reason) {
    }

    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }

    @Override
    public void setPopAdd(IPopAdd add) {
        this.popAdd = add;
    }

    /**
     * Wraps the parsed item JSON in an OverFlowPopData and a PopData whose view is a new
     * OverFlowDialogFragment at the backflow priority, then queues it.
     */
    private void showOverFlowPop(JSONObject item) {
        OverFlowPopData popData = new OverFlowPopData();
        popData.item = item;
        PopData data = new PopData();
        data.show = new OverFlowDialogFragment();
        data.data = popData;
        data.enabled = true;
        data.priority = DesignerPopConstants.TAG_BACKFLOW.getProity();
        // Copied into a local so that the null check and the addPop call use the same reference.
        IPopAdd popAdd = this.popAdd;
        if (popAdd != null) {
            popAdd.addPop(data);
        }
    }

    /**
     * Posts the clipboard check to the main thread 1000 ms later; if the last activity stops
     * within that delay, isForeground is false and the check is skipped.
     */
    private void scheduleClipboardCheck() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isForeground) {
                    checkClipboardContent();
                }
            }
        }, 1000);
    }

    /**
     * Lazily creates the single instance and locks the class only while the instance is still
     * null.
     */
    public static DesignerClipUrlWatcher getInstance(){
        if (instance==null){
            synchronized (DesignerClipUrlWatcher.class){
                if (instance==null){
                    instance = new DesignerClipUrlWatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The contains check keeps one entry per activity, so the list size stays equal to the
        // number of started activities.
        if(!activities.contains(activity)) {
            activities.add(activity);
        }
        // Only the switch from background to foreground schedules a check; starting a second
        // activity while in the foreground does not. The flag is set after scheduling, which works
        // because the runnable only runs after the delay.
        if (!isForeground) {
            DesignerLog.info(TAG, "app is forground");
            scheduleClipboardCheck();
            isForeground = true;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Once no started activity is left, the app counts as being in the background, and the
        // next start schedules a new check.
        activities.remove(activity);
        if(activities.size()==0) {
            DesignerLog.info(TAG, "app is background");
            isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Sends the clipboard text to TaoPasswordUtil.decryptPassword. The decrypted URL goes on to
     * parseUrlContent unless the password's createAppKey equals one of two fixed keys, compared
     * without regard to case.
     */
    private void  decryptTaoPassword(String content){
        TaoPasswordUtil.decryptPassword(content, new IDecryptCallBack() {
            @Override
            public void onSuccess(DescryptPwdResponse response) {
                DesignerLog.info(TAG, "taopassword descrypt succeed, the descrypted url is: " + response.url);
                if("YOUR_APP_KEY_1".equalsIgnoreCase(response.createAppKey)
                        || "YOUR_APP_KEY_2".equalsIgnoreCase(response.createAppKey)){
                    DesignerLog.warn(TAG,"the tao password is created by designerApp, ignore...");
                }else {
                    parseUrlContent(response.url);
                }

            }

            @Override
            public void onError(String msg) {
                DesignerLog.error(TAG, "taopassword descrypt failed!, the msg is: " + msg);

            }
        });
    }

    /**
     * Checks the url with TaoPasswordUtil.isValidUrl, then asks parseLink for the item JSON. A
     * non-null result clears the notification bar and shows the popup; a null result or a parse
     * error is only logged.
     */
    private void parseUrlContent(String url){
        // 先判断本次剪切板内容是做什么的
        boolean isValid = TaoPasswordUtil.isValidUrl(url);
        if(isValid){ // 如果的确是一个支持的url
            DesignerLog.info(TAG, "the content is a valid url: " + url);
            TaoPasswordUtil.parseLink(url, new ILinkParseCallBack() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    DesignerLog.info(TAG, "parseItemInfo onParseSucceed");
                    if(jsonObject!=null) {
                        UserInterfaceHelper.cancelNotificationBar(AppGlobals.getApplication());
                        // 先显示赚钱浮层弹窗展示
                        showOverFlowPop(jsonObject);
                    }else{
                        DesignerLog.warn(TAG, "parseItemInfo onParseSucceed, the response is null or iteminfo is null");
                    }
                }

                @Override
                public void onError(String msg) {

                    DesignerLog.error(TAG, "parseItemInfo onParseFailed, the message is: " + msg);

                }
            });
        }else{
            DesignerLog.warn(TAG, "the content is not a valid url: " + url);
        }
    }

    /**
     * 剪切板复制
     */
    private void checkClipboardContent() {

        // 读取系统剪切板
        DesignerLog.info(TAG, "start taopassword or url backflow check");
        // 获取剪切板的内容
        CharSequence clipContent = UserInterfaceHelper.getClipboardText("designerApp");
        // Null text, which the log treats as empty or copied from this app, ends the check; an
        // empty string is dropped below without a log.
        if(clipContent == null){
            DesignerLog.warn(TAG, "the clipBoard content is null or created by designerApp!");
            return;
        }
        String clipBoardStr = clipContent.toString();
        if(!TextUtils.isEmpty(clipBoardStr)){
            // 先判断剪切板的内容是不是一个淘口令
            TaoPasswordUtil.judgePassword(clipBoardStr, new IJudgeTaoPwdCallBack() {
                // A true isTaoPwd sends the text on to decryption; false treats the raw text as a
                // URL.
                @Override
                public void onSuccess(boolean isTaoPwd) {
                    // 本次剪切板的内容是淘口令，解析淘口令
                    if(isTaoPwd){
                        // 调解析淘口令
                        decryptTaoPassword(clipBoardStr);
                    }else {
                        parseUrlContent(clipBoardStr);
                    }
                }

                @Override
                public void onError(String msg) {
                    // 如果淘口令解析失败，还是在尝试一次普通url解析
                    DesignerLog.error(TAG, "taopassword judge failed!, the msg is: " + msg);
                    parseUrlContent(clipBoardStr);
                }
            });
        }

    }

}

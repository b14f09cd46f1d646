package com.talvario.tpdesigner.provision;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.KV;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.talvario.tpdesigner.provision.activity.DesignerStubActivity;
import com.talvario.tpdesigner.provision.beans.IProvisionCallback;
import com.talvario.tpdesigner.provision.beans.ProvisionConfig;
import com.talvario.tpdesigner.provision.beans.ProvisionData;
import com.talvario.tpdesigner.provision.dialog.ProvisionDialogFragment;
import com.talvario.tpdesigner.provision.provider.ProvisionProvider;
import com.talvario.utils.VersionCompareUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Fetches the privacy-policy config and adds a provision dialog to the pop queue through popAdd,
 * at most once per uniqueId.
 */
public class DesignerProvision implements IPopDataSource {
    private static DesignerProvision instance;

    private IPopAdd popAdd;
    private Disposable disposable = null;
    private boolean skipDialog = false;
    private final ProvisionProvider provisionProvider = new ProvisionProvider();

    private DesignerProvision() {
    }

    /**
     * 将隐私政策弹窗加入弹窗队列
     */
    private void showProvisionDialog(String uniqueId, String content) {
        ProvisionData provisionData = new ProvisionData();
        provisionData.content = content;

        PopData popData = new PopData();
        popData.show = new ProvisionDialogFragment();
        popData.priority = DesignerPopConstants.TAG_PROVISION.getProity();
        popData.callback = new IProvisionCallback() {
            @Override
            public void exitApp() {
                if (ActivityHelper.getCurrentActivity() != null) {
                    // 清空当前任务栈
                    Intent intent = new Intent(ActivityHelper.getCurrentActivity(), DesignerStubActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityHelper.getCurrentActivity().startActivity(intent);
                }
                // 退出应用
                killAppProcesses(AppGlobals.getApplication());
            }

            @Override
            public void onAgree() {
                // 记录已同意该配置的uniqueId
                KV.getDefault().putString(uniqueId, "1");
            }
        };
        popData.data = provisionData;
        if (popAdd != null) {
            popAdd.addPop(popData);
        }
    }

    /**
     * Created lazily, once, under the class lock.
     */
    public static DesignerProvision getInstance() {
        if (instance == null) {
            synchronized (DesignerProvision.class) {
                if (instance == null) {
                    instance = new DesignerProvision();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSourceResult(boolean isSuccess, String source) {
        if (source.equalsIgnoreCase("MainActivity") && isSuccess) {
            fetchProvisionConfig();
        }
    }

    @Override
    public void setPopAdd(IPopAdd pop) {
        this.popAdd = pop;
    }

    /**
     * A subscription that is still running is disposed first, so only the latest request can add a
     * dialog.
     */
    public void fetchProvisionConfig() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        /*
         * 拉取接口回调，当uniqueId不存在且版本格式匹配时，弹出更新Dialog
         */
        provisionProvider.fetchConfig().subscribe(new Observer<ProvisionConfig>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull ProvisionConfig provisionConfig) {
                if (provisionConfig.data == null) {
                    return;
                }
                String uniqueId = provisionConfig.data.uniqueId;
                // A dialog is shown only when uniqueId is non-empty, has no local record, and the
                // current version is within the configured range.
                if (!TextUtils.isEmpty(uniqueId)) {
                    String uniqueIdLocal = KV.getDefault().getString(uniqueId,"");
                    if (TextUtils.isEmpty(uniqueIdLocal) && isVersionMatched(provisionConfig)) {
                        // With skipDialog set, the id is stored as handled without prompting, so
                        // it will not be shown later either.
                        if (skipDialog) {
                            // 跳过更新 Dialog
                            KV.getDefault().putString(uniqueId, "1");
                        } else {
                            showProvisionDialog(uniqueId, provisionConfig.data.content);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setSkipDialog(boolean skipDialog) {
        this.skipDialog = skipDialog;
    }

    /**
     * Checks that min <= current <= max, with both ends inclusive and an empty bound treated as
     * open. Example: with min "5.0.0" and max "5.2.0", "5.2.0" matches but "5.3.0" does not.
     */
    private boolean isVersionMatched(ProvisionConfig provisionConfig) {
        boolean isVersionMatched = false;
        if ( provisionConfig != null && provisionConfig.data != null) {
            String minVersion = provisionConfig.data.minVersion;
            String maxVersion = provisionConfig.data.maxVersion;
            String currentVersion = AppPackageInfo.getVersionName();
            if ((TextUtils.isEmpty(minVersion) || VersionCompareUtils.isVersionEqual(currentVersion,minVersion) || VersionCompareUtils.isVersionGreater(currentVersion,minVersion))
                    && (TextUtils.isEmpty(maxVersion) || VersionCompareUtils.isVersionEqual(currentVersion,maxVersion) || VersionCompareUtils.isVersionLess(currentVersion,maxVersion))) {
                isVersionMatched = true;
            }
        }
        return isVersionMatched;
    }

    /**
     * 当用户不同意时需要退出应用
     */
    public static void killAppProcesses(Context context) {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                if (apinfo.processName.contains(context.getPackageName() + ":")) {
                    android.os.Process.killProcess(apinfo.pid);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //结束本身
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }

    @Override
    public void init() {

    }
}

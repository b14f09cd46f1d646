/*
 * Runs the hot-change debug page for one specific app id. onAttached inflates the layout, reads
 * the "appId" and "url" intent extras, and closes the page for any other app id. It then switches
 * the form between proxy mode, used when the url's _use_proxy parameter is "true", and version
 * mode. The confirm button's listener either stores the entered IP as a proxy, or rewrites a
 * bundled app model with the entered versions and the url, saves it, and re-downloads and installs
 * its package. appId and packageUrl are set in onAttached and read by the listener, and outcomes
 * reach the activity as handler messages.
 */
package com.alibaba.triver.tools.debug.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.R;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.appinfo.storage.AppInfoStorage;
import com.alibaba.triver.appinfo.storage.AppxHotChangeStorage;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.tools.debug.TriverDebugActivity;
import com.alibaba.triver.utils.RunnableTask;

public class HotChangeController extends TriverDebugActivity.DebugController {

    /**
     * Both are set once in onAttached; packageUrl is also shown in the version-mode text and
     * written into the saved app model.
     */
    private String appId;
    private String packageUrl;

    private TextView titleView;
    private TextView contentView;
    private EditText ipAddressInput;
    private EditText developVersionInput;
    private EditText deployVersionInput;
    private LinearLayout ipAddressLayout;
    private LinearLayout developVersionLayout;
    private LinearLayout deployVersionLayout;
    private Button cancelButton;

    /**
     * True only when the query parameter _use_proxy is exactly "true": "?_use_proxy=true" gives
     * true, while "=1", "=TRUE" or no parameter give false.
     */
    private static boolean isProxyUri(Uri uri) {
        return "true".equals(uri.getQueryParameter("_use_proxy"));
    }

    /**
     * Confirm handler. It re-derives the mode from packageUrl, so it agrees with the form layout
     * chosen in onAttached.
     */
    private View.OnClickListener sureClickListener = new View.OnClickListener() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onClick(View v) {
            final String developVersion = developVersionInput.getText().toString();
            String deployVersion = deployVersionInput.getText().toString();
            final String ip = ipAddressInput.getText().toString();
            Uri packageUri = Uri.parse(packageUrl);
            // Proxy mode needs only the IP; the version fields are hidden and ignored.
            if (isProxyUri(packageUri)) {
                if (TextUtils.isEmpty(ip)) {
                    TriverToastUtils.showToast(getActivity(), "IPAddress不能为空");
                    ipAddressInput.requestFocus();
                    return;
                }
                AppxHotChangeStorage.getInstance().setProxy(ip, true);
                // Success with autoClose true, so the handler shows the toast and closes the page;
                // nothing is downloaded in this mode.
                Message message = createMessage(true, true, "代理设置成功，请将手淘重启后测试", null);
                getHandler().sendMessage(message);
            } else {
                // Version mode checks developVersion first, then deployVersion, and focuses the
                // first empty field.
                if (TextUtils.isEmpty(developVersion)) {
                    TriverToastUtils.showToast(getActivity(), "developVersion不能为空");
                    developVersionInput.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(deployVersion)) {
                    TriverToastUtils.showToast(getActivity(), "deployVersion不能为空");
                    deployVersionInput.requestFocus();
                    return;
                }
                // Shown here and hidden again by the activity's handler when a what 1 or what 0
                // message arrives.
                getActivity().setLoadingVisible(true);

                RunnableTask.runSequentially(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard(getActivity());
                        // Work happens only for the app id that onAttached accepts, and its app
                        // model is read from a bundled asset file rather than fetched.
                        if ("66666692".equals(HotChangeController.this.appId)) {
                            Resources resources = getActivity().getResources();
                            String jsonContent = IOUtils.readAsset(resources, "66666692.appinfo.json");
                            final AppModel appModel = JSON.parseObject(jsonContent, AppModel.class);
                            if (appModel == null) {
                                // An empty message has no autoClose key, so the handler treats it
                                // as a failure that closes the page.
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            AppInfoModel appInfoModel = appModel.getAppInfoModel();
                            if (appInfoModel == null) {
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            // 修改appInfoModel并且保存
                            appInfoModel.setDeveloperVersion(developVersion);
                            // The deploy version becomes the model version and the page url
                            // becomes the package url; extend infos are cleared.
                            appInfoModel.setVersion(deployVersion);
                            appInfoModel.setPackageUrl(HotChangeController.this.packageUrl);
                            appModel.setAppInfoModel(appInfoModel);
                            appModel.setExtendInfos(null);
                            // 存储包信息
                            AppInfoDao appInfoDao = new AppInfoDao();
                            // The record is keyed by the model's app id, and both timestamps get
                            // the same current time.
                            appInfoDao.appId = appModel.getAppId();
                            appInfoDao.appInfo = appModel;
                            appInfoDao.lastRequestTimeStamp = appInfoDao.lastUsedTimeStamp = System.currentTimeMillis();
                            appInfoDao.version = appModel.getAppVersion();
                            AppInfoStorage.getInstance().saveAppInfo(appInfoDao);
                            // 下载资源包
                            final RVResourceManager manager = RVProxy.get(RVResourceManager.class);
                            // Without a resource manager, the run stops with the same page-closing
                            // failure message.
                            if (manager == null) {
                                getHandler().sendEmptyMessage(0);
                                return;
                            }
                            // 先强制删除已经存在的一些老资源包
                            manager.deleteDownloadPackage(appModel);
                            // 下载并且安装
                            manager.downloadApp(appModel, true, new PackageDownloadCallback() {
                                // Prepare and progress events are ignored; only cancel, finish and
                                // failure report back.
                                @Override
                                public void onPrepare(String s) {

                                }

                                @Override
                                public void onProgress(String s, int i) {

                                }

                                @Override
                                public void onCancel(String s) {
                                    // Cancel sends an empty failure message, which closes the
                                    // page, unlike onFailed below.
                                    getHandler().sendEmptyMessage(0);
                                }

                                @Override
                                public void onFinish(@Nullable String s) {
                                    // Installation starts only after the download reports finish,
                                    // and it uses the same edited app model.
                                    manager.installApp(appModel, new PackageInstallCallback() {
                                        @Override
                                        public void onResult(boolean b, String s) {
                                            // On success, the stored proxy is cleared before the
                                            // page-closing success message is sent. On failure,
                                            // autoClose is false, so the page stays open for
                                            // another attempt.
                                            if (b) {
                                                Message message = createMessage(true, true, "热替换成功，请尽快测试", null);
                                                // 清除代理信息
                                                AppxHotChangeStorage.getInstance().setProxy("", false);
                                                getHandler().sendMessage(message);
                                            } else {
                                                Message message = createMessage(false, false, "热替换失败，请重试", null);
                                                getHandler().sendMessage(message);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String s, int i, String s1) {
                                    // Failure keeps the page open (autoClose false) so the user
                                    // can retry.
                                    Message message = createMessage(false, false, "热替换失败，请重试", null);
                                    getHandler().sendMessage(message);
                                }
                            });
                        }
                    }
                });
            }
        }
    };

    /**
     * Shows the IP row in proxy mode and the two version rows otherwise. The cancel button text
     * changes only in proxy mode, and the version-mode description includes packageUrl.
     */
    public void updateViewForMode(boolean use_proxy) {
        if (use_proxy) {
            this.cancelButton.setText("清除代理设置");
            this.ipAddressLayout.setVisibility(View.VISIBLE);
            this.developVersionLayout.setVisibility(View.GONE);
            this.deployVersionLayout.setVisibility(View.GONE);
            this.contentView.setText("根据IPAddress拉取对应资源文件");
            this.titleView.setText("资源代理");
        } else {
            this.ipAddressLayout.setVisibility(View.GONE);
            this.developVersionLayout.setVisibility(View.VISIBLE);
            this.deployVersionLayout.setVisibility(View.VISIBLE);
            this.titleView.setText("资源包热替换");
            // getMaxAsyncTime() divided by 60 is shown as minutes, truncating: 1800 gives 30 and
            // 90 gives 1.
            long delay = AppInfoCenter.getMaxAsyncTime() / 60;
            String text = "使用该地址作为替换资源的下载路径:\n" + this.packageUrl + "\n" + " 替换后的生效时间为" + delay + "分钟，请尽快测试！替换期间如果收到服务端的更新推送也将主动更新，请注意替换资源的版本。";
            this.contentView.setText(text);
        }
    }

    @Override
    protected void onAttached(TriverDebugActivity activity, Handler handler) {
        // The layout must be set before any findViewById below; the activity also depends on it
        // when it looks up its loading view after attach.
        activity.setContentView(R.layout.triver_activity_debug_hot_change);
        Intent intent = activity.getIntent();

        this.appId = intent.getStringExtra("appId");
        // Any other app id, including a missing extra, shows a toast and finishes before
        // packageUrl or the views are read, so those fields stay null.
        if (!"66666692".equals(this.appId)) {
            TriverToastUtils.showToast(activity, "当前debug工具只支持appx热替换，其他appId暂不支持");
            getActivity().finish();
            return;
        }
        this.packageUrl = intent.getStringExtra("url");
        Uri packageUri = Uri.parse(this.packageUrl);
        // Captured once and used both for the form layout and by the cancel listener.
        boolean isProxy = isProxyUri(packageUri);
        ipAddressInput = (EditText) activity.findViewById(R.id.etIPAddress);
        ipAddressLayout = (LinearLayout) activity.findViewById(R.id.llIPAddress);
        developVersionLayout = (LinearLayout) activity.findViewById(R.id.llDevelopVersion);
        deployVersionLayout = (LinearLayout) activity.findViewById(R.id.llDeployVersion);
        TextView appIdView = (TextView) activity.findViewById(R.id.etAppId);
        appIdView.setText(this.appId);

        titleView = (TextView) activity.findViewById(R.id.tvTitle);
        contentView = (TextView) activity.findViewById(R.id.tvContent);
        developVersionInput = (EditText) activity.findViewById(R.id.etDevelopVersion);
        deployVersionInput = (EditText) activity.findViewById(R.id.etDeployVersion);
        cancelButton = (Button) activity.findViewById(R.id.btnCancel);
        updateViewForMode(isProxy);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the stored proxy only in proxy mode, then finishes in either mode.
                if (isProxy) {
                    AppxHotChangeStorage.getInstance().setProxy("", false);
                    TriverToastUtils.showToast(getActivity(), "清除代理设置成功");
                }
                getActivity().finish();
            }
        });
        Button sureButton = (Button) activity.findViewById(R.id.btnSure);
        sureButton.setOnClickListener(this.sureClickListener);
    }

    /**
     * Hides the keyboard for whichever view has focus, using its window token; with no focused
     * view it does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    currentFocusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

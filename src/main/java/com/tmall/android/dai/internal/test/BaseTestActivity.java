/*
 * Base screen for the debug test pages. It closes itself unless the SDK runs in debug mode;
 * otherwise it inflates the subclass layout and calls the setupViews and setupData hooks, in that
 * order. It also keeps one shared progress dialog and shows result dialogs on the main thread, so
 * subclasses can report results from background work.
 */
package com.tmall.android.dai.internal.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.TaskExecutor;

/**
 * DAI 测试界面基类
 */
public abstract class BaseTestActivity extends Activity {
    public Dialog loadingDialog;

    /**
     * 返回布局文件资源ID
     */
    public abstract int getLayoutResID();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means the subclass hooks never run outside debug mode.
        if (!SdkContext.getInstance().isDebugMode()) {
            finish();
            return;
        }

        setContentView(getLayoutResID());
        setupViews();
        setupData();
    }

    /**
     * 初始化页面控件
     */
    public void setupViews() {

    }

    /**
     * 初始化数据
     */
    public void setupData() {

    }

    public synchronized void showLoadingDialog() {
        showLoadingDialog("请稍后...");
    }

    /**
     * The dialog is created once and reused; an instance that is already showing is dismissed
     * first, so the new title appears on a fresh show. Errors from show and dismiss are swallowed.
     */
    public synchronized void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        }
        loadingDialog.setTitle(message);
        try {
            loadingDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Also swallows the exception thrown when no dialog was ever created.
     */
    public synchronized void dismissLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    public void showResultDialog(final String result) {
        // myLooper() is null on a plain worker thread, so the two checks together detect the main
        // thread; calls from any other thread are posted through TaskExecutor.executeMain.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            new AlertDialog.Builder(BaseTestActivity.this)
                    .setMessage(result)
                    .create()
                    .show();
        } else {
            TaskExecutor.executeMain(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(BaseTestActivity.this)
                            .setMessage(result)
                            .create()
                            .show();
                }
            });
        }
    }

    /**
     * A null array and null entries are skipped.
     */
    public void changeViewState(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}

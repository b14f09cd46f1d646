/*
 * Hosts a debug tool page chosen by the "type" intent extra, with the work done by a
 * DebugController subclass. onCreate creates a DebugMessageHandler bound to this activity and
 * picks the controller. Only "hotChange" is accepted; anything else shows a toast and finishes.
 * The controller reports outcomes by posting messages from createMessage to that handler, which
 * hides the loading view, shows a toast and closes the page unless told not to.
 */
package com.alibaba.triver.tools.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.triver.R;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.tools.debug.controller.HotChangeController;

/**
 * 小程序调试页面
 */
public class TriverDebugActivity extends AppCompatActivity {

    private View loadingView;
    private DebugController controller;

    /**
     * Turns controller messages into UI feedback. what 1 gives a success toast and what 0 a plain
     * toast, and both hide the loading view first.
     */
    private static class DebugMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data == null) {
                data = new Bundle();
            }
            // Messages posted with sendEmptyMessage carry neither key, so autoClose falls back to
            // true and the page closes, with a null message.
            boolean autoClose = data.getBoolean("autoClose", true);
            String message = data.getString("message");
            // what 为 1 表示成功，0 表示失败
            switch (msg.what) {
                case 1:
                    activity.setLoadingVisible(false);
                    TriverToastUtils.showSuccessToast(activity, message);
                    break;
                case 0:
                    activity.setLoadingVisible(false);
                    TriverToastUtils.showToast(activity, message);
                    break;
            }
            if (autoClose) {
                activity.finish();
            }
        }

        private TriverDebugActivity activity;

        private DebugMessageHandler(TriverDebugActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Does nothing until loadingView has been looked up in onCreate.
     */
    public void setLoadingVisible(boolean show) {
        if (this.loadingView == null) {
            return;
        }
        if (show) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Base class for the tool controllers. attach must run before createMessage or getHandler are
     * used, since both read the handler that attach stores.
     */
    public static abstract class DebugController {

        protected TriverDebugActivity activity;
        protected Handler handler;

        protected TriverDebugActivity getActivity() {
            return activity;
        }

        protected Handler getHandler() {
            return handler;
        }

        protected void attach(TriverDebugActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
            onAttached(activity, handler);
        }

        /**
         * The caller's bundle is merged last, so its message or autoClose keys override the ones
         * set here. For example, createMessage(false, false, text, null) yields what 0 with
         * autoClose false, so the page stays open after the toast.
         */
        protected Message createMessage(boolean success, boolean autoClose, String message, Bundle bundle) {
            Message msg = handler.obtainMessage();
            if (success) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            Bundle data = new Bundle();
            data.putString("message", message);
            data.putBoolean("autoClose", autoClose);
            if (bundle != null) {
                data.putAll(bundle);
            }
            msg.setData(data);
            return msg;
        }

        protected abstract void onAttached(TriverDebugActivity activity, Handler handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this,true);
        Handler handler = new DebugMessageHandler(this);
        String type = getIntent().getStringExtra("type");
        if ("hotChange".equals(type)) {
            controller = new HotChangeController();
        } else {
            TriverToastUtils.showToast(this, "当前debug工具只支持热替换，其他类型暂不支持");
            finish();
            return;
        }
        controller.attach(this, handler);
        // Looked up after attach because the controller's onAttached sets the content view
        // (HotChangeController does); an earlier lookup would find nothing.
        loadingView = findViewById(R.id.loading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Activity base that routes its lifecycle callbacks to a ControllerManager and registers a
 * LoginController before any subclass controller. onCreate reads isRequiredLogin and
 * isLogoutKeepStay from the launch URI's query, or from boolean intent extras when there is no
 * URI. It passes these flags to the LoginController with a callback that routes login success,
 * failure, data load and finish back to this activity. Subclasses add their own controllers in
 * registerTask.
 */
package com.taobao.homeai.foundation.base;

import android.net.Uri;
import android.os.Bundle;

import com.taobao.homeai.foundation.base.AopConroller.ControllerManager;
import com.taobao.homeai.foundation.base.AopConroller.LoginController;

public abstract class BaseFragmentActivity extends BaseFragmentContainer {
    protected ControllerManager mControllerManager;
    /**
     * Both flags default to false and are set only in onCreate, before the LoginController is
     * built from them.
     */
    protected boolean mIsRequireLogin = false;
    protected boolean mLogoutKeepStay = false;
    protected LoginController mLoginController;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mControllerManager = new ControllerManager();

        //处理上体动态化支持
        Uri pageUri = getIntent().getData();
        // A URI takes priority and its intent extras are then ignored. Only a case-insensitive
        // "true" sets a flag: for example, ?isRequiredLogin=TRUE sets it, while =1 or a missing
        // parameter leaves it false.
        if (pageUri != null) {
            String isRequiredLogin = pageUri.getQueryParameter("isRequiredLogin");
            String isLogoutKeepStay = pageUri.getQueryParameter("isLogoutKeepStay");
            if ("true".equalsIgnoreCase(isRequiredLogin)) {
                mIsRequireLogin = true;
            }
            if ("true".equalsIgnoreCase(isLogoutKeepStay)) {
                mLogoutKeepStay = true;
            }

        } else {  //处理原生支持
            mIsRequireLogin = getIntent().getBooleanExtra("isRequiredLogin", false);
            mLogoutKeepStay = getIntent().getBooleanExtra("isLogoutKeepStay", false);
        }

        mLoginController= new LoginController(this, mIsRequireLogin, mLogoutKeepStay, new LoginController.ILoginCallBack() {
            @Override
            public void onLoginSuccess() {
                // Qualified with the outer class because the anonymous callback declares methods
                // of the same names, so an unqualified call would call itself. finish below relies
                // on the same qualification.
                BaseFragmentActivity.this.onLoginSuccess();
            }

            @Override
            public void dataLoad() {
                onLoad();
            }

            @Override
            public void onLoginFailed() {
                BaseFragmentActivity.this.onLoginFailed();
            }

            @Override
            public void finish() {
                BaseFragmentActivity.this.finish();
            }
        });
        // The login controller is registered before registerTask, so it is in the manager ahead of
        // any subclass controllers.
        mControllerManager.register(mLoginController);


        registerTask(mControllerManager);
        mControllerManager.onCreate(savedInstanceState);
    }
    /**
     * Empty by default, unlike in BaseFragment where it is abstract; override it to add
     * controllers.
     */
    protected void registerTask(ControllerManager controllerManager) {}

    /**
     * Reached from the LoginController through the dataLoad callback, and public so other callers
     * can trigger a load as well.
     */
    public void onLoad() {
        mControllerManager.onLoad();
    }
    @Override
    public void onResume() {
        super.onResume();
        mControllerManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mControllerManager.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mControllerManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mControllerManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mControllerManager.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mControllerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes reach the controllers through the same hook that BaseFragment uses for its
        // hidden state.
        mControllerManager.onWindowFocusChanged(hasFocus);
    }


}

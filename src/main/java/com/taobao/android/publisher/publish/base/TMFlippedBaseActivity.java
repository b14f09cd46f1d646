/*
 * Base activity that creates a presenter and a model from the generic type arguments of the
 * concrete subclass, links them through setMV, and then runs fixed setup hooks. onCreate resolves
 * both objects through GenericUtil and creates the loading dialog. It then calls initEnv,
 * setUpContentView, bindView, setUpView and setUpData in that order; onNewIntent repeats only the
 * last two. Toasts are skipped once the activity is finishing, and onDestroy notifies the
 * presenter and dismisses the dialog.
 */
package com.taobao.android.publisher.publish.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.photopick.view.TMFlexibleLoadingDialog;

/**
 * mP:presenter
 * mM:model
 * mV:view
 *
 * 不使用mvp的话，就视为普通的activity
 */

public abstract class TMFlippedBaseActivity<P extends BasePresenter, M extends BaseModel>
        extends BaseActivity implements Toolbar.OnMenuItemClickListener, BaseView {

    public M mModel;
    public P mPresenter;
    public TMFlexibleLoadingDialog mDialog;

    @Override protected void onCreate(Bundle saveInstance) {
        // requestFeature has to run before any content is set, so it comes before super.onCreate
        // and the setup hooks.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saveInstance);

        // 初始化mP、mM、mV
        if(this instanceof BaseView){ // 设置mV
            // Both stay null unless the subclass directly extends this class with concrete types
            // that have no-argument constructors.
            mPresenter = GenericUtil.getType(this, 0);
            mModel = GenericUtil.getType(this, 1);

            if(mPresenter!=null && mModel!=null){
                mPresenter.setMV(mModel, this);
            }
        }
        // Created before the hooks so that setUpView or setUpData can call showLoading.
        mDialog = new TMFlexibleLoadingDialog(this);

        initEnv();
        setUpContentView(); // 必须方法
        bindView(); // 绑定View(可有可无)
        setUpView(); // 初始化View
        setUpData(); // 初始化数据(可有可无，setUpView里也可以有数据的初始化)
    }


    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent);
        setUpView();
        setUpData();
    }

    /**
     * 初始化全局环境之类的
     */
    protected void initEnv(){};

    /**
     * 设置布局和一些初始化操作
     */
    protected abstract void setUpContentView();
    /**
     * 绑定View
     */
    protected void bindView(){};

    protected abstract void setUpView();

    protected abstract void setUpData();

    @Override public boolean onMenuItemClick(MenuItem item) { return false; }

    @Override public boolean isActivityFinished(){
        return Build.VERSION.SDK_INT >= 17 ? this == null || isFinishing() || isDestroyed() : this == null || isFinishing();}

    // Loading
    @Override public void showLoading(){mDialog.show();}
    @Override public void dismissLoading(){if(mDialog != null && mDialog.isShowing()){mDialog.dismiss();}}

    // Toast
    @Override public void showToast(String msg){
        if(!isActivityFinished()){
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override protected void onDestroy() { super.onDestroy();
        if (mPresenter != null)  mPresenter.onDestroy();
        if (mDialog != null)  mDialog.dismiss();
    }

    @Override public boolean isImmersive() { return true; }
    @Override protected void onResume() { super.onResume(); }
}

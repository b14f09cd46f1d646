/*
 * Base FragmentActivity that shares HSActivityCommonHandler's orientation and immersive setup,
 * hides the navigation bar, and forwards saved state and activity results to SherlockUtils.
 * onCreate wires a BasePresenter to this activity, and onStart always forwards to it. isVisible
 * tracks whether the activity is in the foreground. When storage permission is denied, a dialog
 * appears that can open the app's system settings page, depending on whether Android would still
 * show a permission rationale.
 */
package com.valrinor.talvario.helpers.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.evrinex.valrinor.ar.StoragePermissionHelper;
import com.evrinex.valrinor.util.SherlockUtils;
import com.valrinor.talvario.helpers.Iview.IBaseView;
import com.valrinor.talvario.helpers.presenter.BasePresenter;
import com.talvario.android.designer.R;

@SuppressLint("Registered")
public class HSFragmentActivity extends FragmentActivity implements IBaseView {

    public HSActivityCommonHandler mActivityHandler;
    public BasePresenter mBasePresenter;
    public boolean isGetBranchData = true;
    public boolean isVisible = false;

    public HSFragmentActivity() {
        this.mActivityHandler = new HSActivityCommonHandler();
        this.mBasePresenter = new BasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so orientation and the view id are fixed before any content
        // view is set.
        this.mActivityHandler.onCreate(this, savedInstanceState, this.isForceLandscapeMode(), this.isFullScreenModeSupport());

        // Hides only the navigation bar. The status bar is made transparent by the handler in
        // setContentView when full-screen mode is on.
        WindowInsetsControllerCompat insetsController =   new WindowInsetsControllerCompat(getWindow(),getWindow().getDecorView());
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());

        // Receives the same Bundle that onSaveInstanceState hands to
        // SherlockUtils.onSaveInstanceState.
        SherlockUtils.restoreSavedInstanceState(savedInstanceState, this);
        mBasePresenter.setHandler(this);
        mBasePresenter.setActivity(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Unlike HSActivity, this ignores isGetBranchData and always starts the presenter.
        mBasePresenter.onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getDeepLinkData return the newest intent's data when this
        // activity is reused.
        setIntent(intent);
    }

    @Override
    public void setContentView(int layoutResId) {
        this.setContentView(LayoutInflater.from(this).inflate(layoutResId, null, false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.mActivityHandler.setContentView(this, view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SherlockUtils.onSaveInstanceState(outState, this);
    }

    public View getContentView() {
        return this.mActivityHandler.getContentView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SherlockUtils.handleOnActivityResult(this, null, requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is true only between onResume and onPause.
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is shown.
        if (grantResults.length <= 0) {
            return;
        }
        // 2 is the storage permission request code
        if (requestCode == 2) {
            // denyStorageHandle runs only when StoragePermissionHelper reports that neither write
            // nor read storage was granted.
            if (!StoragePermissionHelper.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    !StoragePermissionHelper.isPermissionGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                denyStorageHandle();
            }
        }
    }

    private void denyStorageHandle() {
        // shouldShowRequestPermissionRationale returns false after "don't ask again", and then the
        // dialog offers an Enable button that leads to settings. Otherwise only Cancel appears,
        // because the app can simply ask again.
        boolean showPermissionReasons = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Need Storage permission");
        if (!showPermissionReasons) {//goto setting page
            alertDialog.setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    jumpToSetting();
                    dialog.dismiss();
                }
            });
        }
        alertDialog.setNegativeButton(R.string.cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create();
        alertDialog.show();

    }

    private void jumpToSetting() {
        //jump to setting and modify
        Intent intent = new Intent();
        // Opens this app's details page in system settings, where the user can grant the
        // permission by hand. The package Uri selects the app by its own package name.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isForceLandscapeMode() {
        return false;
    }

    public boolean isFullScreenModeSupport() {
        return true;
    }

    @Override
    public Uri getDeepLinkData() {
        // Returns null when the current intent carries no data.
        return getIntent().getData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

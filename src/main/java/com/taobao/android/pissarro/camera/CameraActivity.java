/*
 * Full-screen camera screen that shows nothing until storage-read and camera permissions are
 * granted; it then attaches a CameraFragment to the content view, or closes with a fade if they
 * are denied. The fragment's album button opens the gallery for result. An OK result is passed
 * back to the caller and this screen finishes. Its enter and exit use bottom slide animations.
 */
package com.taobao.android.pissarro.camera;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.album.fragment.CameraFragment;
import com.taobao.android.pissarro.permission.PermissionGainer;
import com.taobao.taopai.business.image.util.Utils;

/**
 * 相机界面
 */
public class CameraActivity extends AppCompatActivity {

    private CameraFragment fragment = new CameraFragment();
    /**
     * 权限申请
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    private void initFragment() {
        // After the activity is recreated, the fragment manager may already hold a CameraFragment
        // in the content view; reusing it avoids stacking a second one.
        Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (restored instanceof CameraFragment) {
            fragment = (CameraFragment) restored;
        } else {
            // This runs from the permission callback rather than directly in onCreate, so the
            // commit is allowed even if state has already been saved.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
        }
        // The listener, toolbar and close button are applied after both branches, so a reused
        // fragment is set up the same way as a new one.
        fragment.setOnAlbumClicklistener(new CameraFragment.OnAlbumClicklistener() {
            @Override
            public void onAlbumClick() {
                Intent intent = new Intent(CameraActivity.this, ImageGalleryActivity.class);
                intent.putExtra("FROM_CAMERA", true);
                startActivityForResult(intent, 134);
                overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
            }
        });
        fragment.showToolbar();
        fragment.showCloseButton();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 134 or 137 is forwarded; a cancel or any other code leaves
        // this screen open.
        if (resultCode == RESULT_OK && (requestCode == 134 || requestCode == 137)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.handleBackPressed(this);
    }

    static {
        // Runs once, when the class loads, so vector drawables from resources work before any
        // instance is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and window features are set before super.onCreate, ahead of any content being
        // added.
        setTheme(R.style.Theme_AppBase_Dracula);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Nothing is shown until the task reports a grant, because initFragment runs only from
        // that callback.
        PermissionGainer.PermissionRequestTask task = PermissionGainer.createRequestTask(this, permissions);
        task.setRationalStr(getString(R.string.pissarro_camera_rational_str));
        task.setTaskOnPermissionGranted(new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        });
        task.setTaskOnPermissionDenied(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });
        task.execute();
    }
}

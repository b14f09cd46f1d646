/*
 * Hosts a new HSLoginPortalFragment and logs a page view on creation. It also forwards activity
 * results to the current fragment. Held volume keys open debug or home URIs when debug tools are
 * enabled, and back calls ActivityHelper.finishAll.
 */
package com.talvario.valrinor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.appinfo.AppConfig;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.valrinor.fragments.HSLoginPortalFragment;
import com.taobao.android.nav.Nav;

public class HSLoginPortalActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "sign_page","a21deg.b37149819");

    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return HSLoginPortalFragment.newInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach this activity, so they are relayed to let the hosted fragment handle them;
        // with no current fragment they are dropped.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While finishing, every key is reported as consumed, so none of the branches below run.
        if (isFinishing()) {
            return true;
        }
        // A repeat count above zero means the key is being held. Returning true consumes it, so
        // the volume does not change, and any Throwable from navigation is only printed.
        if(event.getRepeatCount()>0 && keyCode==KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.debugToolEnable()){

            try {
                Nav.from(this).toUri("talvario://m.talvario.com/debug");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return true;
        }
        if(event.getRepeatCount()>0 && keyCode==KeyEvent.KEYCODE_VOLUME_UP && AppConfig.debugToolEnable()){

            try {
                Nav.from(this).toUri("talvario://m.talvario.com/home");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityHelper.finishAll();
            // Reports the key as not handled by this method, and super.onKeyDown is not called for
            // it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

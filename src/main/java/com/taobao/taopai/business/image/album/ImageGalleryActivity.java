/*
 * Hosts the photo album picker. onCreate reads the shared Pissarro config to choose a multi-select
 * or single-select gallery fragment, and gives it the launch extras as arguments. The fragment is
 * attached only after read-storage permission is granted; if it is denied, the rationale is shown
 * as a toast and the screen closes. Back presses go to whichever fragment mFragment holds, and
 * resume and pause report page appearance to the shared statistic tracker, which is given the page
 * name and properties in onCreate.
 */
package com.taobao.taopai.business.image.album;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.album.fragment.BasicGalleryFragment;
import com.taobao.taopai.business.image.album.fragment.ImageGalleryFragment;
import com.taobao.taopai.business.image.album.fragment.UnityGalleryFragment;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.util.ToastUtils;
import com.taobao.android.pissarro.permission.PermissionGainer;

import java.util.HashMap;
import java.util.Map;

public class ImageGalleryActivity extends AppCompatActivity {
    /**
     * Set in onCreate, then replaced by the restored fragment after recreation, so back presses
     * reach the fragment actually on screen.
     */
    private BasicGalleryFragment mFragment;

    private String[] mPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppBase_Light);
        super.onCreate(savedInstanceState);

        Config config = Pissarro.instance().getConfig();

        Bundle bundle = getIntent().getExtras();

        // Extras are null when the activity is launched without any, so an empty bundle is used
        // instead and setArguments always gets a non-null value.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (config.isMultiple()) {
            mFragment = new ImageGalleryFragment();
        } else {
            mFragment = new UnityGalleryFragment();
        }

        mFragment.setArguments(bundle);

        PermissionGainer.buildPermissionTask(this, mPermissions)
            .setRationalStr(getString(R.string.taopai_pissarro_album_rational_str))
            .setTaskOnPermissionGranted(new Runnable() {
                @Override
                public void run() {
                    // After recreation, the fragment manager already holds the previous gallery in
                    // the content view, and adding the new one as well would stack two galleries.
                    Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
                    if (restored instanceof BasicGalleryFragment) {
                        mFragment = (BasicGalleryFragment) restored;
                    } else {
                        // Allowing state loss lets the commit go through even if the grant
                        // callback arrives after the activity state was saved, where a plain
                        // commit would throw.
                        getSupportFragmentManager().beginTransaction()
                            .add(android.R.id.content, mFragment)
                            .commitAllowingStateLoss();
                    }
                }
            })
            .setTaskOnPermissionDenied(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(ImageGalleryActivity.this,
                        getString(R.string.taopai_pissarro_album_rational_str));
                    finish();
                }
            })
            .execute();

        Map<String, String> aProperties = new HashMap<>();
        aProperties.put("spm-cnt", "a2116i.11566232");
        aProperties.put("biz_type", Pissarro.instance().getConfig().getBizType());
        aProperties.put("biz_scene", Pissarro.instance().getConfig().getBizSence());
        Pissarro.instance().getStatistic().updatePageProperties(this, aProperties);
        Pissarro.instance().getStatistic().updatePageName(this, "Page_TaoAlbumAlbum");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // Back is always consumed here: it goes only to the fragment's onKeyDown, so the
        // activity's default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mFragment.onKeyDown(keyCode);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit plays a fade-in and slide-down animation instead
        // of the default transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Pissarro.instance().getStatistic().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with pageAppear in onResume, so each visible period is reported as one appearance
        // and one disappearance.
        Pissarro.instance().getStatistic().pageDisAppear(this);
    }
}

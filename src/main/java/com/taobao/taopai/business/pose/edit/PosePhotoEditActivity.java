/*
 * Hosts PosePhotoEditFragment full screen in the activity's content view. The window is configured
 * before super.onCreate, and Environment services are installed before the fragment is created. On
 * recreation the fragment restored by the fragment manager is reused. Otherwise a new fragment is
 * created with arguments built from the intent extras and the query parameters of its data URI.
 * New intents and activity results are forwarded to the fragment, and resume and pause report page
 * appear and disappear statistics.
 */
package com.taobao.taopai.business.pose.edit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.adaptive.MtopNetworkLoader;
import com.taobao.taopai.business.image.adaptive.PhenixImageLoader;
import com.taobao.taopai.business.image.adaptive.TBDownloader;
import com.taobao.taopai.business.image.adaptive.UTStatistic;
import com.taobao.taopai.business.image.external.Environment;

import java.util.Set;

public class PosePhotoEditActivity extends AppCompatActivity {
    private PosePhotoEditFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Theme and window feature are set before super.onCreate; requestWindowFeature must come
        // before any content is added to the window.
        getWindow().setNavigationBarColor(Color.BLACK);
        setTheme(R.style.Theme_AppBase_Light);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Runs on every create, including restores, because the holders and onResume read the
        // loader and statistic from Environment.instance().
        loadEnv();
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already re-added the fragment, so adding a
            // new one would stack a duplicate over it.
            Object restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof PosePhotoEditFragment) {
                fragment = (PosePhotoEditFragment) restored;
                return;
            }
        }
        fragment = PosePhotoEditFragment.newInstance(generateParams());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    private void loadEnv() {
        Environment.instance()
                .setImageLoader(new PhenixImageLoader())
                .setNetworkLoader(new MtopNetworkLoader())
                .setStatistic(new UTStatistic())
                .setDownloader(new TBDownloader());
    }

    /**
     * Extras are copied first and query parameters second, so a key present in both ends up with
     * the URI's string value; extra id=1 with URI ?id=2 gives id="2".
     */
    private Bundle generateParams() {
        Bundle result = new Bundle();
        if (getIntent().getExtras() != null) {
            result.putAll(getIntent().getExtras());
        }

        if (getIntent().getData() != null) {
            Set<String> paramKeySet = getIntent().getData().getQueryParameterNames();
            for (String key : paramKeySet) {
                result.putString(key, getIntent().getData().getQueryParameter(key));
            }
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (fragment != null) {
            fragment.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            fragment.onOutActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page name is set before pageAppear so that the appear event is recorded under it.
        Environment.instance().getStatistic().updatePageName(this, "Page_SocialVideoFrameEdit");
        Environment.instance().getStatistic().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Environment.instance().getStatistic().pageDisAppear(this);
    }
}

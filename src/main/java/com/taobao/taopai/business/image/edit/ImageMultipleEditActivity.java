/*
 * Runs a full-screen screen for editing several images. onCreate creates a session from the saved
 * state and checks the launch intent, finishing at once if the parameters are unusable. Otherwise
 * it attaches the edit fragment, or reuses a restored one, and sends page properties to the
 * Pissarro statistics. When the intent carries no serialized parameter object, isParamsAvailable
 * builds one from the intent's data URI and writes it back into the extras, together with the list
 * of images to edit. Key presses go to the fragment, locate gives the session client and bootstrap
 * to callers that ask this activity for them, and onDestroy closes the session.
 */
package com.taobao.taopai.business.image.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.ImageConfig;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.tag.TagEditFragment;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.TPSupportDisplayCutout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageMultipleEditActivity extends AppCompatActivity implements ObjectLocator<Activity> {

    /**
     * Null until onCreate attaches or restores the edit page; it stays null when the parameters
     * are rejected and the activity finishes.
     */
    private ImageMultipleEditFragment mFragment;
    private SessionBootstrap bootstrap;
    private SessionClient session;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both objects are created before super.onCreate, so locate can already return them while
        // fragments restored by super.onCreate are being attached.
        bootstrap = new SessionBootstrap(this, savedInstanceState);
        session = bootstrap.createSessionClient();
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {

                // Sets only the static TagEditFragment.isCutOut flag, and only ever to true, so a
                // value set on one screen is still there on later ones.
                if (TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(), windowInsets) // 是否刘海屏
                        && !Build.MANUFACTURER.equals("HUAWEI")) { // && 非华为手机
                    TagEditFragment.isCutOut = true;
                }
                return windowInsets;
            }
        });
        // The theme and the fullscreen flag are applied before super.onCreate and before any
        // fragment view is created, so the first layout already uses them.
        setTheme(R.style.Theme_AppBase_Light);

        // 刘海屏全面屏设置 -->
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                if (TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(), windowInsets)
                        && !Build.MANUFACTURER.equals("HUAWEI")) {
                    TagEditFragment.isCutOut = true;
                }
                return windowInsets;
            }
        });

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置全面屏 <--
        super.onCreate(savedInstanceState);
        // On rejection nothing else is set up: mFragment stays null and no statistics properties
        // are sent.
        if (!isParamsAvailable(getIntent())) {
            finish();
        } else {
            // The fragment reads the intent extras, including any that isParamsAvailable just
            // wrote into the intent.
            // A recreated screen keeps its restored page; the tag and crop screens share the
            // container, so the page is looked up by type.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof ImageMultipleEditFragment) {
                    mFragment = (ImageMultipleEditFragment) restored;
                }
            }
            if (mFragment == null) {
                mFragment = ImageMultipleEditFragment.newInstance(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitAllowingStateLoss();
            }
            // These properties go out before the first pageAppear in onResume, so the appear event
            // is reported under this page name.
            Map<String, String> aProperties = new HashMap<>();
            aProperties.put("spm-cnt", "a2116i" + ".11566228");
            aProperties.put("bizid", Pissarro.instance().getConfig().getBizCode());
            aProperties.put("biz_type", Pissarro.instance().getConfig().getBizType());
            aProperties.put("biz_scene", Pissarro.instance().getConfig().getBizSence());
            Pissarro.instance().getStatistic().updatePageProperties(this, aProperties);
            Pissarro.instance().getStatistic().updatePageName(this, "Page_TaoAlbumEdit");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is never null here, because onCreate creates it before any early finish.
        session.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a fragment is attached, super.onKeyDown is skipped, so the fragment's return value
        // alone decides whether the key is consumed. This includes the back key.
        if (mFragment != null) {
            return mFragment.onKeyDownChild(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageAppear and pageDisAppear are paired through onResume and onPause, so each visible
        // stretch of the screen is reported once.
        Pissarro.instance().getStatistic().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Pissarro.instance().getStatistic().pageDisAppear(this);
    }

    /**
     * Returns true if the intent already carries a serialized parameter object. Otherwise it
     * parses the data URI and returns false when the URI gives no parameters or an empty or null
     * elements string. As a side effect it runs ImageConfig.Config and adds extras to the intent.
     */
    public boolean isParamsAvailable(Intent intent) {
        boolean result = false;
        if (intent != null) {
            Serializable serializable = getIntent().getSerializableExtra("pissaro_taopai_param");
            TaopaiParams mTaopaiParams;
            if (serializable == null) {
                Uri data = intent.getData();
                mTaopaiParams = TaopaiParams.from(data);
                if (mTaopaiParams == null) {
                    return result;
                }
                List<MediaImage> mediaImages = new ArrayList<>();
                String jsonStr;
                // For example, an elements array with two entries that have fileUrl values gives
                // two MediaImage objects whose paths are those URLs, and these go into
                // PREVIEW_CHECKED. If elements is null or empty, nothing is written and the result
                // stays false.
                if (mTaopaiParams.elements != null && !(jsonStr = mTaopaiParams.elements).equals("")) {
                    List<Elements> elementsList = JSONObject.parseArray(jsonStr, Elements.class);
                    for (Elements elements : elementsList) {
                        MediaImage mediaImage = new MediaImage();
                        mediaImage.setPath(elements.getFileUrl());
                        mediaImages.add(mediaImage);
                    }
                    ImageConfig.Config(mTaopaiParams, 0);
                    getIntent().putExtra("pissaro_taopai_param", mTaopaiParams);
                    getIntent().putParcelableArrayListExtra("PREVIEW_CHECKED", (ArrayList<? extends Parcelable>) mediaImages);
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public <T> T locate(final Activity context, final Class<T> clazz) {
        // Matches the exact class with ==, so a subclass or interface type gets null. The context
        // argument is ignored.
        return (SessionClient.class == clazz) ? clazz.cast(this.session)
                : (SessionBootstrap.class == clazz) ? clazz.cast(this.bootstrap)
                : null;
    }
}

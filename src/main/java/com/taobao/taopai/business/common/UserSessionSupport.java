/*
 * Reads the logged-in user id through the shared login adapter and loads that user's avatar into
 * an image view.
 */
package com.taobao.taopai.business.common;

import com.taobao.taopai.adapter.TPImageLoaderAdapter;
import com.taobao.phenix.compat.effects.CropCircleBitmapProcessor;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class UserSessionSupport {

    /**
     * The view is given the URL twice: first directly with a circular crop, then through the
     * shared image adapter, which is created here if none is set. Without a user id, the userId
     * parameter is empty.
     */
    public static void loadAvatarImage(TUrlImageView mUserSelfImageView) {
        String logUrl = "http://wwc.taobaocdn.com/avatar/getAvatar.do?userId=" + getUserId() + "&width=160&height=160";
        final PhenixOptions phenixOptions = new PhenixOptions().bitmapProcessors(new CropCircleBitmapProcessor());
        mUserSelfImageView.setImageUrl(logUrl, phenixOptions);
        if (TPAdapterInstance.mImageAdapter == null) {
            TPAdapterInstance.mImageAdapter = new TPImageLoaderAdapter();
        }
        TPAdapterInstance.mImageAdapter.setImage(logUrl, mUserSelfImageView);
    }

    /**
     * Returns an empty string when no login adapter is installed.
     */
    public static String getUserId() {
        String userId = "";
        if (TPAdapterInstance.mLoginAdapter != null) {
            userId = TPAdapterInstance.mLoginAdapter.getUserId();
        }
        return userId;
    }
}

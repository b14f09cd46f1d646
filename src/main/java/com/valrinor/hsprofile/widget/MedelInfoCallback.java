/*
 * Forwards a successful medal-list response to the owning UserProfileView's setMedelInfo; errors
 * are ignored, so the medal panels keep whatever state they already had.
 */
package com.valrinor.hsprofile.widget;

import com.valrinor.hsdesignapi.model.MedalListLimitResponse;
import com.talvario.network.interf.IRequestCallback;

class MedelInfoCallback extends IRequestCallback<MedalListLimitResponse> {
    final UserProfileView userProfileView;
    public MedelInfoCallback(UserProfileView userProfileView){
        this.userProfileView = userProfileView;
    }

    @Override
    public void onSuccess(MedalListLimitResponse entity) {
        userProfileView.setMedelInfo(entity);
    }

    @Override
    public void onError(Throwable error) {}
}

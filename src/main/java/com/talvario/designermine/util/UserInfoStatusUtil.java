/*
 * Asks another component, through an asynchronous CC call to the "get_user_status" action, for
 * whether the user's basic info and authentication are complete and for the page URL of each, and
 * returns them as a LiveData. The LiveData is returned empty and only gets its value later, when
 * the callback runs, so callers have to observe it rather than read it straight away.
 */
package com.talvario.designermine.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;

public class UserInfoStatusUtil {

    public static class UserInfoStatus {
        public boolean isBaseInfoFinish;
        public boolean isAuthFinish;
        public String basicInfoUrl;
        public String authInfoUrl;

        public UserInfoStatus(boolean isBaseInfoFinish, boolean isAuthFinish, String basicInfoUrl, String authInfoUrl) {
            this.isBaseInfoFinish = isBaseInfoFinish;
            this.isAuthFinish = isAuthFinish;
            this.basicInfoUrl = basicInfoUrl;
            this.authInfoUrl = authInfoUrl;
        }

        public boolean isBaseInfoFinish() {
            return isBaseInfoFinish;
        }

        public boolean isAuthFinish() {
            return isAuthFinish;
        }

        public String getBasicInfoUrl() {
            return basicInfoUrl;
        }

        public String getAuthInfoUrl() {
            return authInfoUrl;
        }
    }

    /**
     * Returns at once with an empty MutableLiveData; the callback sets its value a single time,
     * and setValue is allowed there because the callback is asked to run on the main thread.
     */
    public static LiveData<UserInfoStatus> getUserInfoStatus() {
        final MutableLiveData<UserInfoStatus> liveData = new MutableLiveData<>();
        CC.Builder builder = CC.obtainBuilder("contributionUser");
        builder.setActionName("get_user_status");
        builder.build().callAsyncCallbackOnMainThread(new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                // Absent flags default to false, so missing data shows both steps as unfinished;
                // the URL items get no default and may be null.
                boolean isBasicFinished = result.getDataItem("isBasicFinished", false);
                boolean isAuthFinished = result.getDataItem("isAuthFinished", false);
                String basicUrl = result.getDataItem("basic_url");
                String authUrl = result.getDataItem("auth_url");
                liveData.setValue(new UserInfoStatus(isBasicFinished, isAuthFinished, basicUrl, authUrl));
            }
        });
        return liveData;
    }


}

/*
 * Component named contributionUser that answers one action, get_user_status. It fetches the user's
 * pro info and returns the basic and auth completion flags together with the two page URLs to
 * open. The host is chosen by comparing EnvironmentSwitcher.a() with the online environment value.
 * Any other action is answered at once with an unsupported-action error.
 */
package com.talvario.android.contribution.user;

import android.taobao.mulitenv.EnvironmentSwitcher;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.contribution.user.model.ContributionUserProInfo;
import com.talvario.network.interf.IRequestCallback;

import java.util.HashMap;
import java.util.Map;

public class ContributionUserComponent implements IComponent {
    @Override
    public String getName() {
        return "contributionUser";
    }

    @Override
    public boolean onCall(CC cc) {
        // The status action returns true because its result is sent later from the request
        // callback; the default branch has already sent its result and returns false.
        switch (cc.getActionName()) {
            case "get_user_status":
                ContributionUserManager.fetchUserProInfo(new IRequestCallback<ContributionUserProInfo>() {
                    @Override
                    public void onSuccess(ContributionUserProInfo userProInfo) {
                        Map<String, Object> result = new HashMap<>();
                        String host;
                        if (EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue()) {
                            host = ContributionUserManager.HOST_ONLINE;
                        } else {
                            host = ContributionUserManager.HOST_PRE;
                        }
                        result.put("isBasicFinished", userProInfo.isBasicFinished());
                        result.put("isAuthFinished", userProInfo.isAuthFinished());
                        // Unregistered users get the role page and registered ones the basic-info
                        // page, both on the chosen host.
                        result.put("basic_url", host + (userProInfo.isUserRegistered() ? ContributionUserManager.URL_BASIC :
                                ContributionUserManager.URL_ROAL));
                        result.put("auth_url", host + ContributionUserManager.URL_AUTH);
                        CC.sendCCResult(cc.getCallId(), CCResult.success(result));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable is dropped; the caller sees only a generic failure
                        // message.
                        CC.sendCCResult(cc.getCallId(), CCResult.error("请求失败"));
                    }
                });
                return true;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
                break;
        }
        return false;
    }
}

/*
 * Receives the result of a remote user security check for sharing. On success it copies the
 * response's canShare flag into the supplied SecurityCheckManager and saves it in the supplied
 * preferences under tb_share_can_share. Error and system-error callbacks only commit a Page_Share
 * tracking event carrying finalArgs. Both kinds of failure leave the flag and the stored value as
 * they were.
 */
package com.taobao.share.blacklist;

import android.content.SharedPreferences;

import com.taobao.share.blacklist.mtop.ComTaobaoSharePasswordJudgeUserSecurityResponseData;
import com.taobao.statistic.TBS;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class JudgeSecurityListener implements IRemoteBaseListener {
    final SecurityCheckManager manager;
    final String finalArgs;
    final SharedPreferences sp;

    JudgeSecurityListener(SecurityCheckManager manager, String finalArgs, SharedPreferences sp) {
        this.manager = manager;
        this.finalArgs = finalArgs;
        this.sp = sp;
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
        TBS.Ext.commitEvent("Page_Share", 19999,
                "Log_JudgeUserSecurity_onSystemError", null, null, new String[]{finalArgs});
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo pojo, Object requestContext) {
        try {
            // A null pojo or data of another type throws inside the try. The catch only prints it,
            // so the flag stays unchanged.
            ComTaobaoSharePasswordJudgeUserSecurityResponseData responseData = (ComTaobaoSharePasswordJudgeUserSecurityResponseData) pojo.getData();
            if (responseData != null) {
                manager.isCanShare = responseData.isCanShare();
                SharedPreferences.Editor e = sp.edit();
                e.putBoolean("tb_share_can_share", manager.isCanShare);
                // apply writes to disk asynchronously, while the in-memory flag is already
                // updated.
                e.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int requestType, MtopResponse response, Object requestContext) {
        TBS.Ext.commitEvent("Page_Share", 19999,
                "Log_JudgeUserSecurity_onError", null, null, new String[]{finalArgs});
    }
}

/*
 * Exposes user-auth lookups on the CC component bus under the name userAuth, dispatching on the
 * action name. Each recognised action answers right away through CC.sendCCResult with the call id.
 * The four actions return the first role name, the cached auth-finished flag, a plain success
 * after starting the auth flow, or a commission tip built from three string parameters.
 */
package com.talvario.android.userauth;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.usergrade.CommissionUtil;

public class DesignerUserAuthComponent implements IComponent {

    @Override
    public String getName() {
        return "userAuth";
    }

    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        // Reads only the cached profile; a missing profile or an empty role list yields an empty
        // string, and when several roles exist only the first is reported.
        if ("getRoleName".equals(action)) {
            //获取用户角色
            String roleName = "";
            UserProInfoBean userInfo = DesignerUserAuthManager.getUserProInfo();
            if (userInfo != null
                    && userInfo.roleList != null
                    && userInfo.roleList.size() > 0) {
                roleName = userInfo.roleList.get(0);
            }
            CC.sendCCResult(cc.getCallId(), CCResult.success("role", roleName));
        } else if ("getHasAuth".equals(action)) {
            CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(DesignerUserAuthManager.isUserAuthFinished()));
        } else if ("onAuth".equals(action)) {
            DesignerUserAuthManager.doUserAuth();
            // Success is sent immediately, before doUserAuth's asynchronous query returns, so it
            // only confirms that the flow was started.
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        } else if ("getCommissionTip".equals(action)) {
            // Each parameter is cast to String, so a non-String value passed by the caller throws
            // ClassCastException.
            String nextGradeCommissionFee = (String) cc.getParamItem("nextGradeCommissionFee");
            String nextGradeProtectionCommissionFee = (String) cc.getParamItem("nextGradeProtectionCommissionFee");
            String protectionExtraCommissionFee = (String) cc.getParamItem("protectionExtraCommissionFee");
            CC.sendCCResult(cc.getCallId(), CCResult.successWithNoKey(CommissionUtil.getCommissionTip(nextGradeCommissionFee, nextGradeProtectionCommissionFee, protectionExtraCommissionFee)));
        }
        // Returning false tells CC the result was already sent synchronously in this call.
        return false;
    }
}

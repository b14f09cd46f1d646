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
    public boolean a(CC cc) {
        String action = cc.s();
        if ("getRoleName".equals(action)) {
            //获取用户角色
            String roleName = "";
            UserProInfoBean userInfo = DesignerUserAuthManager.getUserProInfo();
            if (userInfo != null
                    && userInfo.roleList != null
                    && userInfo.roleList.size() > 0) {
                roleName = userInfo.roleList.get(0);
            }
            CC.T(cc.u(), CCResult.s("role", roleName));
        } else if ("getHasAuth".equals(action)) {
            CC.T(cc.u(), CCResult.u(DesignerUserAuthManager.isUserAuthFinished()));
        } else if ("onAuth".equals(action)) {
            DesignerUserAuthManager.doUserAuth();
            CC.T(cc.u(), CCResult.r());
        } else if ("getCommissionTip".equals(action)) {
            String nextGradeCommissionFee = (String) cc.z("nextGradeCommissionFee");
            String nextGradeProtectionCommissionFee = (String) cc.z("nextGradeProtectionCommissionFee");
            String protectionExtraCommissionFee = (String) cc.z("protectionExtraCommissionFee");
            CC.T(cc.u(), CCResult.u(CommissionUtil.getCommissionTip(nextGradeCommissionFee, nextGradeProtectionCommissionFee, protectionExtraCommissionFee)));
        }
        return false;
    }
}

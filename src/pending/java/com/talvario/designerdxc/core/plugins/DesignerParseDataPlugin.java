/*
 * Before each model mounts, writes derived display fields into it in place: a new-item flag,
 * formatted price and commission, a shop link, the login and auth flags, and the UT page name when
 * configured.
 */
package com.talvario.designerdxc.core.plugins;

import android.text.TextUtils;
import android.view.View;

import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.taobao.android.dxcontainer.DXContainerModel;

public class DesignerParseDataPlugin extends ITalvarioDxcModelPlugin {
    @Override
    public void beforeMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.beforeMountView(index, model, view, errorCode);
        // 判定是否新品
        if (model != null && model.getFields() != null) {

            if (model.getFields().containsKey("firstStartsTime")) {
                model.getFields().put("isNew", ItemUtils.isWithinOneMonth(model.getFields().getString("firstStartsTime")));
            }
            // 价格转换
            if (model.getFields().containsKey("actualPrice")) {
                // getLongValue gives 0 for a null value, so a present but null actualPrice is
                // formatted as 0.
                model.getFields().put("displayPrice", ItemUtils.formatPriceWan(model.getFields().getLongValue("actualPrice")));
            }
            // 佣金转换
            if (model.getFields().containsKey("actualCommissionFee") && model.getFields().getLongValue("actualCommissionFee") > 0) {
                model.getFields().put("hasCommission", true);
                model.getFields().put("displayCommission", ItemUtils.formatPriceWan(model.getFields().getLongValue("actualCommissionFee")));
            } else {
                model.getFields().put("hasCommission", false);
            }
            // shop跳转的url
            if (model.getFields().containsKey("shopId")) {
                // The shop id is appended directly to the base returned by H5UrlUtils.getShopUrl.
                model.getFields().put("shopJumpUrl", H5UrlUtils.getShopUrl() + model.getFields().getString("shopId"));
            }
            // These three flags are written on every mount, so a remounted model picks up login
            // changes made since.
            model.getFields().put("hasAuth",TalvarioDxc.getInstance().getLoginAdapter().hasAuth());
            model.getFields().put("taoLogin",TalvarioDxc.getInstance().getLoginAdapter().isTaoLogin());
            model.getFields().put("isLogin",TalvarioDxc.getInstance().getLoginAdapter().isLogin());
            // pageName is set only when the container, its config and a non-empty utPageName all
            // exist.
            if (getLayoutContainer()!=null&&getLayoutContainer().containerConfing!=null&&!TextUtils.isEmpty(getLayoutContainer().containerConfing.utPageName)){
                model.getFields().put("pageName", getLayoutContainer().containerConfing.utPageName);
            }

        }

    }
}

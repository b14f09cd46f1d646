package com.talvario.dxcext.plugin;

import android.text.TextUtils;
import android.view.View;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.taobao.android.dxcontainer.DXContainerModel;

/**
 *
 * 为dx的数据源扩充解析一些数值ui
 *
 */
public class DesignerParseDataPlugin extends ITalvarioDxcModelPlugin {
    /**
     * Runs on every show, so all derived fields are recomputed from the current data and
     * login/auth state each time.
     */
    @Override
    public void onItemShow(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemShow(scrollerState, model, view, position);
        if (model == null || model.f() == null) {
            return;
        }
        if (model.f().containsKey("firstStartsTime")) {//firstStartsTime
            model.f().put("isNew", ItemUtils.isWithinOneMonth(model.f().getString("firstStartsTime")));//isNew
        }
        if (model.f().containsKey("actualPrice")) {
            model.f().put("displayPrice", ItemUtils.formatPriceWan(model.f().getLongValue("actualPrice")));//displayPrice
        }
        //actualCommissionFee   hasCommission  displayCommissionDesc
        if (model.f().containsKey("actualCommissionFee") && model.f().getLongValue("actualCommissionFee") > 0) {
            model.f().put("hasCommission", true);
            if (DesignerUserAuthManager.isUserAuthFinished()) {
                model.f().put("displayCommissionDesc", "推荐赚￥" + ItemUtils.formatPriceWan(model.f().getLongValue("actualCommissionFee")));
            } else {
                model.f().put("displayCommissionDesc", "最高赚￥" + ItemUtils.formatPriceWan(model.f().getLongValue("actualCommissionFee")));
            }
        } else {
            model.f().put("hasCommission", false);
        }
        //shopId  shopJumpUrl
        if (model.f().containsKey("shopId")) {
            model.f().put("shopJumpUrl", H5UrlUtils.getShopDetailUrl() + model.f().getString("shopId"));
        }
        // A missing or empty shopLogo falls back to a fixed default image.
        if (!model.f().containsKey("shopLogo") || TextUtils.isEmpty(model.f().getString("shopLogo"))) {
            model.f().put("shopLogo", "https://gw.alicdn.com/imgextra/i4/O1CN01tBTzSq1cpI02ocBEx_!!6000000003649-2-tps-54-54.png");
        }
        model.f().put("hasAuth", DesignerUserAuthManager.isUserAuthFinished());
        model.f().put("taoLogin", DesignerLogin.getInstance().isSessionValid());
        model.f().put("isLogin", DesignerLogin.getInstance().isTrustLoginEnabled());
        if (getContainer() != null && getContainer().d != null && !TextUtils.isEmpty(getContainer().d.n)) {
            model.f().put("pageName", getContainer().d.n);
        }
        // A collected item never shows fewer than one favorite. For example, a count of 0 or -2,
        // or no count at all, is written as "1". Positive counts are left as they are.
        if (model.f().containsKey("isCollected") && model.f().getBoolean("isCollected")) {
            if (model.f().containsKey("designerFavoriteCount")) {
                int count = model.f().getInteger("designerFavoriteCount");
                if (count <= 0) {
                    model.f().put("designerFavoriteCount", String.valueOf(1));
                }
            } else {
                model.f().put("designerFavoriteCount", String.valueOf(1));
            }
        }
        // Counts are written back as strings. On the next show getInteger parses them again, so
        // repeated shows stay stable. Negatives clamp to zero, for example -3 becomes "0", and a
        // missing key becomes "0".
        if (model.f().containsKey("pvCount")) {
            int count = model.f().getInteger("pvCount");
            count = count < 0 ? 0 : count;
            model.f().put("pvCount", String.valueOf(count));
        } else {
            model.f().put("pvCount", "0");
        }
        if (model.f().containsKey("buyerCount")) {
            int count = model.f().getInteger("buyerCount");
            count = count < 0 ? 0 : count;
            model.f().put("buyerCount", String.valueOf(count));
        } else {
            model.f().put("buyerCount", "0");
        }
    }
}

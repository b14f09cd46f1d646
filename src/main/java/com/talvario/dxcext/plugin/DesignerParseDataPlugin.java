/*
 * Adds derived display fields to each item's data just before it is shown, working directly on the
 * field map of the model passed to onItemShow. It computes a new-item flag, formatted price and
 * commission text, and a shop link, and fills in a default shop logo. It copies current login and
 * auth flags and the container's page name into the map. It also rewrites favorite, view and buyer
 * counts as strings. Because the same map is changed in place on every show, a later show reads
 * the values an earlier pass wrote.
 */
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
    @Override
    public void onItemShow(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemShow(scrollerState, model, view, position);
        // Without a model or field map there is nothing to write into, so the whole pass is
        // skipped.
        if (model == null || model.getFields() == null) {
            return;
        }
        if (model.getFields().containsKey("firstStartsTime")) {//firstStartsTime
            // isNew is whatever ItemUtils.isWithinOneMonth returns for the raw firstStartsTime
            // string, so it is recomputed on each show.
            model.getFields().put("isNew", ItemUtils.isWithinOneMonth(model.getFields().getString("firstStartsTime")));//isNew
        }
        if (model.getFields().containsKey("actualPrice")) {
            model.getFields().put("displayPrice", ItemUtils.formatPriceWan(model.getFields().getLongValue("actualPrice")));//displayPrice
        }
        //actualCommissionFee   hasCommission  displayCommissionDesc
        if (model.getFields().containsKey("actualCommissionFee") && model.getFields().getLongValue("actualCommissionFee") > 0) {
            model.getFields().put("hasCommission", true);
            // The amount shown is the same in both branches; only the text prefix depends on
            // whether user auth is finished.
            if (DesignerUserAuthManager.isUserAuthFinished()) {
                model.getFields().put("displayCommissionDesc", "推荐赚￥" + ItemUtils.formatPriceWan(model.getFields().getLongValue("actualCommissionFee")));
            } else {
                model.getFields().put("displayCommissionDesc", "最高赚￥" + ItemUtils.formatPriceWan(model.getFields().getLongValue("actualCommissionFee")));
            }
        } else {
            model.getFields().put("hasCommission", false);
        }
        //shopId  shopJumpUrl
        if (model.getFields().containsKey("shopId")) {
            // The raw shopId is appended directly to the shop detail base URL from H5UrlUtils.
            model.getFields().put("shopJumpUrl", H5UrlUtils.getShopDetailUrl() + model.getFields().getString("shopId"));
        }
        // A missing key and an empty string are treated alike, and both get the fixed default
        // image.
        if (!model.getFields().containsKey("shopLogo") || TextUtils.isEmpty(model.getFields().getString("shopLogo"))) {
            model.getFields().put("shopLogo", "https://gw.alicdn.com/imgextra/i4/O1CN01tBTzSq1cpI02ocBEx_!!6000000003649-2-tps-54-54.png");
        }
        // These flags are rewritten on every show, so a rebound item picks up the current login
        // and auth state.
        model.getFields().put("hasAuth", DesignerUserAuthManager.isUserAuthFinished());
        model.getFields().put("taoLogin", DesignerLogin.getInstance().isSessionValid());
        model.getFields().put("isLogin", DesignerLogin.getInstance().isTrustLoginEnabled());
        // pageName is only written when the container, its config and a non-empty page name are
        // all present.
        if (getContainer() != null && getContainer().config != null && !TextUtils.isEmpty(getContainer().config.pageName)) {
            model.getFields().put("pageName", getContainer().config.pageName);
        }
        // A collected item always shows at least one favorite, so a count of 0, a negative count
        // or a missing count becomes "1". A positive count such as 5 is left as it is.
        if (model.getFields().containsKey("isCollected") && model.getFields().getBoolean("isCollected")) {
            if (model.getFields().containsKey("designerFavoriteCount")) {
                int count = model.getFields().getIntValue("designerFavoriteCount");
                if (count <= 0) {
                    model.getFields().put("designerFavoriteCount", String.valueOf(1));
                }
            } else {
                model.getFields().put("designerFavoriteCount", String.valueOf(1));
            }
        }
        if (model.getFields().containsKey("pvCount")) {
            int count = model.getFields().getIntValue("pvCount");
            // A negative value such as -3 becomes "0". A missing key also becomes "0", so the
            // template always receives a non-negative count as text.
            count = count < 0 ? 0 : count;
            model.getFields().put("pvCount", String.valueOf(count));
        } else {
            model.getFields().put("pvCount", "0");
        }
        if (model.getFields().containsKey("buyerCount")) {
            int count = model.getFields().getIntValue("buyerCount");
            count = count < 0 ? 0 : count;
            model.getFields().put("buyerCount", String.valueOf(count));
        } else {
            model.getFields().put("buyerCount", "0");
        }
    }
}

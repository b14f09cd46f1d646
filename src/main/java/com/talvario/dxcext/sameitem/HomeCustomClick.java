/*
 * Handles click events whose first argument is the flag "openSuggestProducts". It copies a fixed
 * set of product fields from the second argument into a new JSON object and opens the
 * suggest-products page, passing that object serialized as the "itemData" parameter. It then
 * reports the third argument as a page track under the source name given at construction. Any
 * other flag, and calls with no arguments, do nothing. Navigation and tracking are checked
 * separately, so either can happen without the other.
 */
package com.talvario.dxcext.sameitem;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.utils.NavUtils;

public class HomeCustomClick implements ClickListener {
    /**
     * Page name passed to trackPage. It is set once in the constructor.
     */
    public String sourceName;

    public HomeCustomClick(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public void onClick(@NonNull View view, @NonNull Object[] args, @Nullable TalvarioClickData clickData) {
        if (args != null && args.length >= 1) {
            // args[0] is cast directly, so it must be a String or null. A null or empty flag leads
            // to no action.
            String eventFlag = (String) args[0];
            if (!TextUtils.isEmpty(eventFlag) && eventFlag.equals("openSuggestProducts")) {
                if (args.length >= 2) {
                    JSONObject obj = (JSONObject) args[1];
                    // Only the keys checked below are copied, and each is read with getString, so
                    // numeric values arrive in string form. Keys missing from obj are left out
                    // rather than written as null.
                    JSONObject item_data = new JSONObject();
                    if (obj != null) {
                        if (obj.containsKey("itemId")) {
                            item_data.put("itemId", obj.getString("itemId"));
                        }
                        if (obj.containsKey("pictureUrl")) {
                            item_data.put("pictureUrl", obj.getString("pictureUrl"));
                        }
                        if (obj.containsKey("title")) {
                            item_data.put("title", obj.getString("title"));
                        }
                        if (obj.containsKey("actualPrice")) {
                            item_data.put("actualPrice", obj.getString("actualPrice"));
                        }
                        if (obj.containsKey("shopLogo")) {
                            item_data.put("shopLogo", obj.getString("shopLogo"));
                        }

                        if (obj.containsKey("shopName")) {
                            item_data.put("shopName", obj.getString("shopName"));
                        }
                        if (obj.containsKey("actualCommissionFee")) {
                            item_data.put("actualCommissionFee", obj.getString("actualCommissionFee"));
                        }
                        if (obj.containsKey("itemStatus")) {
                            item_data.put("itemStatus", obj.getString("itemStatus"));
                        }
                        if (obj.containsKey("shopId")) {
                            item_data.put("shopId", obj.getString("shopId"));
                        }
                        if (obj.containsKey("appClickUrl")) {
                            item_data.put("appClickUrl", obj.getString("appClickUrl"));
                        }
                        // Navigation runs whenever args[1] is a non-null JSONObject, even if none
                        // of the keys matched; in that case the parameter is "{}".
                        NavUtils.navigate(AppGlobals.getApplication(), "designapp://m.designapp.example/suggestProducts","itemData", JSON.toJSONString(item_data));
                    }
                }
                // Tracking does not depend on args[1], so a call with a null second argument still
                // tracks args[2].
                if (args.length >= 3) {
                    try {
                        JSONObject track = (JSONObject) args[2];
                        if (track != null) {
                            TalvarioDxc.getInstance().getUserTrackAdapter().trackPage(sourceName, track);
                        }
                    } catch (Exception ignore) {

                    }
                }

            }
        }
    }
}

/*
 * Fetches one selection-pool item through TalvarioMtopfit and returns its display fields to the
 * caller as a JSON string. loadItemDetail sends a SearchSelectionItemRequest tagged
 * app_item_detail, reads only the first entry of the SearchSelectionResponse and copies selected
 * fields into a JSONObject. When an ICommissionProcessor is given and the entry has commission
 * data, the processor turns three commission figures into a tips string; otherwise tips stays
 * null.
 */
package com.talvario.android.designerbusiness.browser;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.ItemUtils;

public class BrowserProvider {

    /**
     * Both the callback and the processor may be null: a null callback drops the result, and a
     * null processor leaves tips null. A null or empty response reaches the callback as an error,
     * and request errors are passed through unchanged.
     */
    public static void loadItemDetail(String itemId, final IRequestCallback<String> mCallback, final ICommissionProcessor commissionProcessor) {
        TalvarioMtopfit.sendRequest(new SearchSelectionItemRequest(itemId, "app_item_detail"),
            new IRequestCallback<SearchSelectionResponse>() {


                @Override public void onSuccess(SearchSelectionResponse data) {
                    if (data != null && data.data != null && data.data.size() > 0) {
                        DesignerItemEntry entry = data.data.get(0);
                        JSONObject json = new JSONObject();

                        // The commission is formatted with ItemUtils.formatPriceWan before it is
                        // stored; the other fields are copied as they are.
                        json.put("commissionFee", ItemUtils.formatPriceWan(entry.actualCommissionFee));
                        json.put("isCollected", entry.isCollected);
                        json.put("collectCount", entry.designerFavoriteCount);
                        json.put("title", entry.title);
                        json.put("picUrl", entry.pictureUrl);
                        json.put("shopId", entry.shopId);
                        json.put("shopLogo", entry.shopLogo);
                        json.put("appClickUrl",entry.appClickUrl);
                        json.put("itemStatus", entry.itemStatus);
                        json.put("commissionSource", entry.commissionSource);

                        String nextGradeFee = null;
                        String nextGradeProtectionFee = null;
                        String gradeProtectionFee = null;

                        String tips = null;

                        if (commissionProcessor != null) {
                            if (entry.selectionUserCommission != null) {
                                nextGradeFee = String.valueOf(entry.selectionUserCommission.nextGradeCommissionFee);
                                nextGradeProtectionFee = String.valueOf(entry.selectionUserCommission.nextGradeProtectionCommissionFee);
                                // The third figure is the gap between the protection commission
                                // and the regular commission at the current grade, e.g. 120 minus
                                // 100 gives 20 before it is turned into text.
                                gradeProtectionFee =
                                    String.valueOf(entry.selectionUserCommission.gradeProtectionCommissionFee - entry.selectionUserCommission.gradeCommissionFee);
                            }

                            // String.valueOf never returns null, so this holds exactly when
                            // selectionUserCommission was present.
                            if (nextGradeFee != null) {
                                tips = commissionProcessor.buildTips(nextGradeFee, nextGradeProtectionFee, gradeProtectionFee);
                            }
                        }

                        json.put("tips", tips);

                        if (mCallback != null) {
                            mCallback.onSuccess(json.toJSONString());
                        }

                    } else {
                        if (mCallback != null) {
                            mCallback.onError(new Exception("response is null or empty"));
                        }
                    }
                }

                @Override public void onError(Throwable throwable) {
                    if (mCallback != null) {
                        mCallback.onError(throwable);
                    }
                }
            });
    }

}

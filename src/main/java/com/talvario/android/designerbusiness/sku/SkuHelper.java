/*
 * Fetches SKU data for one item over the network, then navigates to a SKU page URL, and keeps the
 * state in one shared instance. requestSku records the item as pending and stores a callback under
 * its from key before it sends the request. The response handler stores the data, or null after an
 * error, and calls openSkuPage. openSkuPage proceeds only while that item is still pending and
 * then clears it. Other code can read the data and callbacks afterwards through getSkuData and
 * getCallback.
 */
package com.talvario.android.designerbusiness.sku;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SkuHelper {

    public static final String SKU_FROM_COLLECTION_RECOMMEND = "collection_recommend";
    public static final String SKU_FROM_ITEM_SINGLE_RECOMMEND = "item_single_recommend";
    public static final String SKU_FROM_ITEM_DETAIL = "item_detail";
    /**
     * The prefix already ends in "?", so query parameters are appended directly.
     */
    public static final String URI_SKU = "https://sku.taobao.com/index.htm?";

    /**
     * Null after a network error, although the page still opens in that case.
     */
    public JSONObject skuData;
    public String currentItemId;
    /**
     * One callback per from value; a later request with the same from replaces the earlier entry.
     */
    public Map<String, SkuResultCallback> resultCallbacks;

    /**
     * The holder class builds the instance on first use, and JVM class initialization makes that
     * creation thread-safe.
     */
    public static SkuHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SkuResultCallback getCallback(String from) {
        return resultCallbacks.get(from);
    }

    public JSONObject getSkuData() {
        return skuData;
    }

    public void openSkuPage(Context context, String itemId, String from, String source) {
        // Only the pending item may open the page, so a second call for the same item is ignored
        // once it has been cleared.
        if (!itemId.equals(currentItemId)) {
            return;
        }
        currentItemId = null;
        // Both ext entries carry "gone": true and are sent as JSON in the extInput parameter.
        JSONObject extInput = new JSONObject();
        JSONObject bizArea = new JSONObject();
        bizArea.put("gone", true);
        extInput.put("id_biz_area", bizArea);
        JSONObject bizInstallment = new JSONObject();
        bizInstallment.put("gone", true);
        extInput.put("id_biz_installment", bizInstallment);

        String ext = extInput.toJSONString();
        // The source argument is passed as the skuId parameter.
        String url = URI_SKU + "itemId=" + itemId + "&skuId=" + source + "&from=" + from + "&bottomMode=CONFIRM" + "&extInput=" + ext;
        NavUtils.navigate(context, url);
    }

    public void requestSku(final Context context, final String from, final String itemId, final String source, SkuResultCallback callback) {
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(from)) {
            ToastUtils.show(context, "缺少商品id 或者 from");
            return;
        }
        // A repeat call for the pending item is dropped. currentItemId is cleared in
        // openSkuPage, or when the response is not an API success.
        if (itemId.equals(currentItemId)) {
            return;
        }
        // This is set before sending, so repeat calls made while the request is in flight are
        // dropped.
        currentItemId = itemId;
        resultCallbacks.put(from, callback);
        SkuListRequest request = new SkuListRequest();
        request.setItemId(itemId);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                skuData = null;
                openSkuPage(context, itemId, from, source);
            }

            @Override
            public void onSuccess(IMtopResponse response) {
                if (response == null || !response.isApiSuccess()) {
                    // The check makes sure a newer request for another item is not cleared by this
                    // one.
                    if (itemId.equals(currentItemId)) {
                        currentItemId = null;
                    }
                    return;
                }
                skuData = response.getData();
                openSkuPage(context, itemId, from, source);
            }
        });
    }

    private SkuHelper() {
        if (resultCallbacks == null) {
            resultCallbacks = new HashMap<>();
        }
    }

    private static class SingletonHolder {
        private static final SkuHelper INSTANCE = new SkuHelper();
    }
}

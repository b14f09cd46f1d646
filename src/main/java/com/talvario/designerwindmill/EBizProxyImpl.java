/*
 * Handles the host side of mini-app e-commerce calls. It builds web URLs with query parameters for
 * SKU selection, address choice, order confirmation, cart and chat, and opens them through the
 * navigation helper or through the IRouterProxy looked up from RVProxy. openSKU and chooseAddress
 * store the caller's callback in a field and usually return without answering; onActivityResult
 * answers later, routing on request code 101 or 1002 and turning the returned Intent extras into a
 * JSONObject. The other entry points answer their callback, when one is given, before returning.
 * Only one SKU and one address callback are held at a time, so a second call replaces the first.
 */
package com.talvario.designerwindmill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.point.activity.ActivityResultPoint;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.ebiz.utils.AddressResult;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.taobao.android.nav.Nav;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EBizProxyImpl implements IEBizProxy, ActivityResultPoint {
    /**
     * Set by openSKU and completed by the 101 branch of onActivityResult, which clears it
     * afterwards; an unanswered one is overwritten by the next openSKU.
     */
    private IEBizProxy.IEBizCallback skuCallback;
    /**
     * Set by chooseAddress and completed by the 1002 branch of onActivityResult; nothing clears
     * it, so it stays held after answering.
     */
    private IEBizProxy.IEBizCallback addressCallback;

    /**
     * These numbers serve two directions: openSkuPage reads them as sourceType values that pick a
     * bottom bar style, and onActivityResult reads them as resultCode values from the SKU page.
     */
    public static final int SKU_ADDCART_SUCCESS = 1;
    public static final int SKU_ADDCART_FINAL = 2;
    public static final int SKU_DOBUY_SUCCESS = 3;
    public static final int SKU_DOBUY_FINAL = 4;
    public static final int SKU_RESULT_CONFIRM = 5;
    public static final int SKU_RESULT_UNSUPPORTED_TYPE = 6;
    public static final int SKU_RESULT_CANCELED = 7;
    public static final int SKU_RESULT_QUERYDATA_FAILED = 8;
    public static final int SKU_RESULT_INVALID_INPUT = 9;
    public static final int SKU_RESULT_NOSKU = 10;
    public static final int SKU_RESULT_NONEXIST_GOODS = 11;

    /**
     * Without config, only 3, 4, 5 and 6 are allowed, so 1 returns false. A non-empty config
     * string replaces the built-in list when it parses; a parse error is logged and the built-in
     * list kept. If parsing yields null, every type is allowed. contains compares boxed Integers,
     * so config entries written as strings such as "3" never match.
     */
    private boolean isSourceTypeAllowed(int sourceType) {
        //默认允许的类型，可被配置覆盖
        JSONArray jsonArray = JSON.parseArray("[3,4,5,6]");

        // The proxy result is used without a null check, so an IConfigProxy must be registered
        // before this runs.
        String configString = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("triver_common_config", "allowedSkuSourceTypes", "");
        if(!TextUtils.isEmpty(configString)){
            try {
                jsonArray = JSON.parseArray(configString);
            }catch (Throwable e){
                RVLogger.e("TRiver", "sku type parse exception:", e);
            }
        }
        return jsonArray == null || jsonArray.contains(sourceType);
    }

    private void openSkuPage(Context context, String skuItemId, String sourceType, String skuId) {

        String url = "https://a.m.taobao.com/sku" + skuItemId + ".htm?skuId=" + skuId;
        Bundle bundle = new Bundle();
        //请求参数
        int actualSourceType = 0;
        try {
            if (!TextUtils.isEmpty(sourceType)) {
                actualSourceType = Integer.parseInt(sourceType);
                //不在允许列表中的类型按默认样式处理
                if (!this.isSourceTypeAllowed(actualSourceType)) {
                    actualSourceType = 0;
                }
            }
        } catch (Exception e) {
        }

        bundle.putString("bizName", "miniapp");
        // With the built-in allowed list, "3" selects the confirm style, "5" add-cart-only and "6"
        // buy-only. "4" passes the check but has no case, so it gets the default buy-and-add-cart
        // style. "1" and "2" are reset to zero unless config allows them.
        switch (actualSourceType) {
            case SKU_ADDCART_SUCCESS: {
                bundle.putString("bottom_bar_style", "bottombar_style_confirm_addcart");
                break;
            }

            case SKU_ADDCART_FINAL: {
                bundle.putString("bottom_bar_style", "bottombar_style_confirm_buy");
                break;
            }

            case SKU_DOBUY_SUCCESS: {
                bundle.putString("bottom_bar_style", "bottombar_style_confirm");
                break;
            }

            case SKU_RESULT_CONFIRM: {
                bundle.putString("bottom_bar_style", "bottombar_style_addcartonly");
                break;
            }

            case SKU_RESULT_UNSUPPORTED_TYPE: {
                bundle.putString("bottom_bar_style", "bottombar_style_buyonly");
                break;
            }

            default:
                bundle.putString("bottom_bar_style", "bottombar_style_buyaddcart");
                break;
        }
        // The 101 passed here is the request code onActivityResult checks to recognise a SKU
        // result, so the two must stay equal.
        Nav nav = Nav.f(context);
        nav.e(101);
        nav.C(bundle);
        nav.A(url);
    }

    /**
     * Stores the callback and opens the address list with needFullAddressInfo set; 1002 must match
     * the address branch of onActivityResult. The Page argument is not used.
     */
    @Override
    public void chooseAddress(Context context, Page page, IEBizProxy.IEBizCallback ieBizCallback) {
        this.addressCallback = ieBizCallback;
        Bundle bundle = new Bundle();
        bundle.putBoolean("needFullAddressInfo", true);
        Nav nav = Nav.f(context);
        nav.C(bundle);
        nav.e(1002);
        nav.A("http://my.m.taobao.com/deliver/select_address_list.htm");
    }

    /**
     * Uri.Builder encodes skuParams into the customization parameter of a fixed buy-now URL with
     * quantity 1. Success is reported as soon as openURL returns, not when an order completes.
     * Without an IRouterProxy, the callback fails with an empty code.
     */
    @Override
    public void confirmOrder(Context context, Page page, String skuParams, IEBizProxy.IEBizCallback ieBizCallback) {
        String url = "https://buy.m.tmall.com/order/confirmOrderWap.htm?buyNow=true&quantity=1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("customization", skuParams);
        url = builder.build().toString();
        IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
        if (routerProxy != null) {
            routerProxy.openURL(context, page, url, null, null);
            if (ieBizCallback != null) {
                ieBizCallback.onSuccess(null);
            }
        } else {
            if (ieBizCallback != null) {
                ieBizCallback.onFail("", "IRouterProxy is null", null);
            }
        }
    }

    /**
     * Always fails with the code and message of BridgeResponse.NOT_FOUND. The callback is
     * dereferenced directly, so it must be non-null.
     */
    @Override
    public void hideSKU(Context context, IEBizProxy.IEBizCallback ieBizCallback) {
        // not implemented
        ieBizCallback.onFail(((BridgeResponse.Error) BridgeResponse.NOT_FOUND).getErrorCode() + "", ((BridgeResponse.Error) BridgeResponse.NOT_FOUND).getErrorMessage(), new JSONObject());
    }

    /**
     * No setup or teardown; all state lives in the two callback fields.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Request code 101 completes skuCallback and 1002 completes addressCallback; any other code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            //sku返回码
            JSONObject skuData = new JSONObject();
            // resultCode is stored as a string, so the callback receives for example "1" alongside
            // the status.
            skuData.put("resultCode", resultCode + "");
            try {
                if (data != null) {
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        skuData.put("itemId", bundle.getString("id", ""));
                        skuData.put("skuId", bundle.getString("skuId", ""));
                        skuData.put("quantity", bundle.getString("sku_quantity", ""));
                    }
                    //来源类型
                    String sourceType = data.getStringExtra("sourceType");
                    // Only sourceType "11", after trimming, marks the close as coming from the pro
                    // button. In that case every non-null key of the buildOrderParams HashMap is
                    // copied into skuData as a string and can overwrite itemId, skuId or quantity.
                    // A missing bundle or a null map value throws, and the catch below reports it
                    // as an unknown error.
                    Bundle bundle = data.getBundleExtra("buildOrderParamsBundle");

                    if (!TextUtils.isEmpty(sourceType) && "11".equals(sourceType.trim())) {
                        skuData.put("skuCloseFrom", "proBtnClick");
                        Serializable buildOrderParams = bundle.getSerializable("buildOrderParams");
                        if (buildOrderParams instanceof HashMap) {
                            HashMap<?, ?> customParams = (HashMap<?, ?>) buildOrderParams;
                            for (Object key : customParams.keySet()) {
                                if (key != null) {
                                    String value = customParams.get(key).toString();
                                    skuData.put(key.toString(), value);
                                }
                            }
                        }
                    }
                }
                // 1 fails nothing and returns skuData; 3 succeeds with null data; 2 fails with
                // skuData and 4 with null. Every failure uses code "6". Codes 5 and 10, and
                // RESULT_CANCELED (0), have no case and fall to the unknown-error default.
                switch (resultCode) {
                    case SKU_ADDCART_SUCCESS:
                        skuData.put("status", "addCartSuccess");
                        skuCallback.onSuccess(skuData);
                        break;
                    case SKU_ADDCART_FINAL:
                        skuData.put("status", "addCartFailed");
                        skuCallback.onFail("6", "加入购物车失败", skuData);
                        break;
                    case SKU_DOBUY_SUCCESS:
                        skuData.put("status", "doBuySuccess");
                        skuCallback.onSuccess(null);
                        break;
                    case SKU_DOBUY_FINAL:
                        skuData.put("status", "doBuyFailed");
                        skuCallback.onFail("6", "购买失败", null);
                        break;
                    case SKU_RESULT_INVALID_INPUT:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "缺少必要的参数", skuData);
                        break;
                    case SKU_RESULT_CANCELED:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "用户取消", skuData);
                        break;
                    case SKU_RESULT_QUERYDATA_FAILED:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "SKU网络请求失败", skuData);
                        break;
                    case SKU_RESULT_UNSUPPORTED_TYPE:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "不支持的消息类型", skuData);
                        break;
                    case SKU_RESULT_NONEXIST_GOODS:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "宝贝不存在", skuData);
                        break;
                    default:
                        skuData.put("status", "");
                        skuCallback.onFail("6", "未知错误", skuData);
                        break;
                }
            } catch (Exception e) {
                skuData.put("status", "");
                skuCallback.onFail("6", "未知错误", skuData);
                RVLogger.e("AriverTriver:SKU", "onActivityResult", e);
            }
            // Cleared after every 101 result so a later result cannot answer the same callback
            // again.
            skuCallback = null;
        } else if (requestCode == 1002) {
            // 地址选择
            if (resultCode == Activity.RESULT_CANCELED) {
                if (addressCallback != null) {
                    addressCallback.onFail("11", "用户取消", null);
                }
            } else if (data != null) {
                // Any missing extra is null and passes through as a null field.
                String name = data.getStringExtra("fullName");
                String tel = data.getStringExtra("mobile");
                String detail = data.getStringExtra("addressDetail");

                String area = data.getStringExtra("area");
                String city = data.getStringExtra("city");
                String province = data.getStringExtra("province");

                String town = data.getStringExtra("town");
                String postCode = data.getStringExtra("townDivisionCode");

                // The selector's keys are renamed: area becomes countyName, town becomes
                // streetName and townDivisionCode becomes streetCode.
                AddressResult addressResult = new AddressResult();
                addressResult.name = name;
                addressResult.telNumber = tel;
                addressResult.detailInfo = detail;
                addressResult.countyName = area;
                addressResult.cityName = city;
                addressResult.provinceName = province;
                addressResult.streetName = town;
                addressResult.streetCode = postCode;
                addressResult.type = "deliveryAddress";
                if (addressCallback != null) {
                    // The bean goes through a JSON string to become a JSONObject; fastjson's
                    // default serialization leaves out fields that are null.
                    JSONObject result = JSON.parseObject(JSON.toJSONString(addressResult));
                    addressCallback.onSuccess(result);
                }
            } else if (addressCallback != null) {
                // A non-cancel result without an Intent fails with code 12.
                addressCallback.onFail("12", "Data Null", null);
            }
        }
    }

    /**
     * The map values are cast directly, so a non-String cartType or fromAppId, or a non-Boolean
     * forceH5, throws ClassCastException. Setting forceH5 to true adds hybrid=true. Success is
     * reported even when no IRouterProxy is registered and nothing opens.
     */
    @Override
    public void openCart(Context context, Page page, Map<String, Object> cartParams, IEBizCallback ieBizCallback) {
        String cartType = "";
        Boolean isDev = false;
        //应用id
        String fromAppId = "";

        if (cartParams != null) {
            cartType = (String) cartParams.get("cartType");
            isDev = (Boolean) cartParams.get("forceH5");
            fromAppId = (String) cartParams.get("fromAppId");
        }

        String defaultCartUrl = "https://h5.m.taobao.com/awp/base/cart.htm?hasback=true&cartfrom=triver";
        // Only this exact, case-sensitive cartType switches to the other cart URL; any other or
        // missing value keeps the default.
        if ("tmall".equals(cartType)) {
            defaultCartUrl = "https://cart.m.tmall.com/cart/myCart.htm?cartfrom=triver";
        }
        Uri.Builder cartUriBuilder = Uri.parse(defaultCartUrl).buildUpon();
        cartUriBuilder.appendQueryParameter("fromAppId", fromAppId);
        if (isDev != null && isDev.booleanValue()) {
            cartUriBuilder.appendQueryParameter("hybrid", "true");
        }
        IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
        if (routerProxy != null) {
            routerProxy.openURL(context, page, cartUriBuilder.build().toString(), new Bundle(), null);
        }
        ieBizCallback.onSuccess(new JSONObject());
    }

    /**
     * A missing or empty sellerNick fails with the NOT_FOUND code and message. Otherwise targetId
     * is a fixed prefix followed by the nick. params is dereferenced on the first line, so a null
     * map throws.
     */
    @Override
    public void openChat(Context context, Page page, Map<String, Object> params, IEBizCallback ieBizCallback) {
        boolean hasSellerNick = params.containsKey("sellerNick");
        if (hasSellerNick) {
            String sellerNick = (String) params.get("sellerNick");
            Boolean isDev = (Boolean) params.get("forceH5");
            String fromAppId = (String) params.get("fromAppId");
            if (!TextUtils.isEmpty(sellerNick)) {
                String defaultChatUrl = "https://h5.m.taobao.com/wx/h5chat.html?targetType=7&bizType=11001";
                Uri.Builder cartUriBuilder = Uri.parse(defaultChatUrl).buildUpon();
                cartUriBuilder.appendQueryParameter("targetId", "cntaobao" + sellerNick);
                cartUriBuilder.appendQueryParameter("fromAppId", fromAppId);
                if (isDev != null && isDev.booleanValue()) {
                    cartUriBuilder.appendQueryParameter("hybrid", "true");
                }

                // The fixed keys sellerNick, forceH5 and fromAppId are appended again here, so
                // each appears twice in the query. For example, sellerNick "abc" yields both a
                // targetId that ends in abc and sellerNick=abc.
                if (params != null) {
                    // Each params entry is converted to a String and appended after the fixed parameters.
                    for (String key : params.keySet()) {
                        Object value = params.get(key);
                        cartUriBuilder.appendQueryParameter(key, value == null ? null : value.toString());
                    }
                }
                IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
                if (routerProxy != null) {
                    routerProxy.openURL(context, page, cartUriBuilder.build().toString(), null, null);
                }
                // Success is reported whether or not a router was found.
                ieBizCallback.onSuccess(new JSONObject());
                return;
            }
        }
        ieBizCallback.onFail(((BridgeResponse.Error) BridgeResponse.NOT_FOUND).getErrorCode() + "", ((BridgeResponse.Error) BridgeResponse.NOT_FOUND).getErrorMessage(), new JSONObject());
    }

    /**
     * The callback is stored before validation, so a missing itemId replaces any pending SKU
     * callback and answers at once with PARAMS_ERROR. A null sourceType becomes "0". skuId must be
     * a String or null, or the cast throws.
     */
    @Override
    public void openSKU(Context context, Map<String, Object> param, IEBizProxy.IEBizCallback ieBizCallback) {
        this.skuCallback = ieBizCallback;
        Object itemidInfo = param.get("itemId");
        if (itemidInfo == null) {
            ieBizCallback.onFail("PARAMS_ERROR", "缺少必要的参数itemId", null);
            return;
        }

        Object sourceTypeInfo = param.get("sourceType");
        sourceTypeInfo = sourceTypeInfo == null ? "0" : sourceTypeInfo.toString();
        String skuId = (String) param.get("skuId");

        openSkuPage(context, itemidInfo.toString(), sourceTypeInfo.toString(), skuId);
    }
}

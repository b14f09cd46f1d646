/*
 * Provides the chooseAddress bridge call, which lets a mini app page ask the user to pick a
 * delivery address. The call checks on a background thread whether the app may use the address
 * list. Then, on the UI thread, it either hands the job to an IEBizProxy or opens
 * ChooseAddressActivity. With the activity, the answer comes back as a broadcast tagged with the
 * page's toString value, and a receiver for that tag passes it to onReceiveData, which turns the
 * picked address into JSON for the callback. Errors reach the caller as a proxy's code or 5, 10
 * when access is denied or launching throws, 11 on cancel, or INVALID_PARAM.
 */
package com.alibaba.triver.ebiz.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.LangResourceUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.R;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.ebiz.ChooseAddressActivity;
import com.alibaba.triver.ebiz.utils.AddressResult;
import com.alibaba.triver.ebiz.utils.DeliverAddrProvider;
import com.alibaba.triver.ebiz.utils.EBizUtils;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.support.ui.auth.settings.StatusGetter;
import com.alibaba.triver.support.ui.auth.settings.StatusItemEntity;

import java.util.List;

public class AddressBridgeExtension implements BridgeExtension {
    public AddressBridgeExtension() {
    }

    @Override
    public void onInitialized() {
    }

    /**
     * addAddress, searchAddress and locateAddress each take "show" or "hide". Null or empty counts
     * as "show". Any other value fails with INVALID_PARAM before the picker opens; "HIDE" is one
     * example, because the comparison is case-sensitive. The permission lookup runs in an
     * AsyncTask off the UI thread, and the result is handled back on it.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    @SuppressLint({"StaticFieldLeak"})
    public void chooseAddress(@BindingParam("addAddress") final String addAddress, @BindingParam("searchAddress") final String searchAddress, @BindingParam("locateAddress") final String locateAddress, @BindingNode(Page.class) final Page page, @BindingApiContext final ApiContext apiContext, @BindingCallback final BridgeCallback callback) {
        (new AsyncTask<Void, Void, Boolean>() {
            // Returns true at once when the page has an app and MtopHeadUtils.c returns false for
            // it. Otherwise the answer is whether the collected authorisation items include
            // scope.addressList with access granted. Any exception during the lookup, including
            // one from a page without an app, is logged and counts as not granted.
            @Override
            protected Boolean doInBackground(Void... voids) {
                if (page.getApp() != null) {
                    AppModel appModel = page.getApp().getData(AppModel.class);
                    if (!MtopHeadUtils.c(page.getApp(), appModel, apiContext.getPluginId())) {
                        return true;
                    }
                }

                boolean checked = false;

                try {
                    DynamicPluginInfo info = null;
                    if(page != null && page.getApp() != null){
                        info = page.getApp().getData(DynamicPluginInfo.class);
                    }
                    List<StatusItemEntity> authList = StatusGetter.collectStatusItems(page.getApp().getData(AppModel.class), info, true);
                    if (authList != null) {
                        for(StatusItemEntity entity : authList){
                            if(entity != null && entity.hasAccess && TextUtils.equals("scope.addressList", entity.scopeName)) {
                                checked = true;
                                break;
                            }
                        }

                    }

                } catch (Throwable e) {
                    RVLogger.e(e.getMessage());
                }

                return checked;
            }

            // A false or null result, and any exception thrown while preparing or starting the
            // picker, falls through to the error 10 response at the end.
            @Override
            protected void onPostExecute(Boolean checked) {
                super.onPostExecute(checked);
                if (checked != null && checked) {
                    try {
                        // When the proxy path is enabled it handles the whole flow. Its results go
                        // straight to the callback, and the method returns without tracking or
                        // opening ChooseAddressActivity.
                        if(EBizUtils.useEBizProxy()){
                            IEBizProxy proxy = ExtensionPoint.as(IEBizProxy.class).create();
                            if(proxy != null) {
                                proxy.chooseAddress(apiContext.getActivity(), new TriverPageWrapper(page, new TriverAppWrapper(page.getApp()))
                                        , new IEBizProxy.IEBizCallback() {
                                            @Override
                                            public void onSuccess(JSONObject result) {
                                                callback.sendJSONResponse(result);
                                            }

                                            @Override
                                            public void onFail(String errorCode, String errorMessage, JSONObject result) {
                                                // Code 5 is kept when errorCode is not a number. For
                                                // example, "12" yields error 12, while "timeout" or
                                                // null yields 5.
                                                int code = 5;
                                                try{
                                                    code = Integer.parseInt(errorCode);
                                                }catch(Exception e){
                                                    RVLogger.w("Triver.AddressBridgeExtension", "chooseAddress " + e.getMessage());
                                                }

                                                callback.sendBridgeResponse(new BridgeResponse.Error(code, errorMessage));
                                            }
                                        });
                            }else{
                                callback.sendBridgeResponse(BridgeResponse.newError(5, "ebiz proxy is null"));
                            }
                            return ;
                        }
                        // The tracking event is sent before the parameters are checked, so it is
                        // recorded even for calls that then fail with INVALID_PARAM.
                        if(page.getApp() != null) {
                            TriverAppWrapper appWrapper = new TriverAppWrapper(page.getApp());
                            EBizUtils.trackEvent("TRVTbApiPage", "TRVchooseAddress", page.getApp().getAppId(), EBizUtils.parseStartUrl(appWrapper.getStartUrl()));
                        }

                        Intent intent = new Intent(page.getPageContext().getActivity(), ChooseAddressActivity.class);
                        Bundle extras = new Bundle();
                        boolean showAddAddress;
                        if (TextUtils.equals(addAddress, "hide")) {
                            showAddAddress = false;
                        } else if (!TextUtils.equals(addAddress, "show") && !TextUtils.isEmpty(addAddress)) {
                            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                            return;
                        } else {
                            showAddAddress = true;
                        }

                        boolean showSearchAddress;
                        if (TextUtils.equals(searchAddress, "hide")) {
                            showSearchAddress = false;
                        } else if (!TextUtils.equals(searchAddress, "show") && !TextUtils.isEmpty(searchAddress)) {
                            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                            return;
                        } else {
                            showSearchAddress = true;
                        }

                        boolean showLocateAddress;
                        if (TextUtils.equals(locateAddress, "hide")) {
                            showLocateAddress = false;
                        } else if (!TextUtils.equals(locateAddress, "show") && !TextUtils.isEmpty(locateAddress)) {
                            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                            return;
                        } else {
                            showLocateAddress = true;
                        }

                        // The three flags are stored independently, so any mix of shown and hidden
                        // sections reaches the picker.
                        extras.putBoolean("showSearchAddress", showSearchAddress);
                        extras.putBoolean("showAddAddress", showAddAddress);
                        extras.putBoolean("showLocateAddress", showLocateAddress);
                        // The page's toString value tags the request, and the receiver below
                        // accepts only broadcasts that carry the same value.
                        extras.putString("showAddress_page", page.toString());
                        intent.putExtras(extras);
                        // Carries the ariverStartBundle from the calling activity's intent over to
                        // the picker activity.
                        Bundle startBundle = apiContext.getActivity().getIntent().getExtras();
                        intent.putExtra("ariverStartBundle", (Parcelable) BundleUtils.getParcelable(startBundle, "ariverStartBundle"));
                        page.getPageContext().getActivity().startActivity(intent);
                        // Handles a broadcast only when its tag matches this page and its target
                        // package is this app's. It then reports the result code, using 0 when the
                        // code is absent, and unregisters itself, so each registration delivers at
                        // most one answer. Broadcasts that do not match leave it registered.
                        BroadcastReceiver addressReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (intent != null && TextUtils.equals(intent.getStringExtra("showAddress_page"), page.toString()) && TextUtils.equals(intent.getPackage(), context.getPackageName())) {
                                    AddressBridgeExtension.this.onReceiveData(intent.getIntExtra("resultCode", 0), intent, callback);
                                    context.unregisterReceiver(this);
                                }
                            }
                        };
                        IntentFilter addressFilter = new IntentFilter("com.taobao.triver.api.taobao.chooseAddress.Broadcast");
                        // From Android 13 a receiver registered at runtime can take
                        // RECEIVER_NOT_EXPORTED, which keeps broadcasts from other apps out; older
                        // versions take no flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            page.getPageContext().getActivity().registerReceiver(addressReceiver, addressFilter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            page.getPageContext().getActivity().registerReceiver(addressReceiver, addressFilter);
                        }
                        // Returning here means the error 10 response below is sent only for denied
                        // or failed calls.
                        return;
                    } catch (Throwable e) {
                        RVLogger.w("Triver.AddressBridgeExtension", e.getMessage());
                    }
                }

                callback.sendBridgeResponse(new BridgeResponse.Error(10, LangResourceUtil.getString(R.string.ariver_engine_api_unauthorized_user_info)));
            }
        }).execute(new Void[0]);
    }

    /**
     * Any code other than Activity.RESULT_OK answers error 11. Empty fields stay unset in the
     * result. Note the name changes: area becomes countyName, areaCode becomes nationalCode, and
     * address becomes detailInfo.
     */
    public void onReceiveData(int resultCode, Intent data, BridgeCallback callback) {
        // Activity.RESULT_OK is -1, so the default 0 used when a broadcast has no resultCode
        // counts as a cancel. On success the intent must carry a serialisable ArriveAddressInfo
        // under "address".
        if (resultCode == Activity.RESULT_OK) {
            Bundle resultData = data.getExtras();
            DeliverAddrProvider.ArriveAddressInfo info = (DeliverAddrProvider.ArriveAddressInfo)resultData.getSerializable("address");
            AddressResult result = new AddressResult();
            if (!TextUtils.isEmpty(info.name)) {
                result.name = info.name;
            }

            if (!TextUtils.isEmpty(info.tel)) {
                result.telNumber = info.tel;
            }

            if (!TextUtils.isEmpty(info.province)) {
                result.provinceName = info.province;
            }

            if (!TextUtils.isEmpty(info.area)) {
                result.countyName = info.area;
            }

            if (!TextUtils.isEmpty(info.city)) {
                result.cityName = info.city;
            }

            if (!TextUtils.isEmpty(info.cityCode)) {
                result.cityCode = info.cityCode;
            }

            if (!TextUtils.isEmpty(info.street)) {
                result.streetName = info.street;
            }

            if (!TextUtils.isEmpty(info.streetCode)) {
                result.streetCode = info.streetCode;
            }

            if (!TextUtils.isEmpty(info.address)) {
                result.detailInfo = info.address;
            }

            if (!TextUtils.isEmpty(info.lat)) {
                result.latitude = info.lat;
            }

            if (!TextUtils.isEmpty(info.lon)) {
                result.longitude = info.lon;
            }

            if (!TextUtils.isEmpty(info.areaCode)) {
                result.nationalCode = info.areaCode;
            }

            if (!TextUtils.isEmpty(info.type)) {
                result.type = info.type;
            }

            // The result is serialised with fastjson and parsed back into a JSONObject for
            // sendJSONResponse.
            callback.sendJSONResponse(JSON.parseObject(JSON.toJSONString(result)));
        } else {
            callback.sendBridgeResponse(BridgeResponse.newError(11, "用户取消"));
        }

    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }
}

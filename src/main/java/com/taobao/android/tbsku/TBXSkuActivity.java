/*
 * Hosts a bottom-anchored popup that loads SKU data over Mtop for the item in the launch intent
 * and hands it to a TBXSkuCore for display. onCreate parses the intent into IntentModel, builds
 * the core, registers an update broadcast receiver and sends the first request. The static
 * listener parses each response on a worker thread and posts the result back through mainHandler,
 * routing first loads to handleSkuData and refreshes to updateSkuData. Broadcasts carrying this
 * instance's skuToken trigger refresh requests. Errors, filter rejections and downgrades close the
 * page through finishWithCode and may then redirect elsewhere.
 */
package com.taobao.android.tbsku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.ultron.vfw.core.ViewEngine;
import com.alibaba.android.ultron.vfw.instance.UltronInstance;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.appinfo.AppConfig;
import com.talvario.utils.UTUtil;
import com.taobao.android.AliNavServiceFetcher;
import com.taobao.android.AliNavServiceInterface;
import com.taobao.android.sku.callback.ICallback;
import com.taobao.android.sku.network.SkuRequestClient;
import com.taobao.android.sku.network.SkuRequestParams;
import com.taobao.android.sku.utils.DynamicMergeUtils;
import com.taobao.android.sku.utils.SkuLogUtils;
import com.taobao.android.tbsku.downgrade.IDowngrade;
import com.taobao.android.tbsku.model.IntentModel;
import com.taobao.android.tbsku.presenter.TBXSkuPopupPresenter;
import com.taobao.android.tbsku.utils.SkuChecker;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class TBXSkuActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so results parsed on a worker thread can be posted back before they
     * touch views or the core.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Timestamp-based default, replaced in onCreate by intentModel.c when that is non-empty. It
     * goes to the TBXSkuCore constructor, and the receiver ignores any broadcast whose skuToken
     * extra differs from it.
     */
    private String skuToken = "uniqueId" + System.currentTimeMillis();
    /**
     * Only the value "true", compared case-insensitively, makes downgradeRedirect take the
     * downgradeToOldMsoa path.
     */
    private String downgradeFlag;

    private IntentModel intentModel;
    private ViewGroup rootContainer;

    private TBXSkuCore skuCore;

    private SkuUpdateDataReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentModel = new IntentModel(getIntent());

        // When this flag is set, the page logs, shows intentModel.n and closes before any layout,
        // core or receiver exists, so skuCore stays null and onDestroy must allow for that.
        if (intentModel.l) {
            SkuLogUtils.b("taobao_sku",
                    "UME_SKU_URL_001",
                    intentModel.n,
                    intentModel.a,
                    intentModel.e);
            Toast.makeText(this, intentModel.n, Toast.LENGTH_LONG).show();
            finishWithCode(intentModel.m, null);
            return;
        }

        // The token must be settled before initCore, because the core receives skuToken when it is
        // constructed.
        if (!TextUtils.isEmpty(intentModel.c)) {
            skuToken = intentModel.c;
        }
        if (!TextUtils.isEmpty(intentModel.f)) {
            downgradeFlag = intentModel.f;
        }
        setContentView(R.layout.xsku_activity_tbxsku);
        rootContainer = (ViewGroup) findViewById(R.id.xsku_activity_root_container);
        // The window fills the screen and anchors to the bottom. The empty top area is made
        // clickable below and behaves like the back key.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // initCore must run before registerUpdateReceiver and requestSku, since both use skuCore.
        initCore();

        registerUpdateReceiver();
        //点击上部空白区域关闭页面
        findViewById(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //加载数据
        boolean isMtopSend = requestSku(intentModel.a, intentModel.g, true);
        // sendSkuRequest has already shown a toast when the request could not go out; here the
        // failure is logged and the page closes with code 14.
        if (!isMtopSend) {
            SkuLogUtils.b("taobao_sku",
                    "UME_SKU_URL_001",
                    "Mtop初始化失败!",
                    intentModel.a,
                    intentModel.e);
            finishWithCode(14, null);
        }
    }

    /**
     * 初始化SkuCore
     */
    private void initCore() {
        // disableViewEngineRender reads from this core through reflection, so the core has to
        // exist before it is called.
        skuCore = new TBXSkuCore(this, skuToken);

        //调试包内通过反射修改ViewEngine的设置
        disableViewEngineRender();

        skuCore.A(intentModel.j);

        skuCore.y(intentModel.b());

        //降级设置
        skuCore.x(new IDowngrade() {
            @Override
            public void a(String reason) {
                //如果当前页面已经销毁了，不用再处理
                if (isActivityInvalid()) {
                    return;
                }

                // Boolean.parseBoolean returns true only for "true" in any case; null or any other
                // text gives false, so the toast is shown.
                boolean isAutoClose = Boolean.parseBoolean(intentModel.r);

                if (!isAutoClose) {
                    Toast.makeText(TBXSkuActivity.this, "非常抱歉数据异常，请稍后重试!", Toast.LENGTH_LONG).show();
                }

                // finish() does not stop this method, so downgradeRedirect still runs and can open
                // the fallback page while this one closes.
                finishWithCode(16, null);
                downgradeRedirect(reason);
            }
        });

        skuCore.w("tphome");
    }

    /**
     * 获取商品ID
     */
    private String getItemId() {
        // Null-checked because the static response listener calls this through a weak reference.
        return intentModel != null ? intentModel.a : null;
    }

    /**
     * 获取TrackId
     */
    private String getTrackId() {
        return intentModel != null ? intentModel.e : null;
    }

    /**
     * 返回事件处理,此处的回调函数用于发送点击事件给之前
     * 注册了回调函数的页面
     */
    @Override
    public void onBackPressed() {
        // A callback obtained from the core, if present, receives the same CLOSE_BTN payload the
        // close button would send, before the normal back handling finishes the page.
        ICallback callback = skuCore.p().t();
        if (callback != null) {
            callback.a(buildCloseActionData());
        }
        super.onBackPressed();
    }

    /**
     * Built with anonymous JSONObject subclasses initialised in place; buyNow and addCart both
     * carry the same skuCore.o() value as itemId.
     */
    private JSONObject buildCloseActionData() {
        return new JSONObject() {
            {
                put("actionFrom", "CLOSE_BTN");
                put("inputMode", intentModel.d);
                put("buyNow", new JSONObject() {
                    {
                        put("itemId", skuCore.o());
                    }
                });
                put("addCart", new JSONObject() {
                    {
                        put("itemId", skuCore.o());
                    }
                });
            }
        };
    }

    /**
     * 当前页面降级
     */
    private void downgradeRedirect(String logContent) {

        //命中降级判断,进行降级
        if (!TextUtils.isEmpty(downgradeFlag) && "true".equalsIgnoreCase(downgradeFlag)) {
            downgradeToOldMsoa(intentModel.p, logContent);
        } else {//降级跳转页面
            // With no fallback address in intentModel.p, nothing is opened and only the reason is
            // logged under UME_SKU_URL_003.
            if (TextUtils.isEmpty(intentModel.p)) {
                SkuLogUtils.b("taobao_sku",
                        "UME_SKU_URL_003",
                        logContent,
                        intentModel.a,
                        intentModel.e);
                return;
            }
            // If the navigation service cannot be fetched, the redirect is skipped without any
            // log.
            AliNavServiceInterface ansi = AliNavServiceFetcher.c();
            if (ansi != null) {

                Bundle bundle = new Bundle();
                Bundle extra = getIntent().getExtras();
                if (extra != null && !extra.isEmpty()) {
                    // Every launch extra is stored as text through String.valueOf, so a number
                    // becomes its digits and a null value becomes "null".
                    for (String key : extra.keySet()) {
                        bundle.putString(key, String.valueOf(extra.get(key)));
                    }
                }
                // Put after the copy, so it replaces any extra that already used this key.
                bundle.putString("isDowngrade", "true");
                // The target address joins the item value with the query string from buildH5Url.
                ansi.a(this)
                        .d(bundle)
                        .a("https://a.m.taobao.com/sku" + intentModel.a + ".htm?" + buildH5Url());
            }
        }
    }

    /**
     * 通过反射调用ViewEngine的w0(false),只在调试包内有效!
     */
    private void disableViewEngineRender() {
        // Release builds return at once. In debug builds it reads the private field "b" of the
        // UltronInstance returned by skuCore.p().G() and calls ViewEngine.w0 on it with false; any
        // reflection failure is printed and ignored.
        if (!AppConfig.isDebug) {
            return;
        }

        try {
            Field coreField = UltronInstance.class.getDeclaredField("b");
            coreField.setAccessible(true);
            Method build = ViewEngine.class.getDeclaredMethod("w0", boolean.class);
            build.setAccessible(true);
            Object coreObject = coreField.get(skuCore.p().G());
            build.invoke(coreObject, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 降级到旧版MSOA的SKU
     */
    private void downgradeToOldMsoa(String url, String logContent) {
        // Same logging as downgradeRedirect when no fallback address is available.
        if (TextUtils.isEmpty(url)) {
            SkuLogUtils.b("taobao_sku",
                    "UME_SKU_URL_003",
                    logContent,
                    intentModel.a,
                    intentModel.e);
            return;
        }
        try {
            // The class is looked up by name at runtime and the method is invoked with a null
            // receiver, so it is called as a static method. If the class or method is absent, the
            // exception is printed and nothing else happens.
            Class<?> msoaClass = Class.forName("com.taobao.android.detail.msoa.DetailMSOAImpl");
            Method downgrade = msoaClass.getDeclaredMethod("downgrade2OldMsoaSku", new Class[]{String.class});
            downgrade.invoke(null, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建H5URL的参数
     */
    private String buildH5Url() {
        // With token "a=1" and intentModel.q "b=2" the result is "a=1&b=2"; with an empty token it
        // is just "b=2".
        String token = intentModel.c();
        return TextUtils.isEmpty(token) ? intentModel.q : (token + "&" + intentModel.q);
    }

    /**
     * Only the buyNow object is read. If it is missing, all three extras are empty strings; if it
     * is present but lacks a key, that extra is null.
     */
    private Intent buildConfirmIntent(JSONObject data) {

        String itemId = "", skuId = "", quantity = "";
        JSONObject item = data.getJSONObject("buyNow");
        if (item != null) {
            itemId = item.getString("itemId");
            skuId = item.getString("skuId");
            quantity = item.getString("quantity");
        }

        Intent intent = new Intent();
        intent.putExtra("id", itemId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("sku_quantity", quantity);

        return intent;
    }

    /**
     * The result object carries only itemId, and it is delivered only when SkuHelper has a
     * callback registered for intentModel.o. The page finishes in either case.
     */
    private void finishWithCode(int code, Intent intent) {
        String citycode = intentModel.o;
        String itemId = intentModel.a;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId", itemId);
        if (SkuHelper.getInstance().getCallback(citycode) != null) {
            SkuHelper.getInstance().getCallback(citycode).onSkuResult(jsonObject);
        }
        finish();
    }

    /**
     * 添加sku view 到Window上  主要处理 视图的添加和移除
     *
     * @param skuView
     */
    public void addSkuInRootContainer(View skuView) {
        // Ignored for a null view or a page that is finishing or destroyed. removeAllViews first,
        // so the container holds at most one SKU view at a time.
        if (skuView == null || isActivityInvalid()) {
            return;
        }
        rootContainer.removeAllViews();
        rootContainer.addView(skuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 当前页面是否失效
     */
    private boolean isActivityInvalid() {
        // isDestroyed needs API 17, so older devices count a page as invalid only while it is
        // finishing.
        if (isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return isDestroyed();
        }
        return false;
    }

    /**
     * 请求sku主请求
     */
    private static class TBXSkuResponseListener implements IRemoteBaseListener {

        /**
         * A weak reference, so a pending request does not keep a closed page alive; each callback
         * re-reads and re-checks it.
         */
        private final WeakReference<TBXSkuActivity> mWeakReference;
        private final Handler mMainHandler;
        /**
         * True for the first load and false for broadcast refreshes; it picks both the success
         * route and the error handling.
         */
        private final boolean mInit;

        public TBXSkuResponseListener(TBXSkuActivity TBXSkuActivity, Handler handler, boolean init) {
            this.mWeakReference = new WeakReference<>(TBXSkuActivity);
            this.mMainHandler = handler;
            this.mInit = init;
        }

        @Override
        public void onSuccess(int operationType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            final TBXSkuActivity activity = mWeakReference.get();
            if (activity == null || activity.isActivityInvalid() || mMainHandler == null) {
                return;
            }

            // Parsing decodes and merges the whole response body, so it runs on a new thread, and
            // only the result goes back to the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (activity.isActivityInvalid()) {
                        return;
                    }
                    JSONObject data = activity.parseResponseData(mtopResponse);
                    // A null result is still posted; on the first load it then reaches
                    // SkuChecker.check as null.
                    dealResultInMainThread(data);
                }
            }).start();
        }

        private void dealResultInMainThread(final JSONObject skuData) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page may have closed while parsing, so the reference is read and checked
                    // again on the main thread.
                    TBXSkuActivity activity = mWeakReference.get();
                    if (activity == null || activity.isActivityInvalid()) {
                        return;
                    }
                    dealMtopSuccess(activity, skuData);
                }
            });

        }

        /**
         * 处理Mtop解析成功的数据
         *
         * @param activity
         * @param data
         */
        protected void dealMtopSuccess(TBXSkuActivity activity, JSONObject data) {
            if (mInit) {
                activity.handleSkuData(data);
            } else {
                activity.updateSkuData(data);
            }
        }

        @Override
        public void onError(int operationType, MtopResponse mtopResponse, Object o) {
            TBXSkuActivity activity = mWeakReference.get();
            if (activity == null || activity.isActivityInvalid()) {
                return;
            }

            // onError and onSystemError share this handling.
            dealMtopError(activity, mtopResponse);
        }

        @Override
        public void onSystemError(int operationType, MtopResponse mtopResponse, Object o) {
            TBXSkuActivity activity = mWeakReference.get();
            if (activity == null || activity.isActivityInvalid()) {
                return;
            }

            dealMtopError(activity, mtopResponse);
        }

        protected void dealMtopError(TBXSkuActivity activity, MtopResponse mtopResponse) {
            // The server message, or the fallback text, goes only into the UME_SKU_URL_002 log;
            // the toast always shows the fixed text.
            String errorMsg = mtopResponse.getRetMsg();
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "数据请求失败，请稍后重试!";
            }
            Toast.makeText(activity, "数据请求失败，请稍后重试!", Toast.LENGTH_LONG).show();
            // A failed first load closes the page with code 8. A failed refresh keeps the page
            // open and passes null on to the core through updateSkuData.
            if (mInit) {
                SkuLogUtils.b("taobao_sku",
                        "UME_SKU_URL_002",
                        errorMsg,
                        activity.getItemId(),
                        activity.getTrackId());
                activity.finishWithCode(8, null);
            } else {
                activity.updateSkuData(null);
            }
        }

    }


    /**
     * Returns null for a null response or an empty body; otherwise the body is decoded with the
     * platform default charset before DynamicMergeUtils.e is applied.
     */
    private JSONObject parseResponseData(MtopResponse response) {
        if (response == null) {
            return null;
        }

        String mtopDataString = new String(response.getBytedata());
        if (TextUtils.isEmpty(mtopDataString)) {
            return null;
        }

        return DynamicMergeUtils.e(mtopDataString);
    }

    /**
     * 初始加载sku请求时调用
     *
     * @param skuData mtop请求回来的数据
     */
    private void handleSkuData(JSONObject skuData) {
        // Logged before the validity check, so a redirect is recorded even if the page has already
        // closed.
        logDowngradeUrl(skuData);
        //如果当前页面已经销毁了，不用再处理
        if (isActivityInvalid()) {
            return;
        }

        // If the data fails SkuChecker against intentModel.k, the page closes with code 15 and
        // downgradeRedirect runs with the filter reason instead of showing the SKU view.
        if (!SkuChecker.check(skuData, intentModel.k).success) {
            boolean isAutoClose = Boolean.parseBoolean(intentModel.r);
            if (!isAutoClose) {
                Toast.makeText(this, "当前商品不支持此操作，已为你选择默认规格", Toast.LENGTH_LONG).show();
            }

            finishWithCode(15, null);
            downgradeRedirect("当前商品不符合过滤规则");
            return;
        }

        // The presenter is attached to the core before the data is handed over and B() is called.
        skuCore.p().V(new TBXSkuPopupPresenter(this));
        skuCore.q(skuData);
        skuCore.B();
    }

    private void logDowngradeUrl(JSONObject skuData) {
        String reditrectUrl = getRedirectUrl(skuData);
        if (!TextUtils.isEmpty(reditrectUrl)) {
            SkuLogUtils.b("taobao_sku",
                    "UME_SKU_URL_004",
                    "商品出现降级 redirectUrl: " + reditrectUrl,
                    intentModel.a,
                    intentModel.e);
        }
    }

    private String getRedirectUrl(JSONObject skuData) {
        // For {"trade":{"redirectUrl":"x"}} this returns "x". It returns null when the data or
        // trade object is null or empty, or when the key is absent.
        if (skuData != null && !skuData.isEmpty()) {
            JSONObject trade = skuData.getJSONObject("trade");
            if (trade != null && !trade.isEmpty()) {
                return trade.getString("redirectUrl");
            }
        }
        return null;
    }

    /**
     * 更新Sku的数据，收到广播后调用
     *
     * @param skuData 收到广播后，动态请求返回来的数据。
     */
    private void updateSkuData(JSONObject skuData) {
        logDowngradeUrl(skuData);
        // Checked because a refresh result can arrive when the core was never created.
        if (skuCore == null) {
            return;
        }

        skuCore.E(skuData);
    }

    /**
     * Reads the extras written by buildConfirmIntent and reports them, with a price when one is
     * found, to the SkuHelper callback for intentModel.o.
     */
    private void handleConfirmClick(Intent intent) {
        if (intent == null) {
            return;
        }
        String itemId = intent.getStringExtra("id");
        String skuId = intent.getStringExtra("skuId");
        String skuCount = intent.getStringExtra("sku_quantity");
        String citycode = intentModel.o;

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId", itemId);
        jsonObject.put("skuId", skuId);
        jsonObject.put("skuCount", skuCount);
        // 获取skuid对应的商品价格
        if (SkuHelper.getInstance().getSkuData() != null && SkuHelper.getInstance().getSkuData().containsKey("data")) {
            JSONArray dataArray = SkuHelper.getInstance().getSkuData().getJSONArray("data");
            if (dataArray != null) {
                // The loop does not stop at a match, so if several entries share the skuId the
                // last actualPrice wins; with no match no price key is added.
                for (int index = 0; index < dataArray.size(); index++) {
                    JSONObject dataItem = dataArray.getJSONObject(index);
                    if (dataItem != null) {
                        String dataSkuId = dataItem.getString("skuId");
                        if (!TextUtils.isEmpty(dataSkuId) && dataSkuId.equals(skuId)) {
                            jsonObject.put("price", dataItem.getString("actualPrice"));
                        }
                    }
                }
            }
        }
        if (SkuHelper.getInstance().getCallback(citycode) != null) {
            SkuHelper.getInstance().getCallback(citycode).onSkuResult(jsonObject);
        }

        HashMap<String, String> args = new HashMap<>();
        args.put("itemId", itemId);
        args.put("skuId", skuId);
        args.put("skuCount", skuCount);
        // Tracking receives the same three values, but never the price.
        UTUtil.clickEventTrack("Page_designeritemDetail", "skuconfirmClick", args);
    }

    /**
     * 请求sku数据
     *
     * @param itemId     商品ID
     * @param params     参数
     * @param isInitType 是否是第一次加载数据
     */
    private boolean requestSku(String itemId, final Map<String, String> params, boolean isInitType) {
        // Each request gets its own listener carrying the same init flag, so its result is routed
        // to handleSkuData or updateSkuData to match.
        return sendSkuRequest(itemId, params, isInitType, new TBXSkuResponseListener(this, mainHandler, isInitType));
    }

    /**
     * 发送Sku的请求
     *
     * @param itemId        商品ID
     * @param requestParams 参数
     * @param isInitType    是否是第一次加载数据
     * @return 请求是否发送成功
     */
    private boolean sendSkuRequest(String itemId,
                                   final Map<String, String> requestParams,
                                   boolean isInitType,
                                   IRemoteBaseListener listener) {

        // The flag returned by client.a() is treated as whether the request went out; a false
        // value shows a toast and is passed back to the caller.
        SkuRequestParams params = new SkuRequestParams(itemId, requestParams);
        SkuRequestClient client = new SkuRequestClient(this, params);
        client.b(listener);

        boolean isMtopSend = client.a();
        if (!isMtopSend) {
            Toast.makeText(this, "数据异常，请稍后重试!", Toast.LENGTH_LONG).show();
        }
        return isMtopSend;

    }

    /**
     * 注册Sku需要的广播
     */
    private void registerUpdateReceiver() {
        updateReceiver = new SkuUpdateDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this action and the default category reach the receiver.
        intentFilter.addAction("com.taobao.sku.intent.action.updateData");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, intentFilter);
        }
        //设置回调函数
        skuCore.z(new ActionCallback());
    }

    /**
     * 取消注册广播
     */
    private void unregisterUpdateReceiver() {
        // Any error from unregisterReceiver, such as a receiver that is not registered, is
        // swallowed so onDestroy always completes.
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // skuCore is null when onCreate returned early, so the core is released only when it was
        // created.
        if (skuCore != null) {
            skuCore.m();
        }
        unregisterUpdateReceiver();
    }

    private class SkuUpdateDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast is acted on only if the core exists, its current item value is
            // non-empty, the skuToken extra matches this instance and originalItemId equals that
            // item value. A missing token extra fails the equals check and is ignored.
            if (skuCore == null) {
                return;
            }
            String itemId = skuCore.o();
            if (TextUtils.isEmpty(itemId)) {
                return;
            }

            String skuToken = intent.getStringExtra("skuToken");
            if (!TBXSkuActivity.this.skuToken.equals(skuToken)) {
                return;
            }

            String originalItemId = intent.getStringExtra("originalItemId");
            if (!itemId.equals(originalItemId)) {
                return;
            }

            itemId = intent.getStringExtra("targetItemId");
            String areaId = intent.getStringExtra("areaId");
            String addressId = intent.getStringExtra("addressId");
            String params = intent.getStringExtra("params");
            // The launch parameters are copied, so refresh-only values never change intentModel.g;
            // each optional extra is added only when non-empty.
            Map requestParams = new HashMap(intentModel.g);
            if (!TextUtils.isEmpty(areaId)) {
                requestParams.put("areaId", areaId);
            }
            if (!TextUtils.isEmpty(addressId)) {
                requestParams.put("addressId", addressId);
            }

            if (!TextUtils.isEmpty(params)) {
                requestParams.put("params", params);
            }
            // The refresh targets targetItemId and uses the non-init route. The core's U() is
            // called only when the request actually went out.
            boolean isMtopSend = requestSku(itemId, requestParams, false);
            if (isMtopSend) {
                skuCore.p().U();
            }
        }
    }

    private class ActionCallback implements ICallback {

        @Override
        public void a(JSONObject data) {
            if (data == null) {
                return;
            }
            // The intent is built before the action is known, but only the CONFIRM_DISMISS case
            // uses it.
            Intent intent = buildConfirmIntent(data);
            String actionFrom = data.getString("actionFrom");
            // An absent or empty actionFrom becomes "NULL", which matches no case, so the string
            // switch never gets null, which would throw.
            if (TextUtils.isEmpty(actionFrom)) {
                actionFrom = "NULL";
            }
            // Maps each action name to a code: 0 close, 2 confirm dismiss, 3 and 4 add-to-cart
            // success and failure, 5 buy now, 6 custom right button, -1 anything else. Only code 2
            // leads to any work, through handleConfirmClick.
            int type = -1;
            switch (actionFrom) {
                case "ADD_CART_SUCCESS":
                    type = 3;
                    break;
                case "ADD_CART_FAILED":
                    type = 4;
                    break;
                case "BUY_NOW":
                    type = 5;
                    break;
                case "CONFIRM_DISMISS":
                    type = 2;
                    break;
                case "CUSTOM_RIGHT_BTN":
                    type = 6;
                    break;
                case "CLOSE_BTN":
                    type = 0;
                    break;
                default:
                    break;
            }

            switch (type) {
                case 2:
                    handleConfirmClick(intent);
                    break;

                default:
                    break;
            }
        }
    }

}

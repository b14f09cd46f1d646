/*
 * Shows a Weex page as a full-screen dialog with a transparent background, hiding the host
 * activity's action bar while it is open and restoring it on dismiss. When the view is created,
 * the fragment builds one Weex instance and registers the OnionUtils module. It then reads the
 * page URL and page name from the arguments, appends the skip, guide, seller, item and mask flags
 * as query parameters, and renders asynchronously; the rendered view is added to the
 * weex_container frame. The back key and the back button set a finish flag, which the dismiss
 * listener passes to each registered observer.
 */
package com.taobao.taopai.business.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import androidx.appcompat.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.unipublish.OnionSelectGood;
import com.taobao.taopai.business.weex.OnionWeexModule;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatWeexFragment extends DialogFragment implements IWXRenderListener {

    /**
     * Callers must put these keys in the arguments bundle before the view is created; an empty
     * wxUrl skips rendering, and an empty page name falls back to DEFAULT_PAGE_NAME.
     */
    public static final String KEY_WX_URL = "wxUrl";
    public static final String KEY_WX_PAGE_NAME = "wxPageName";
    public static final String TAG = "FloatWeexFragment";
    /**
     * Name under which OnionWeexModule is registered with the Weex engine, so the page's scripts
     * can reach the module by this name.
     */
    public static final String WX_ONION_MODULE_NAME = "OnionUtils";
    /**
     * 默认云端绑定的pageName.
     */
    public static final String DEFAULT_PAGE_NAME = "universe_publish_default";
    /**
     * Created in onViewCreated only when null, and destroyed and nulled in onDestroyView, so a
     * recreated view gets a fresh instance.
     */
    private FloatWXSDKInstance wxsdkInstance;

    private String wxUrl;
    private String wxPageName;

    /**
     * The list object is only cleared and refilled, never replaced, so a reference returned by
     * getSelectedItem sees later updates.
     */
    private List<OnionSelectGood> selectedItems = new ArrayList<>();

    /**
     * Notified from the dialog's dismiss listener with the finish flag and cleared in
     * onDestroyView.
     */
    private ArrayList<OnWxDismissObserver> dismissObservers = new ArrayList<>(8);
    /**
     * 点击Mask区域，是否能关闭。
     */
    private boolean canCloseByMask = false;
    /**
     * 是否可跳过。
     */
    private static boolean canSkip = false;
    /**
     * Static like canSkip, so one value is shared by every instance of this fragment; both are
     * sent to the page as query parameters.
     */
    private static boolean guideVisible = true;
    private String sellerId = "";
    private String itemIds = "";
    private String itemId = "";
    /**
     * Starts false and is only set by the back key or back button; its value at dismissal is what
     * the observers receive.
     */
    private boolean finish = false;

    /**
     * Assigns the static field, so the new value applies to every instance and not only to this
     * one.
     */
    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public static boolean isGuideVisible() {
        return guideVisible;
    }

    public static void setGuideVisible(boolean guideVisible) {
        FloatWeexFragment.guideVisible = guideVisible;
    }

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // set dialog width和 height全屏
            dialog.getWindow().setLayout(width, height);

            // Installed on every onStart. It runs the fragment's own onDismiss, restores the
            // action bar hidden in onViewCreated, and then reports finish to each observer in the
            // order they were added.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    FloatWeexFragment.this.onDismiss(dialogInterface);
                    showActionBar();
                    if (dismissObservers != null) {
                        for (OnWxDismissObserver observer : dismissObservers) {
                            observer.onDismiss(finish);
                        }
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back updates finish, and a non-empty sellerId leaves it
                    // unchanged. Returning false lets the dialog still handle back itself.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 点击返回按钮事件：无 sellerId 且不可跳过时，关闭后结束。
                        if (TextUtils.isEmpty(sellerId)) {
                            finish = !canSkip;
                        }
                    }
                    return false;
                }
            });
        }
    }

    private FrameLayout flWeexContainer;
    private RelativeLayout llContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.float_weex_fragment_main, null);
    }

    public boolean isCanCloseByMask() {
        return canCloseByMask;
    }

    public void setCanCloseByMask(boolean canCloseByMask) {
        this.canCloseByMask = canCloseByMask;
    }

    /**
     * 设置已选商品
     */
    public void setSelectedItems(ArrayList<Map<String, String>> items){
        // Replaces the whole selection. Each map becomes one OnionSelectGood built from its desc,
        // itemId, itemUrl and picUrl entries, and a key that is absent gives a null field.
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            Map<String, String> m = items.get(i);
            OnionSelectGood g = new OnionSelectGood();
            g.setDesc(m.get("desc"));
            g.setItemId(m.get("itemId"));
            g.setItemUrl(m.get("itemUrl"));
            g.setPicUrl(m.get("picUrl"));
            selectedItems.add(g);
        }
    }

    /**
     * 获取商品列表
     */
    public List<OnionSelectGood> getSelectedItem(){
        return selectedItems;
    }

    /**
     * Requires the host to be an AppCompatActivity, or the cast throws ClassCastException; paired
     * with showActionBar in the dismiss listener.
     */
    private void hideActionBar() {
        Activity activity = getActivity();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    private void showActionBar() {
        Activity activity = getActivity();
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        hideActionBar();
        Bundle bundle = getArguments();
        Context context = getContext();
        // Creates the Weex instance once per view and registers the OnionUtils module before
        // any page renders, so the page can call it.
        if (wxsdkInstance == null && context != null) {
            wxsdkInstance = new FloatWXSDKInstance(context);
            // Back-reference that holders of the instance can read through getFloatWeexFragment;
            // destroy() clears it again.
            wxsdkInstance.floatWeexFragment = this;
            try {
                WXSDKEngine.registerModule(WX_ONION_MODULE_NAME, OnionWeexModule.class);
            } catch (WXException e) {
                e.printStackTrace();
            }
        }
        // Requires getArguments() to be non-null at this point.
        wxUrl = bundle.getString(KEY_WX_URL);
        wxPageName = bundle.getString(KEY_WX_PAGE_NAME);
        if (TextUtils.isEmpty(wxPageName)) {
            wxPageName = DEFAULT_PAGE_NAME;
        }

        Map<String, Object> options = new HashMap<>();
        String jsonInitData = "";
        // The listener is registered before rendering, so onViewCreated(WXSDKInstance, View)
        // receives the page's root view once Weex creates it.
        wxsdkInstance.registerRenderListener(this);
        if (!TextUtils.isEmpty(wxUrl)) {
            wxsdkInstance.renderByUrl(wxPageName, getFullUrl(wxUrl, getFullParamsWithNoSymbol()),
                    options, jsonInitData, WXRenderStrategy.APPEND_ASYNC);
        }

        llContainer = root.findViewById(R.id.container);
        flWeexContainer = root.findViewById(R.id.weex_container);
        root.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无 item id 且不可跳过时，关闭后结束。
                if (TextUtils.isEmpty(itemId)) {
                    finish = !canSkip;
                }
                // dismiss() closes the dialog, and the dismiss listener then reports the finish
                // value set just above.
                dismiss();
            }
        });
    }

    /**
     * Builds the query string with no leading separator, in a fixed order, with values appended as
     * they are. For example, canSkip true, guideVisible true, sellerId "7", itemId "3", itemIds
     * "3,4" and the mask flag false give
     * canskip=true&guidevisible=true&sellerId=7&itemId=3&itemIds=3,4&canCloseByMask=false.
     */
    public String getFullParamsWithNoSymbol() {
        StringBuilder sb = new StringBuilder();
        sb.append("canskip=").append(FloatWeexFragment.canSkip)
                .append("&guidevisible=").append(FloatWeexFragment.guideVisible)
                .append("&sellerId=").append(sellerId)
                .append("&itemId=").append(itemId)
                .append("&itemIds=").append(itemIds)
                .append("&canCloseByMask=").append(canCloseByMask);
        return sb.toString();
    }

    /**
     * Picks the separator from the source: a trailing & appends directly, an existing ? adds &,
     * and anything else adds ?. For example, with params "b=2": "p?a=1" gives "p?a=1&b=2",
     * "p?a=1&" gives "p?a=1&b=2", and "p" gives "p?b=2". An empty source gives "", and empty
     * params return the source unchanged.
     */
    public String getFullUrl(String sourceUrl, String paramsStartWithNoSymbol) {
        String url = sourceUrl;
        if (TextUtils.isEmpty(sourceUrl)) {
            url = "";
        } else {
            if (!TextUtils.isEmpty(paramsStartWithNoSymbol)) {
                if (sourceUrl.endsWith("&")) {
                    url = sourceUrl + paramsStartWithNoSymbol;
                } else if (sourceUrl.contains("?")) {
                    url = sourceUrl + "&" + paramsStartWithNoSymbol;
                } else {
                    url = sourceUrl + "?" + paramsStartWithNoSymbol;
                }
            }
        }
        return url;
    }

    /**
     * Weex render callback, distinct from the Fragment onViewCreated by its parameter types. It
     * places the page's root view in weex_container and skips this when the container has not been
     * looked up yet.
     */
    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        if (flWeexContainer != null) {
            flWeexContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        getContext();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Duplicates are allowed and each copy is notified. Observers stay referenced until they are
     * removed or onDestroyView clears the list.
     */
    public void addOnWxDismissObserver(OnWxDismissObserver observer) {
        dismissObservers.add(observer);
    }

    /**
     * Removes at most one occurrence, so an observer added twice needs two removals.
     */
    public void removeOnWxDismissObserver(OnWxDismissObserver observer) {
        if (dismissObservers.contains(observer)) {
            dismissObservers.remove(observer);
        }
    }

    /**
     * Destroying and nulling the Weex instance makes the next onViewCreated create a new one and
     * register the module again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissObservers != null) {
            dismissObservers.clear();
        }
        if (wxsdkInstance != null) {
            wxsdkInstance.destroy();
            wxsdkInstance = null;
        }
    }

    /**
     * Weex instance that keeps a reference to its owning fragment; destroy() drops that reference
     * after the engine's own teardown.
     */
    public class FloatWXSDKInstance extends WXSDKInstance {
        private FloatWeexFragment floatWeexFragment;

        public FloatWXSDKInstance(Context context) {
            super(context);
        }

        public FloatWeexFragment getFloatWeexFragment() {
            return floatWeexFragment;
        }

        @Override
        public synchronized void destroy() {
            super.destroy();
            floatWeexFragment = null;
        }
    }

    public interface OnWxDismissObserver {
        /**
         * isFinished is the fragment's finish flag at the moment the dialog was dismissed.
         */
        void onDismiss(boolean isFinished);

    }
}

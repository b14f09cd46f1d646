/*
 * Shows a Weex page as a full-screen dialog inside the record flow. It takes the page URL, page
 * name and preselected goods from mExtend and the seller, skip, guide and item-list values from
 * mParams. It reports to mRecordFragmentCallback rather than to observers: it hides the hub layout
 * once the view exists. On dismiss it either finishes the current screen, or it pushes any
 * selected goods, shows the hub again and finishes the goods scene. The back key and the back
 * button choose between these paths by setting finish.
 */
package com.taobao.taopai.business.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.fragment.record.IRecordBaseDialogFragment;
import com.taobao.taopai.business.fragment.record.SenceType;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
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

public class FloatWeexFragmentV2 extends IRecordBaseDialogFragment implements IWXRenderListener {

    public static final String TAG = "FloatWeexFragment";
    public static final String WX_ONION_MODULE_NAME = "OnionUtils";
    /**
     * 默认云端绑定的pageName.
     */
    public static final String DEFAULT_PAGE_NAME = "universe_publish_default";
    /**
     * Created in onViewCreated when null, and destroyed and nulled in onDestroyView.
     */
    private FloatWXSDKInstance wxsdkInstance;

    private String wxUrl;
    private String wxPageName;

    /**
     * Filled by setSelectedItems; on a dismiss that does not finish, a non-empty list is sent with
     * ACTION_UPDATEDATA.
     */
    private List<OnionSelectGood> selectedItems = new ArrayList<>();
    private FrameLayout flWeexContainer;
    private RelativeLayout llContainer;
    /**
     * Set only when the Weex view is attached, from the first preselected goods entry; while null,
     * the back button treats it as empty.
     */
    private String itemId;

    /**
     * Chooses the dismiss path: true finishes the current screen, and false returns to the hub.
     */
    private boolean finish = false;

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

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showActionBar();
                    // Without a callback, dismissal only restores the action bar. When finish is
                    // true, only ACTION_FINISHVCCURRENT is sent. Otherwise the goods update, sent
                    // only when goods are selected, comes before showing the hub and finishing the
                    // GOODS_WEEX scene.
                    if (mRecordFragmentCallback != null) {
                        if (finish) {
                            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHVCCURRENT));
                        } else {
                            if (selectedItems != null && selectedItems.size() > 0) {
                                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATEDATA, SenceType.GOODS_WEEX), selectedItems);
                            }
                            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_HUB));
                            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHSENCE, SenceType.GOODS_WEEX));
                        }
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back updates finish, and a non-empty mParams.sellerId
                    // leaves it unchanged. Returning false lets the dialog still process back
                    // normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 点击返回按钮事件：无 sellerId 且不可跳过时，关闭后结束当前页面。
                        if (TextUtils.isEmpty(mParams.sellerId)) {
                            finish = !mParams.canSkip;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.float_weex_fragment_main, null);
    }


    /**
     * 设置已选商品
     */
    public void setSelectedItems(ArrayList<Map<String, String>> items){
        // Replaces the whole selection. Each map becomes one OnionSelectGood from its desc,
        // itemId, itemUrl and picUrl entries, and absent keys give null fields.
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
     * Requires the fragment to be attached to an AppCompatActivity when called; paired with
     * showActionBar in the dismiss listener.
     */
    private void hideActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void showActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        hideActionBar();
        getArguments();
        Context context = getContext();
        // The instance is created and the OnionUtils module registered only when no instance
        // exists. After onDestroyView nulls it, a recreated view does both again.
        if (wxsdkInstance == null && context != null) {
            wxsdkInstance = new FloatWXSDKInstance(context);
            wxsdkInstance.floatWeexFragment = this;
            try {
                WXSDKEngine.registerModule(WX_ONION_MODULE_NAME, OnionWeexModule.class);
            } catch (WXException e) {
                e.printStackTrace();
            }
        }
        // The page URL and name come from mExtend, not from the arguments; an empty name falls
        // back to DEFAULT_PAGE_NAME.
        wxUrl = mExtend.wxUrl;
        wxPageName = mExtend.wxPageName;
        if (TextUtils.isEmpty(wxPageName)) {
            wxPageName = DEFAULT_PAGE_NAME;
        }

        Map<String, Object> options = new HashMap<>();
        String jsonInitData = "";
        // Registered before rendering, so the render callbacks below can attach the page's view.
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
                // 无 item id 且不可跳过时，关闭后结束当前页面。
                if (TextUtils.isEmpty(itemId)) {
                    finish = !mParams.canSkip;
                }
                dismiss();
            }
        });

        // Hides the hub layout while the page is shown; a dismiss that does not finish shows it
        // again.
        if (mRecordFragmentCallback != null) {
            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_HUB));
        }
    }

    /**
     * Builds the query string with no leading separator, in a fixed order; canCloseByMask is
     * always true here. For example, canSkip false, guideVisible true, sellerId "7", itemId "3"
     * and itemIds "3,4" give
     * canskip=false&guidevisible=true&sellerId=7&itemId=3&itemIds=3,4&canCloseByMask=true.
     */
    public String getFullParamsWithNoSymbol() {
        StringBuilder sb = new StringBuilder();
        sb.append("canskip=").append(mParams.canSkip)
                .append("&guidevisible=").append(mParams.guideVisible)
                .append("&sellerId=").append(mParams.sellerId)
                .append("&itemId=").append(itemId)
                .append("&itemIds=").append(mParams.itemIds)
                .append("&canCloseByMask=").append(true);
        return sb.toString();
    }

    /**
     * A trailing & appends directly, an existing ? adds &, and anything else adds ?; for example,
     * "q" with "c=1" gives "q?c=1". An empty source gives "", and empty params return the source
     * unchanged.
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

    @Override
    public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {
        if (flWeexContainer != null) {
            flWeexContainer.addView(view);
        }
        if (mExtend.selectGoodsItem != null && mExtend.selectGoodsItem.size() > 0) {
            itemId = mExtend.selectGoodsItem.get(0).getItemId();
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
        Context context = getContext();
        if (context != null) {
            Toast.makeText(getContext(), "on exception", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wxsdkInstance != null) {
            wxsdkInstance.destroy();
            wxsdkInstance = null;
        }
    }

    /**
     * Weex instance holding a reference to its owning fragment, dropped in destroy() after the
     * engine's own teardown.
     */
    public class FloatWXSDKInstance extends WXSDKInstance {
        private FloatWeexFragmentV2 floatWeexFragment;

        public FloatWXSDKInstance(Context context) {
            super(context);
        }

        public FloatWeexFragmentV2 getFloatWeexFragment() {
            return floatWeexFragment;
        }

        @Override
        public synchronized void destroy() {
            super.destroy();
            floatWeexFragment = null;
        }
    }
}

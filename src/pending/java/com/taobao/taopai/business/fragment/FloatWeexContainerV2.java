/*
 * Shows a Weex page in a full-screen floating dialog over the recording screen and reports the
 * outcome to the record callback when the dialog closes. onViewCreated hides the host action bar
 * and creates a WeexInstance if none exists. It then builds the page URL from the container's
 * params and the first preselected item and starts rendering; the Weex root view is added in the
 * render callback. The back key and back button set the finish flag, setSelectedItems fills the
 * goods list, and the dismiss listener reads both to pick its actions. onDestroyView destroys the
 * instance, so the next view creation makes a new one.
 */
package com.taobao.taopai.business.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.unipublish.OnionSelectGood;
import com.taobao.taopai.business.weex.OnionWeexModule;
import com.taobao.taopai.container.record.container.IRecordBaseDialogContainer;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tb.ErrorReporter;

public class FloatWeexContainerV2 extends IRecordBaseDialogContainer implements IWXRenderListener {
    public static final String TAG = "FloatWeexFragment";

    public static final String DEFAULT_PAGE_NAME = "universe_publish_default";

    private WeexInstance wxsdkInstance;
    private String wxUrl;
    private String wxPageName;
    private String itemId;

    private FrameLayout flWeexContainer;

    private RelativeLayout llContainer;

    /**
     * Rebuilt by setSelectedItems and read by the dismiss listener, which sends it only when
     * non-empty.
     */
    private List<OnionSelectGood> selectedItems = new ArrayList();

    /**
     * When true at dismiss, only the finish action is sent; it is set from the back key or the
     * back button.
     */
    private boolean finish = false;

    public static final String WX_ONION_MODULE_NAME = "OnionUtils";

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null){

            Window window = dialog.getWindow();
            if (window != null){
                // ColorDrawable(0) makes the window background fully transparent, and MATCH_PARENT
                // stretches the dialog over the whole screen.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // Restores the action bar hidden in onViewCreated. A finishing close sends only
                // the finish action; otherwise any selected goods are sent first, then all record
                // views are shown again and the goods_weex container is removed.
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showActionBar();
                    if(mRecordFragmentCallback != null){
                        if(finish){
                            mRecordFragmentCallback.onAction("record_action_finishvccurrent",null);
                        }else{
                            if(selectedItems != null && selectedItems.size() > 0){
                                mRecordFragmentCallback.onAction("record_action_update_goodsinfo",selectedItems);

                            }
                            mRecordFragmentCallback.onAction("record_action_showview","record_view_all");
                            mRecordFragmentCallback.onAction("record_action_removecontainer", "goods_weex");
                        }
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Returns false, so the dialog's normal back handling still runs. On back key down
                // with an empty sellerId, finish becomes the opposite of canSkip: canSkip false
                // makes the close finish the flow.
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                        if(TextUtils.isEmpty(mParams.sellerId)){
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
        // Inflated with no parent, so the layout root's own layout params are not applied.
        return inflater.inflate(ResourceIds.layout.float_weex_fragment_main, null);
    }

    /**
     * Replaces rather than appends: the list is cleared first, then each map's desc, itemId,
     * itemUrl and picUrl values are copied, with an absent key giving null.
     */
    public void setSelectedItems(ArrayList<Map<String, String>> items){
        selectedItems.clear();
        for (Map<String, String> itemMap : items){
            OnionSelectGood onionSelectGood = new OnionSelectGood();
            onionSelectGood.setDesc(itemMap.get("desc"));
            onionSelectGood.setItemId(itemMap.get("itemId"));
            onionSelectGood.setItemUrl(itemMap.get("itemUrl"));
            onionSelectGood.setPicUrl(itemMap.get("picUrl"));
            selectedItems.add(onionSelectGood);
        }
    }


    /**
     * Returns the live list, so a caller's changes alter what the dismiss listener sends.
     */
    public List<OnionSelectGood> getSelectedItem(){
        return selectedItems;
    }

    private void hideActionBar(){
        // Assumes the host activity is an AppCompatActivity. showActionBar, by contrast, tolerates
        // a null activity because it runs from the dismiss listener.
        ActionBar supportActionBar = ((AppCompatActivity)(getActivity())).getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.hide();
        }
    }

    private void showActionBar(){
        AppCompatActivity appCompatActivity = (AppCompatActivity)(getActivity());
        if(appCompatActivity != null){
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if(supportActionBar != null){
                supportActionBar.show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideActionBar();

        getArguments();
        Context ctx = getContext();

        // Created for each view and destroyed in onDestroyView. The module is registered
        // alongside each creation.
        if(wxsdkInstance == null && ctx != null){
            // owner is set right after construction so the instance can reach this container.
            // onDestroyView nulls the field, which makes this block run again for the next view.
            wxsdkInstance = new WeexInstance(ctx);
            wxsdkInstance.owner = this;
            try {
                WXSDKEngine.registerModule(WX_ONION_MODULE_NAME, OnionWeexModule.class);
            } catch (WXException e) {
                ErrorReporter.report(e);
            }
        }

        wxUrl = mExtend.wxUrl;
        wxPageName = mExtend.wxPageName;

        // Only the first preselected item supplies itemId, which feeds both the URL and the back
        // button's finish check.
        if(mExtend.selectGoodsItem != null && mExtend.selectGoodsItem.size() > 0){
            itemId = mExtend.selectGoodsItem.get(0).getItemId();
        }

        if(TextUtils.isEmpty(wxPageName)){
            wxPageName = DEFAULT_PAGE_NAME;
        }

        Map<String, Object> options = new HashMap<>();
        // Registered before rendering so the render callbacks reach this container. Rendering
        // starts only when a URL is given; otherwise the weex container stays empty.
        wxsdkInstance.registerRenderListener(this);

        if(!TextUtils.isEmpty(wxUrl))
        wxsdkInstance.renderByUrl(wxPageName, getFullUrl(wxUrl, getFullParamsWithNoSymbol()), options, "", WXRenderStrategy.APPEND_ASYNC);

        // Looked up after rendering starts, which is why the Weex onViewCreated callback
        // null-checks flWeexContainer.
        llContainer = (RelativeLayout)view.findViewById(ResourceIds.id.container);
        flWeexContainer = (FrameLayout) view.findViewById(ResourceIds.id.weex_container);

        view.findViewById(ResourceIds.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back key, which checks sellerId, this button decides finish from
                // itemId. It then dismisses, which triggers the dismiss listener.
                if(TextUtils.isEmpty(itemId)){
                    finish = !mParams.canSkip;
                }
                dismiss();
            }
        });

        if(mRecordFragmentCallback != null){
            mRecordFragmentCallback.onAction("record_action_hideview","record_view_all");
        }
    }

    public String getFullParamsWithNoSymbol() {

        // Pairs are joined with & and carry no leading ? or &, and values are appended as they
        // are. Example: canSkip true, guideVisible false, itemId 12 and the rest empty give
        // canskip=true&guidevisible=false&sellerId=&itemId=12&itemIds=&canCloseByMask=true.
        String params =
                "canskip=" + mParams.canSkip +
                        "&" + "guidevisible=" + mParams.guideVisible +
                        "&" + "sellerId=" + nonNullStr(mParams.sellerId) +
                        "&" + "itemId=" + nonNullStr(itemId) +
                        "&" + "itemIds=" + nonNullStr(mParams.itemIds) +
                        "&" + "canCloseByMask=true";
        return params;
    }

    public String getFullUrl(String url,String params) {

        // The joiner follows the URL's shape: p becomes p?params, p?a=1 becomes p?a=1&params, and
        // p?a=1& simply gets params appended. An empty URL yields an empty string, and empty
        // params leave the URL unchanged.
        if (TextUtils.isEmpty(url)){
            return "";
        } else if(!TextUtils.isEmpty(params)){
            if (url.endsWith("&")) {
                url = url + params;
            }else if(url.contains("?")){
                url = url + "&" + params;
            } else {
                url = url + "?" + params;
            }
        }
        return url;
    }

    /**
     * Maps null and empty alike to an empty string, so the query carries key= for missing values.
     */
    private String nonNullStr(String str){
        return TextUtils.isEmpty(str)? "" : str;
    }

    @Override
    public void onViewCreated(WXSDKInstance wxSDKInstance, View view) {
        // Receives the Weex root view and places it in the layout's weex container.
        if(flWeexContainer != null)
            flWeexContainer.addView(view);

    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxSDKInstance, int i, int i1) {
        getContext();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxSDKInstance, int i, int i1) {

    }

    /**
     * Shows the toast only while the container still has a context.
     */
    @Override
    public void onException(WXSDKInstance wxSDKInstance, String s, String s1) {

        Context ctx = getContext();
        if(ctx != null){
            Toast.makeText(getContext(), "on exception",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Destroys the instance through i() and drops the reference, so the next onViewCreated builds
     * a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(wxsdkInstance != null){
            wxsdkInstance.i();
            wxsdkInstance = null;
        }
    }

    public class WeexInstance extends WXSDKInstance {
        private FloatWeexContainerV2 owner;

        public WeexInstance(Context ctx) {
            super(ctx);
        }

        public FloatWeexContainerV2 getOwner() {
            return owner;
        }

        /**
         * After the superclass's i(), clears owner, so getOwner returns null and the instance no
         * longer references the container.
         */
        @Override
        public synchronized void i() {
            super.i();
            this.owner = null;
        }
    }

}

/*
 * Drives the bottom action bar of an item detail page, with shop, collect and recommend buttons.
 * setItemId stores the item and starts a query through the browser feature, and the JSON reply
 * fills the cached item fields, shows the bar and redraws the shop logo, the collect state and the
 * recommend label. While the bar is visible, login and auth listeners re-run that query and a
 * one-off exposure event is scheduled; hiding or detaching the bar unregisters them and cancels
 * the timer. Clicks and visibility changes report analytics events with the item id and shop id,
 * plus the page's spm-url as visit source when it has one. Collect and recommend need login,
 * authorization and a successful query, in that order.
 */
package com.talvario.designerbrowser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.R;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.interf.IBrowserLogin;
import com.talvario.designerbrowser.interf.IUserAuthStateChanged;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.sku.ISkuResultCallback;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TalvarioBrowserBottomBar extends RelativeLayout {

    private static final String UT_PAGE_NAME = "Page_designeritemDetail";

    /**
     * View references are bound once in initViews during construction, so they are non-null before
     * any callback can read them.
     */
    private ImageView mBtnCollection = null;
    private View mBtnShop = null;
    private TextView mBtnRecommend = null;
    private TextView mBtnRecommendTips = null ;
    private TextView mTvCollectCount = null;
    private TUrlImageView mImgShopLogo = null;

    private String mItemId = null;
    /**
     * Set only after a reply parses without error; the collect and recommend clicks do nothing
     * until it is true.
     */
    private boolean mItemQuerySucceed = false;

    /**
     * Local copies of the server's collect state; a collect click changes them at once and does
     * not wait for any reply.
     */
    private boolean mCollected = false;
    private int mCollectCount = 0;

    private String mCommissionFee = "";
    private String mTitle = "";
    private String mPictureUrl = "";
    private String mShopId = "";
    private String mTips = "";
    private String mShopLogo = "";

    /**
     * Holds null, "enter" or "exit", so that page enter and exit events come in pairs even when
     * visibility is reported several times in a row.
     */
    private String mUTPageLastType = null;

    private IBrowserLogin.BrowserLoginCallback mLoginCallBack = null;
    private IUserAuthStateChanged mAuthStateChangedCallBack = null;

    private Timer mExposureTimer = null;

    public TalvarioBrowserBottomBar(Context context) {
        this(context, null);
    }

    public TalvarioBrowserBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioBrowserBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The mLoginCallBack check makes repeated show events register nothing twice; deInit clears
     * that field, which lets a later show register again.
     */
    private void init() {
        if (mLoginCallBack != null) return;
        mExposureTimer = new Timer();
        // Fires once, 500 ms after the bar is shown; a hide within that time cancels the timer in
        // deInit, so no exposure is sent.
        mExposureTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Map<String , String> params = new HashMap<>();
                params.put("itemId",mItemId);
                params.put("shopId",mShopId);

                Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
                String spm = props.get("spm-url");
                if(!TextUtils.isEmpty(spm)){
                    params.put("visit_source",spm);
                }
                UTUtil.showEventTrack(UT_PAGE_NAME,"exposure",params);
            }
        } , 500);

        // A login or a logout re-queries the item, because the collect state and commission fee
        // depend on the current user; a failed or cancelled login changes nothing.
        mLoginCallBack = new IBrowserLogin.BrowserLoginCallback() {
            @Override
            public void onLoginSuccess() {
                doItemQuery();
            }

            @Override
            public void onLoginFailed() {

            }

            @Override
            public void onLogout() {
                doItemQuery();
            }

            @Override
            public void onLoginCancel() {

            }

        };

        TalvarioBrowser.getInstance().getBrowserLogin().registerBrowserLoginCallback(mLoginCallBack);

        mAuthStateChangedCallBack = new IUserAuthStateChanged() {
            @Override
            public void onAuthStateChanged() {
                doItemQuery();
            }
        };
        TalvarioBrowser.getInstance().getBrowserFeature().registerUserAuthListener(mAuthStateChangedCallBack);
    }

    /**
     * Undoes init: it cancels the pending exposure and drops both listeners, then nulls each field
     * so that init can run again.
     */
    private void deInit() {
        if(mExposureTimer != null){
            mExposureTimer.cancel();
            mExposureTimer = null;
        }

        if(mAuthStateChangedCallBack != null){
            TalvarioBrowser.getInstance().getBrowserFeature().unregisterUserAuthListener(mAuthStateChangedCallBack);
            mAuthStateChangedCallBack = null;
        }
        if(mLoginCallBack != null){
            TalvarioBrowser.getInstance().getBrowserLogin().unregisterBrowserLoginCallback(mLoginCallBack);
            mLoginCallBack = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching may not come with a visibility change, so the listeners are released here as
        // well.
        deInit();
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this);
        mBtnShop = root.findViewById(R.id.shop_area);
        mImgShopLogo = root.findViewById(R.id.btn_shop);
        // Taps are tracked and routed only once a query has supplied a shop id; the shop page URL
        // is the base from H5UrlUtils with the id appended.
        mBtnShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mShopId)){

                    Map<String , String> params = new HashMap<>();
                    params.put("itemId",mItemId);
                    Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
                    String spm = props.get("spm-url");
                    if(!TextUtils.isEmpty(spm)){
                        params.put("visit_source",spm);
                    }
                    UTUtil.clickEventTrack(UT_PAGE_NAME,"shopClick",params);

                    String h5ShopUrl = H5UrlUtils.getShopUrl() + mShopId;
                    Nav.from(getContext()).toUri(h5ShopUrl);
                }
            }
        });

        mBtnCollection = root.findViewById(R.id.btn_collection);
        mBtnCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String , String> params = new HashMap<>();
                params.put("itemId",mItemId);
                params.put("shopId",mShopId);
                Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
                String spm = props.get("spm-url");
                if(!TextUtils.isEmpty(spm)){
                    params.put("visit_source",spm);
                }
                UTUtil.clickEventTrack(UT_PAGE_NAME,"collectionClick",params);

                // Three gates in order: without login it starts login, without authorization it
                // requests authorization, and only after both does it act on a queried item.
                if(!TalvarioBrowser.getInstance().getBrowserFeature().isTaoLogin()){
                    //to tao login
                    TalvarioBrowser.getInstance().getBrowserFeature().taoLogin(getContext());
                }
                else if(TalvarioBrowser.getInstance().getBrowserFeature().hasAuth()) {
                    if (TextUtils.isEmpty(mItemId) || !mItemQuerySucceed) {
                        return;
                    }

                    // The count and flag change locally before being sent; for example, a
                    // collected item with count 5 becomes uncollected with count 4, and
                    // handleCollect sends collect=false with collectCount=4.
                    if (mCollected) {
                        //set not collected;
                        mCollectCount--;
                        handleCollect(mItemId, false,mCollectCount);
                        mCollected = false;
                    } else {
                        //set collected
                        mCollectCount++;
                        handleCollect(mItemId, true , mCollectCount);
                        mCollected = true;
                    }
                    updateCollect();
                }else{
                    TalvarioBrowser.getInstance().getBrowserFeature().onAuth();
                }
            }
        });

        mBtnRecommend = root.findViewById(R.id.btn_recommend);
        mBtnRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String , String> params = new HashMap<>();
                params.put("itemId",mItemId);
                params.put("shopId",mShopId);
                Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
                String spm = props.get("spm-url");
                if(!TextUtils.isEmpty(spm)){
                    params.put("visit_source",spm);
                }
                UTUtil.clickEventTrack(UT_PAGE_NAME,"shareitemClick",params);
                // Same login and authorization gates as collect; once they pass, the user picks a
                // SKU first and the share panel opens only from the SKU callback.
                if(!TalvarioBrowser.getInstance().getBrowserFeature().isTaoLogin()){
                    //to tao login
                    TalvarioBrowser.getInstance().getBrowserFeature().taoLogin(getContext());
                }
                else if (TalvarioBrowser.getInstance().getBrowserFeature().hasAuth()) {
                    if (TextUtils.isEmpty(mItemId) || !mItemQuerySucceed) {
                        return;
                    }

                    DesignerLog.errorWithTag("recommend" , "itemDetail" , "show sku");
                    TalvarioBrowser.getInstance().getBrowserFeature().showSku(getContext(), "item_detail"
                            , mItemId, "", new ISkuResultCallback() {
                                @Override
                                public void skuResultCallback(JSONObject jsonObject) {
                                    DesignerLog.errorWithTag("recommend" , "itemDetail" , "sku selected success");
                                    // Uses the title and picture URL from the latest query,
                                    // together with the SKU JSON that the picker returned.
                                    showSharePanel(mItemId, mTitle,mPictureUrl, jsonObject);
                                }
                            });

                }else{
                    TalvarioBrowser.getInstance().getBrowserFeature().onAuth();
                }
            }
        });

        mBtnRecommendTips = root.findViewById(R.id.btn_tip);
        mTvCollectCount = root.findViewById(R.id.tv_collection_count);
    }

    /**
     * itemId is parsed with Long.valueOf, so it must be a decimal number or a
     * NumberFormatException is thrown.
     */
    private void showSharePanel(String itemId, String title, String imgUrl, JSONObject sku) {
        DesignerLog.errorWithTag("recommend" , "itemDetail" , "onRecommend again start");
        TalvarioBrowser.getInstance().getBrowserFeature().showSingleShare(getContext(), Long.valueOf(itemId), title, imgUrl, sku);
    }

    /**
     * Builds a JSON string with itemId, collect and collectCount, and passes it to the browser
     * feature, which receives the already changed count.
     */
    private void handleCollect(String itemId, boolean collect , int collectCount) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId", itemId);
        jsonObject.put("collect", collect);
        jsonObject.put("collectCount", collectCount);

        TalvarioBrowser.getInstance().getBrowserFeature().handleCollect(getContext(), jsonObject.toString());
    }

    /**
     * Each call starts a new query; an empty or null id stores the value but sends no request.
     */
    public void setItemId(String itemId) {
        mItemId = itemId;
        doItemQuery();
    }

    /**
     * Run from setItemId and from the login and auth listeners; replies are not matched to the id
     * that asked for them, so each one overwrites the shared fields.
     */
    private void doItemQuery() {
        if(TextUtils.isEmpty(mItemId))return;

        TalvarioBrowser.getInstance().getBrowserFeature().doItemQuery(mItemId, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty reply is ignored and leaves the bar's visibility and fields as they
                // were.
                if(TextUtils.isEmpty(response)) return;

                try {
                    JSONObject object = JSON.parseObject(response);
                    mCollected = object.getBoolean("isCollected");
                    // A missing collectCount yields null, and unboxing it throws; the catch below
                    // then leaves earlier fields updated and the bar unchanged.
                    mCollectCount = object.getInteger("collectCount");
                    mCommissionFee = object.getString("commissionFee");
                    mTitle = object.getString("title");
                    mPictureUrl = object.getString("picUrl");
                    mShopId = object.getString("shopId");
                    mTips = object.getString("tips");
                    mShopLogo = object.getString("shopLogo");
                    // Setting this before the view updates lets a tap that follows act on the new
                    // data.
                    mItemQuerySucceed = true;
                    TalvarioBrowserBottomBar.this.setVisibility(VISIBLE);
                    updateShopLogo();
                    updateCollect();
                    updateRecommendBtn();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request hides the bar, and that hide fires onVisibilityChanged, which
                // releases the listeners.
                TalvarioBrowserBottomBar.this.setVisibility(GONE);
            }
        });
    }

    /**
     * Clears the item state and returns the recommend, collect and count views to their default
     * look; it does not change the bar's visibility or start a query.
     */
    public void reset() {
        mItemId = null;
        mItemQuerySucceed = false;
        mCollected = false;
        mCollectCount = 0;
        mCommissionFee = null;
        mPictureUrl = "";
        mTitle = "";
        mShopId = "";
        mBtnRecommend.setText(R.string.recommend_price_default);
        mBtnCollection.setImageResource(R.drawable.ic_collection_normal);
        mTvCollectCount.setText("收藏");
    }

    private void updateShopLogo(){
        if(!TextUtils.isEmpty(mShopLogo) && mImgShopLogo != null){
            mImgShopLogo.setImageUrl(mShopLogo);
        }
    }

    /**
     * Authorized users see the commission fee formatted into R.string.recommend_price, or a fixed
     * label when the fee is exactly "0"; unauthorized users get the default text.
     */
    private void updateRecommendBtn() {
        String price;

        if(TalvarioBrowser.getInstance().getBrowserFeature().hasAuth()){
            if("0".equalsIgnoreCase(mCommissionFee)){
                price = "推荐";
            }else {
                price = getContext().getString(R.string.recommend_price , mCommissionFee);
            }
        }else{
            price = getContext().getString(R.string.recommend_price_default);
        }

        mBtnRecommend.setText(price);

        // The tip label is shown only when the query gave non-empty tips text, and is otherwise
        // removed from layout.
        if (!TextUtils.isEmpty(mTips)) {
            mBtnRecommendTips.setVisibility(VISIBLE);
            mBtnRecommendTips.setText(mTips);
        }else{
            mBtnRecommendTips.setVisibility(GONE);
        }
    }

    private void updateCollect() {
        if(mCollected){
            mBtnCollection.setImageResource(R.drawable.ic_collection_selected);
        }else{
            mBtnCollection.setImageResource(R.drawable.ic_collection_normal);
        }
        // A count of zero or less shows the bare label with no number; a count of 3 shows the
        // label followed by ItemUtils.getShowNum(3) in brackets.
        if(mCollectCount <= 0){
            mTvCollectCount.setText("收藏");
        }else {
            mTvCollectCount.setVisibility(VISIBLE);
            String countStr = String.format("收藏 (%s)" , ItemUtils.getShowNum(mCollectCount));
            mTvCollectCount.setText(countStr);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The value 0 is View.VISIBLE; this method is also called when an ancestor's visibility
        // changes, so it follows what the user can see.
        if (visibility == 0) {
            //show
            init();
            // Already in "enter", so a repeated show sends no second page enter event.
            if("enter".equalsIgnoreCase(mUTPageLastType)){
                return;
            }
            //ut
            Map<String , String> params = new HashMap<>();
            params.put("itemId",mItemId);
            params.put("shopId",mShopId);
            Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
            String spm = props.get("spm-url");
            if(!TextUtils.isEmpty(spm)){
                params.put("visit_source",spm);
            }
            UTUtil.pageEventTrack(getContext(), UT_PAGE_NAME,true, "a2157c.24596637",params);
            mUTPageLastType = "enter";
        }else {
            //hide
            deInit();
            // An exit is sent only after a matching enter, which also means the first hide before
            // any show sends nothing.
            if (!"enter".equalsIgnoreCase(mUTPageLastType)){
                return;
            }
            //ut
            Map<String , String> params = new HashMap<>();
            params.put("itemId",mItemId);
            params.put("shopId",mShopId);

            Map<String , String > props = UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext());
            String spm = props.get("spm-url");
            if(!TextUtils.isEmpty(spm)){
                params.put("visit_source",spm);
            }
            UTUtil.pageEventTrack(getContext(), UT_PAGE_NAME,false, "a2157c.24596637",params);
            mUTPageLastType = "exit";
        }
    }

    /**
     * Consumes every touch so that touches on the bar never reach the views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

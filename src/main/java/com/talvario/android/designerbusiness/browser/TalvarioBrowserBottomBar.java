/*
 * Drives the bottom action bar of an H5 item page. setItemId starts doItemQuery, which loads the
 * item detail through BrowserProvider; on success it fills the cached fields and refreshes the
 * shop logo, collect state, recommend buttons and self-buy area, and on error it hides the bar.
 * Visibility changes run init or deInit: showing the bar schedules a delayed exposure event and
 * registers a login callback that queries again, and hiding undoes both. The auth broadcast
 * receiver is registered on attach but only queries again while authCallbackEnable is set between
 * init and deInit. Collect, recommend and buy clicks pass through UserOpManager login or auth
 * gates before they act.
 */
package com.talvario.android.designerbusiness.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.browser.selfbuy.SelfBuyCashBackGuidePop;
import com.talvario.android.designerbusiness.browser.selfbuy.SelfBuyUtils;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.cc.CCManager;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.ImageShapeFeature;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件描述 h5的底部操作View
 */
public class TalvarioBrowserBottomBar extends FrameLayout {
    /**
     * Page name shared by every exposure, click and page-enter/exit tracking call in this class.
     */
    private static final String UT_PAGE_NAME = "Page_designeritemDetail";
    private Context mContext;
    private ImageView mBtnCollection = null;
    private TextView mTvCollectCount = null;
    private TextView mBtnRecommend1 = null;
    private TextView mBtnRecommend2 = null;
    private TextView mBtnRecommendTips1 = null; // 推荐按钮提示
    private TextView mBtnRecommendTips2 = null; // 推荐按钮提示
    private TUrlImageView mImgShopLogo = null;
    /**
     * Item currently shown; when it is empty, doItemQuery, handleRecommend and the collect toggle
     * all do nothing.
     */
    String mItemId = null;
    /**
     * Set only after a detail response parses, and cleared by reset; it gates the collect toggle
     * and handleRecommend so that neither acts on an item that has not loaded.
     */
    private boolean mItemQuerySucceed = false;
    private boolean mCollected = false;
    /**
     * Updated locally by one on each collect toggle, without waiting for a server answer.
     */
    private int mCollectCount = 0;
    /**
     * Fee string from the detail response; the value "0" (case-insensitive) keeps the plain labels
     * and the normal button group.
     */
    private String mCommissionFee = "";
    private String mTitle = "";
    private String mPictureUrl = "";
    private String mShopId = "";
    private String mTips = "";
    private String mShopLogo = "";
    String appClickUrl = null;
    /**
     * True only between init and deInit, so auth broadcasts that arrive while the bar is hidden
     * are ignored.
     */
    private boolean authCallbackEnable;
    /**
     * A value of 3 routes recommend and buy clicks through runAfterAllAuth; any other value uses
     * runAfterAuth. It falls back to 1 when the response has no value.
     */
    private int mCommissionSource = 1; // 默认1
    /**
     * 1 enables both recommend buttons and the self-buy button; every other value disables them.
     */
    private int itemStatus = 0;

    /**
     * 代采相关
     */
    private TextView btnSelfBuy;

    /**
     * 曝光推送
     */
    private Timer mExposureTimer = null;
    /**
     * null, "enter" or "exit". It keeps page enter/exit events alternating, so repeated visibility
     * changes never log two enters or two exits in a row.
     */
    private String mUTPageLastType = null;

    /**
     * Kept so that deInit can remove the same instance it registered.
     */
    private ILoginCallback mLoginCallBack = null;

    /**
     * Queries the item again when the auth state changes, so that labels and fees match the new
     * state.
     */
    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The flag check makes broadcasts received outside the init/deInit window a no-op.
                if (intent != null && authCallbackEnable) {
                    doItemQuery();
                }
            } catch (Throwable e) {
                // Errors are swallowed so that a failed query or UI refresh cannot crash the
                // broadcast dispatch.
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the application context's local manager, which is the same instance used
        // to unregister in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .registerReceiver(mAuthInfoChangedReceiver, new IntentFilter("action_auth_info_changed"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // deInit runs first, so the timer and login callback are released before the receiver goes
        // away.
        deInit();
        if (mAuthInfoChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(mAuthInfoChangedReceiver);
        }
    }

    public TalvarioBrowserBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public TalvarioBrowserBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and all view fields are bound before
     * any setter or callback can touch them.
     */
    public TalvarioBrowserBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Cancels the exposure timer. A cancelled java.util.Timer cannot schedule again, which is why
     * init always creates a new one. deInit also disables broadcast handling and detaches the
     * login callback.
     */
    private void deInit() {
        if (mExposureTimer != null) {
            mExposureTimer.cancel();
        }
        authCallbackEnable = false;
        if (mLoginCallBack != null) {
            DesignerLogin.getInstance().removeLoginCallback(mLoginCallBack);
        }
    }

    /**
     * Without an id there is nothing to load; reset sets the id to null, so queries stop until
     * setItemId supplies a new one.
     */
    private void doItemQuery() {
        if (TextUtils.isEmpty(mItemId)) {
            return;
        }

        IRequestCallback callback = new IRequestCallback<String>() {
            @Override
            public void onError(Throwable e) {
                // A failed load hides the whole bar instead of showing stale or empty actions.
                setVisibility(GONE);
            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    // An empty body leaves the earlier state and visibility as they were.
                    return;
                }

                try {
                    JSONObject json = JSON.parseObject(data);
                    mCollected = json.getBooleanValue("isCollected");
                    mCollectCount = json.getIntValue("collectCount");
                    mCommissionFee = json.getString("commissionFee");
                    mTitle = json.getString("title");
                    mPictureUrl = json.getString("picUrl");
                    mShopId = json.getString("shopId");
                    mTips = json.getString("tips");
                    mShopLogo = json.getString("shopLogo");
                    appClickUrl = json.getString("appClickUrl");
                    itemStatus = json.getIntValue("itemStatus");
                    // getInteger yields null for a missing key, where getIntValue would give 0;
                    // that lets the code tell a missing source apart and fall back to 1.
                    Integer commissionSource = json.getInteger("commissionSource");
                    mCommissionSource = commissionSource != null ? commissionSource : 1;
                    // Fields are assigned before the UI refresh, so if a refresh step throws, the
                    // parsed state stays cached even though later steps are skipped.
                    mItemQuerySucceed = true;
                    // If the bar was hidden, this goes through onVisibilityChanged, which runs
                    // init and logs page enter. A bar that is already visible triggers neither.
                    setVisibility(VISIBLE);
                    updateShopLogo();
                    updateCollect();
                    // updateRecommendBtn handles only the first button's enabled state;
                    // updateSelfBuyGuide handles the second button and picks which button group is
                    // shown, so both are needed after each load.
                    updateRecommendBtn();
                    updateSelfBuyGuide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The processor lets the detail loader ask this view to build commission tip text from
        // three fee strings.
        BrowserProvider.loadItemDetail(mItemId, callback, new ICommissionProcessor() {
            @Override
            public String buildTips(String nextGradeCommissionFee, String nextGradeProtectionCommissionFee, String protectionExtraCommissionFee) {
                return getAuthCommissionTip(nextGradeCommissionFee, nextGradeProtectionCommissionFee, protectionExtraCommissionFee);
            }
        });
    }

    /**
     * Packs the three fees under their own keys and asks the "userAuth" component for
     * "getCommissionTip" through CCManager. The cast means any result that is not a String throws
     * ClassCastException.
     */
    private String getAuthCommissionTip(String nextGradeCommissionFee, String nextGradeProtectionCommissionFee, String protectionExtraCommissionFee) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("nextGradeCommissionFee", nextGradeCommissionFee);
        params.put("nextGradeProtectionCommissionFee", nextGradeProtectionCommissionFee);
        params.put("protectionExtraCommissionFee", protectionExtraCommissionFee);
        return (String) CCManager.callForValue("userAuth", "getCommissionTip", params, null);
    }


    /**
     * Sends the id, the new state and the new count as one JSON string with no callback, so the
     * local toggle stands whatever the result.
     */
    private void handleCollect(String itemId, boolean isCollect, int collectCount) {
        JSONObject json = new JSONObject();
        json.put("itemId", itemId);
        json.put("collect", isCollect);
        json.put("collectCount", collectCount);
        UserOpManager.getInstance().updateCollectState(json.toString(), null);
    }

    /**
     * Calling deInit first means repeated VISIBLE events replace the timer and login callback
     * rather than stacking them.
     */
    private void init() {
        deInit();
        /**
         * 曝光
         */
        mExposureTimer = new Timer();
        // One-shot task 500 ms after showing. It runs on the Timer's background thread and reads
        // mItemId and mShopId when it fires, not when it is scheduled.
        mExposureTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Map<String, String> properties = new HashMap<>();
                properties.put("itemId", mItemId);
                properties.put("shopId", mShopId);
                // The "spm-url" page property. When absent or empty,
                // visit_source is left out of the event.
                String visit_source =
                        UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
                if (!TextUtils.isEmpty(visit_source)) {
                    properties.put("visit_source", visit_source);
                }
                UTUtil.showEventTrack(UT_PAGE_NAME, "exposure", properties);
            }
        }, 500);

        // Login and logout both reload the item, because collect state and commission depend on
        // the account.
        mLoginCallBack = new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                doItemQuery();
            }

            @Override
            public void onLogout() {
                doItemQuery();
            }
        };
        DesignerLogin.getInstance().addLoginCallback(mLoginCallBack);
        // Enabled last, so the receiver only acts once the login callback is in place.
        authCallbackEnable = true;
    }

    private void initViews(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this);
        View layoutBottom = view.findViewById(R.id.ll_bottom_bar);
        // 拦截点击，避免穿透到下层页面
        layoutBottom.setOnClickListener(v -> {

        });

        View shopArea = view.findViewById(R.id.shop_area);
        mImgShopLogo = view.findViewById(R.id.btn_shop);
        shopArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a detail response provides a shop id, because the default
                // is an empty string.
                if (!TextUtils.isEmpty(mShopId)) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("itemId", mItemId);
                    String visit_source =
                            UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
                    if (!TextUtils.isEmpty(visit_source)) {
                        properties.put("visit_source", visit_source);
                    }
                    UTUtil.clickEventTrack(UT_PAGE_NAME, "shopClick", properties);
                    // The shop id is appended directly to the base URL, with no separator added
                    // here.
                    String uri = H5UrlUtils.getShopDetailUrl() + mShopId;
                    Nav.f(getContext()).A(uri);
                }
            }
        });

        mBtnCollection = view.findViewById(R.id.btn_collection);
        mBtnCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> properties = new HashMap<>();
                properties.put("itemId", mItemId);
                properties.put("shopId", mShopId);
                String visit_source =
                        UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
                if (!TextUtils.isEmpty(visit_source)) {
                    properties.put("visit_source", visit_source);
                }
                UTUtil.clickEventTrack(UT_PAGE_NAME, "collectionClick", properties);

                // The toggle runs only after the login gate succeeds, and only once the item has
                // loaded.
                UserOpManager.getInstance().runAfterLogin(new UserCallback() {
                    @Override
                    public void onSuccess() {
                        if (!TextUtils.isEmpty(mItemId) && mItemQuerySucceed) {
                            // Example: collected with a count of 5 sends collect=false with 4; not
                            // collected with 0 sends collect=true with 1.
                            if (mCollected) {
                                mCollectCount--;
                                handleCollect(mItemId, false, mCollectCount);
                                mCollected = false;
                            } else {
                                mCollectCount++;
                                handleCollect(mItemId, true, mCollectCount);
                                mCollected = true;
                            }
                            updateCollect();
                        }
                    }
                });
            }
        });


        mBtnRecommend1 = view.findViewById(R.id.btn_recommend1);
        mBtnRecommend2 = view.findViewById(R.id.btn_recommend2);
        OnClickListener recommendListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> properties = new HashMap<>();
                properties.put("itemId", mItemId);
                properties.put("shopId", mShopId);
                String visit_source =
                        UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
                if (!TextUtils.isEmpty(visit_source)) {
                    properties.put("visit_source", visit_source);
                }
                UTUtil.clickEventTrack(UT_PAGE_NAME, "shareitemClick", properties);
                // Source 3 needs every authorization to pass; other sources need the basic auth
                // only.
                if (mCommissionSource == 3) {
                    UserOpManager.getInstance().runAfterAllAuth(new UserCallback() {
                        @Override
                        public void onSuccess() {
                            handleRecommend();
                        }
                    });
                } else {
                    UserOpManager.getInstance().runAfterAuth(new UserCallback() {
                        @Override
                        public void onSuccess() {
                            handleRecommend();
                        }
                    });
                }
            }
        };

        mBtnRecommend1.setOnClickListener(recommendListener);
        mBtnRecommend2.setOnClickListener(recommendListener);
        mBtnRecommendTips1 = view.findViewById(R.id.btn_tip1);
        mBtnRecommendTips2 = view.findViewById(R.id.btn_tip2);
        mTvCollectCount = view.findViewById(R.id.tv_collection_count);

        // Two alternative button groups; updateSelfBuyGuide makes exactly one of them visible.
        flNormalBtns = view.findViewById(R.id.fl_bottom_btn_normal);
        flSelfBuyBtns = view.findViewById(R.id.fl_bottom_btn_self_buy);
        btnSelfBuy = view.findViewById(R.id.btn_self_buy);
    }

    private View flNormalBtns;
    private View flSelfBuyBtns;

    /**
     * Turns the selected SKU into a one-element list for the share panel, or passes null when no
     * SKU is given. Both the SKU fields and itemId must be numeric strings, or parsing throws
     * NumberFormatException.
     */
    private void showSharePanel(String itemId, String itemTitle, String imageUrl, JSONObject selectedSku) {
        DesignerLog.errorWithTag("recommend", "itemDetail", "onRecommend again start");
        List<ItemInfoBean> list = null;
        if (selectedSku != null) {
            list = new ArrayList<>();
            ItemInfoBean bean = new ItemInfoBean();
            if (!TextUtils.isEmpty(selectedSku.getString("skuId"))) {
                bean.skuId = Long.parseLong(selectedSku.getString("skuId"));
            }
            if (!TextUtils.isEmpty(selectedSku.getString("itemId"))) {
                bean.itemId = Long.parseLong(selectedSku.getString("itemId"));
            }
            if (!TextUtils.isEmpty(selectedSku.getString("skuCount"))) {
                // Integer.valueOf accepts only integer text: "1999" parses, while "19.99" throws.
                bean.count = Integer.valueOf(selectedSku.getString("skuCount"));
            }
            if (!TextUtils.isEmpty(selectedSku.getString("price"))) {
                bean.price = Integer.valueOf(selectedSku.getString("price"));
            }

            list.add(bean);
        }
        OperationPanelManager.showSingleItemPanel(getContext(),
                Long.valueOf(itemId),
                itemTitle,
                imageUrl,
                list,
                null);
    }

    /**
     * Counts of zero or below show the plain label with no number. Positive counts are formatted
     * by ItemUtils.formatCountWan and wrapped as "收藏 (…)"; only this branch forces the count view
     * to be visible.
     */
    private void updateCollect() {
        if (mCollected) {
            mBtnCollection.setImageResource(R.drawable.ic_collection_selected);
        } else {
            mBtnCollection.setImageResource(R.drawable.ic_collection_normal);
        }

        if (mCollectCount <= 0) {
            mTvCollectCount.setText("收藏");
        } else {
            mTvCollectCount.setVisibility(View.VISIBLE);
            String collectStr = ItemUtils.formatCountWan(mCollectCount);
            mTvCollectCount.setText(String.format("收藏 (%s)", collectStr));
        }
    }

    /**
     * Starts from the plain label. An authorized user sees the recommend_price template filled
     * with the fee; anyone else sees recommend_commission_at_most. A fee of "0" keeps the plain
     * label in both cases.
     */
    private void updateRecommendBtn() {
        String btnName = "推荐";
        if (UserOpManager.getInstance().isAuthorized()) {
            if (!"0".equalsIgnoreCase(mCommissionFee)) {
                btnName = getContext().getString(R.string.recommend_price, mCommissionFee);
            }
        } else {
            if (!"0".equalsIgnoreCase(mCommissionFee)) {
                btnName = getContext().getString(R.string.recommend_commission_at_most, mCommissionFee);
            }
        }

        // Only the first button is enabled here; updateSelfBuyGuide sets the second button with
        // the same itemStatus rule.
        if (itemStatus == 1) {
            mBtnRecommend1.setEnabled(true);
        } else {
            mBtnRecommend1.setEnabled(false);
        }
        mBtnRecommend1.setText(btnName);
        mBtnRecommend2.setText(btnName);
        // Both buttons show the same tip, and both tips are hidden when it is empty.
        if (!TextUtils.isEmpty(mTips)) {
            mBtnRecommendTips1.setVisibility(VISIBLE);
            mBtnRecommendTips2.setVisibility(VISIBLE);
            mBtnRecommendTips1.setText(mTips);
            mBtnRecommendTips2.setText(mTips);
        } else {
            mBtnRecommendTips1.setVisibility(GONE);
            mBtnRecommendTips2.setVisibility(GONE);
        }
    }

    /**
     * 引导开启自购返现
     */
    private void updateSelfBuyGuide() {
        if (itemStatus == 1) {
            mBtnRecommend2.setEnabled(true);
            btnSelfBuy.setEnabled(true);
        } else {
            mBtnRecommend2.setEnabled(false);
            btnSelfBuy.setEnabled(false);
        }
        // This needs a valid session as well as authorization, which is stricter than the
        // isAuthorized check in updateRecommendBtn.
        boolean isAuthorized = DesignerLogin.getInstance().isSessionValid() && UserOpManager.getInstance().isAuthorized();
        if (isAuthorized && !"0".equalsIgnoreCase(mCommissionFee)) {
            flNormalBtns.setVisibility(GONE);
            flSelfBuyBtns.setVisibility(VISIBLE);
            // 购买按钮
            String decimalMoney = String.format("代采返\u00a5%s", mCommissionFee);
            btnSelfBuy.setText(decimalMoney);
            // Inside the lambda, this is the bottom bar, so the buy callbacks receive the view
            // rather than the listener. The listener is set again after each successful load.
            btnSelfBuy.setOnClickListener(v -> {
                UTUtil.clickEventTrack(UT_PAGE_NAME, "BuyClick", null);
                if (mCommissionSource == 3) {
                    UserOpManager.getInstance().runAfterAllAuth(new BottomBarBuyNowCallback(this));
                } else {
                    UserOpManager.getInstance().runAfterAuth(new BottomBarBuyNowCallbackAlt(this));
                }
            });
            // This branch runs after every successful load, so shouldShowCashBackGuide decides
            // whether the bubble appears again.
            showSelfBuyCashBackGuide(decimalMoney);
        } else {
            flNormalBtns.setVisibility(VISIBLE);
            flSelfBuyBtns.setVisibility(GONE);
        }
    }

    /**
     * 展示自购返现引导气泡
     *
     * @param decimalMoney 形如"代采返¥1.23"的文案
     */
    private void showSelfBuyCashBackGuide(String decimalMoney) {
        // The bubble needs the current activity to be a FragmentActivity. Any bubble already under
        // the tag is removed at once before the new one is shown, so only one exists.
        if (SelfBuyUtils.shouldShowCashBackGuide()) {
            Activity topActivity = ActivityHelper.getCurrentActivity();
            if (topActivity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
                Fragment prev = fragmentManager.findFragmentByTag("SelfBuyGuidePop");
                if (prev != null) {
                    fragmentManager.beginTransaction().remove(prev).commitNowAllowingStateLoss();
                }
                SelfBuyCashBackGuidePop.newInstance(decimalMoney).show(fragmentManager, "SelfBuyGuidePop");
            }
        }
    }

    /**
     * An empty logo is swapped for a built-in default image with the outline stroke off; a real
     * logo turns the stroke on. The default is written back into mShopLogo, so later calls treat
     * it as set.
     */
    private void updateShopLogo() {
        if (mImgShopLogo == null) {
            return;
        }

        ImageShapeFeature imageShapeFeature = mImgShopLogo.findFeature(ImageShapeFeature.class);

        if (TextUtils.isEmpty(mShopLogo)) {
            mShopLogo = "https://gw.alicdn.com/imgextra/i2/O1CN01wTU2Sj1JGxcBCZmwX_!!6000000001002-2-tps-66-66.png";

            if (imageShapeFeature != null) {
                imageShapeFeature.setStrokeEnable(false);
            }
        } else {
            if (imageShapeFeature != null) {
                imageShapeFeature.setStrokeEnable(true);
            }
        }

        // After the fallback, mShopLogo is never empty, so the image URL is always set here.
        if (!TextUtils.isEmpty(mShopLogo) && mImgShopLogo != null) {
            mImgShopLogo.setImageUrl(mShopLogo);
        }
    }

    /**
     * May fire for changes to an ancestor as well. Example: VISIBLE logs enter; a second VISIBLE
     * runs init again but logs nothing; GONE logs exit; a second GONE does nothing.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            init();

            if ("enter".equalsIgnoreCase(mUTPageLastType)) {
                return;
            }

            Map<String, String> properties = new HashMap<>();
            properties.put("itemId", mItemId);
            properties.put("shopId", mShopId);
            String visit_source =
                    UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
            if (!TextUtils.isEmpty(visit_source)) {
                properties.put("visit_source", visit_source);
            }
            UTUtil.pageTrackEvent(getContext(), UT_PAGE_NAME, true, "a2157c.24596637", properties);
            mUTPageLastType = "enter";

        } else {
            deInit();

            if (!"enter".equalsIgnoreCase(mUTPageLastType)) {
                return;
            }

            Map<String, String> properties = new HashMap<>();
            properties.put("itemId", mItemId);
            properties.put("shopId", mShopId);
            String visit_source =
                    UTAnalytics.getInstance().getDefaultTracker().getPageProperties(getContext()).get("spm-url");
            if (!TextUtils.isEmpty(visit_source)) {
                properties.put("visit_source", visit_source);
            }
            UTUtil.pageTrackEvent(getContext(), UT_PAGE_NAME, false, "a2157c.24596637", properties);
            mUTPageLastType = "exit";
        }
    }

    /**
     * Clears the item identity and the loaded flag so that a later setItemId with any id, even the
     * previous one, queries again. The guide flags are reset only when a guide bubble is actually
     * being shown.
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

        mBtnRecommend1.setText(R.string.recommend_price_default);
        mBtnRecommend2.setText(R.string.recommend_price_default);
        mBtnCollection.setImageResource(R.drawable.ic_collection_normal);
        mTvCollectCount.setText("收藏");

        //检查引导气泡
        Activity topActivity = ActivityHelper.getCurrentActivity();
        if (topActivity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
            Fragment prev = fragmentManager.findFragmentByTag("SelfBuyGuidePop");
            if (prev != null) {
                SelfBuyUtils.resetGuideFlags();
                fragmentManager.beginTransaction().remove(prev).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Needs a loaded item. It asks SkuHelper for a SKU choice in the "item_detail" scene, then
     * opens the share panel using the title and picture cached at that moment.
     */
    public void handleRecommend() {
        if (TextUtils.isEmpty(mItemId) || !mItemQuerySucceed) {
            return;
        }
        DesignerLog.errorWithTag("recommend", "itemDetail", "show sku");
        SkuHelper.getInstance().requestSku(mContext, "item_detail", mItemId, "", new SkuResultCallback() {
            @Override
            public void onSkuResult(JSONObject result) {
                DesignerLog.errorWithTag("recommend", "itemDetail", "sku selected success");
                showSharePanel(mItemId, mTitle, mPictureUrl, result);
            }
        });
    }

    /**
     * Repeating the current id is ignored: setItemId("42") twice queries once, while reset
     * followed by setItemId("42") queries again.
     */
    public void setItemId(String itemId) {
        if (!TextUtils.equals(mItemId, itemId)) {
            mItemId = itemId;
            doItemQuery();
        }
    }
}

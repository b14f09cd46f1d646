/*
 * Builds the title bar for a brand zone page: a bar pushed below the status bar, with back, title,
 * an optional enter-shop button, a follow toggle, and either a share button or an overflow menu.
 * Call attachPage first, because the follow, menu and tracking code read mPage. Follow state lives
 * in mFollowed. The query in initFavor sets it, the follow and unfollow callbacks flip it, and the
 * attention icon is redrawn from it. Follow, share and menu clicks report tracking events built
 * from setUTParams and setChInfo values. setStyle and setAlpha drive colours and two stacked
 * backgrounds, and onShow and onHide pass lifecycle on to the menu.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.basic.picker.library.util.ScreenUtil;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.MenuItemCache;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.widget.WMLMenu;
import com.alibaba.triver.kit.utils.KitUtils;
import com.taobao.relationship.ariverBridge.FollowCallback;
import com.taobao.relationship.ariverBridge.TBFollowSDK;
import com.taobao.uikit.actionbar.TBActionView;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenuItem;
import com.ut.share.business.ShareBusiness;
import com.ut.share.business.ShareBusinessListener;
import com.ut.share.business.ShareContent;
import com.ut.share.business.ShareTargetType;

import java.util.HashMap;
import java.util.Map;

public class BrandZoneTitleView extends RelativeLayout {

    /**
     * Full bar height including the status bar inset. It is computed once in init and returned by
     * getBarHeight.
     */
    private int mTitleBarHeight;
    private View mTitleBarView;
    private WMLMenu menuPrompt;
    private ImageView mShareView, mCloseMoreView;
    private TBActionView mMenuView;
    private TextView mBtnBack, mTvTitle, mBtnEnterShop;
    private FrameLayout mAttentionView;
    private View mBtnClose, mBtnAttention;
    /**
     * Shared by the initial query callback and the follow and unfollow callbacks. It changes only
     * when a reply holds HY_SUCCESS, and it decides which request the next click sends.
     */
    private boolean mFollowed;
    private View mBtnShare;
    private Page mPage;
    private String mPageName;
    private String mSellerId;
    private String mShopId;
    private String mSource;
    private String mChInfo;
    /**
     * Last style given to setStyle. onShow reads it to recolour the menu icon, and null gives
     * white icons.
     */
    private String mStyle;
    /**
     * Either the new or the old attention view, chosen once in init by
     * KitUtils.isNewContentEnabled().
     */
    private IBtnAttention mIAttention;
    /**
     * Back and front background layers. setAlpha fades them against each other, and setStyle
     * decides whether the front one shows.
     */
    private View mBBackgroundView;
    private View mFBackgroundView;

    private void init(Context context) {
        setId(com.alibaba.triver.kit.R.id.triver_title_bar_view);
        View.inflate(context, R.layout.triver_brand_zone_title_view, this);

        // The bar is pushed down by the status bar height, and the stored height adds both: a
        // 144px bar under a 72px status bar gives 216. This needs brand_title_bar to have a fixed
        // pixel height in the layout, not a match or wrap constant.
        mTitleBarView = findViewById(R.id.brand_title_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleBarView.getLayoutParams();
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(getContext());
        mTitleBarView.setLayoutParams(layoutParams);
        mTitleBarHeight = layoutParams.height + layoutParams.topMargin;

        // The root gets the same total height, so it spans the status bar inset plus the bar.
        View rootView = findViewById(R.id.brand_title_bar_root);
        RelativeLayout.LayoutParams rootLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        rootLayoutParams.height = mTitleBarHeight;
        rootView.setLayoutParams(rootLayoutParams);

        mFBackgroundView = findViewById(R.id.brand_f_bg);
        mBBackgroundView = findViewById(R.id.brand_b_bg);
        mBtnBack = (TextView) findViewById(R.id.brand_back);
        mTvTitle = (TextView) findViewById(R.id.brand_title);
        mBtnEnterShop = (TextView) findViewById(R.id.brand_enter_shop);
        // The chosen attention view is created in code and placed in the attentionBnt frame.
        // mBtnAttention is a separate view that takes the clicks.
        mAttentionView = (FrameLayout) findViewById(com.alibaba.triver.kit.R.id.attentionBnt);
        if (KitUtils.isNewContentEnabled()) {
            mIAttention = new BtnBZAttentionNew(context);
        } else {
            mIAttention = new BtnBZAttentionOld(context);
        }
        mAttentionView.addView(mIAttention.getView());
        mBtnAttention = findViewById(R.id.btn_click_attention);
        mCloseMoreView = (ImageView) findViewById(com.alibaba.triver.kit.R.id.more_close_div);
        mBtnClose = findViewById(R.id.btn_click_close);
        mMenuView = (TBActionView) findViewById(com.alibaba.triver.kit.R.id.menu);
        mShareView = (ImageView) findViewById(R.id.share);
        mBtnShare = findViewById(R.id.btn_click_share);
    }

    /**
     * Every constructor runs init, so the layout is inflated and the views are found however the
     * view is created.
     */
    public BrandZoneTitleView(Context context) {
        super(context);
        init(context);
    }

    public BrandZoneTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrandZoneTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Call this before initFavor, initMenu, onShow or any tracked click, since they all
     * dereference mPage.
     */
    public void attachPage(Page page) {
        mPage = page;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        mBtnBack.setOnClickListener(onClickListener);
    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        mBtnClose.setOnClickListener(onClickListener);
    }

    public int getBarHeight() {
        return mTitleBarHeight;
    }

    /**
     * While the button shows, the title leaves 242dp of screen width free; hideEnterShop leaves
     * 194dp, giving the title 48dp more. On a 1080px screen at density 3, that is 354px versus
     * 498px.
     */
    public void showEnterShop(String text, OnClickListener onClickListener) {
        int horizontalSpace = ScreenUtil.getScreenWidth() - CommonUtils.dip2px(getContext(), 242);
        mTvTitle.setMaxWidth(horizontalSpace);
        mBtnEnterShop.setText(text);
        mBtnEnterShop.setOnClickListener(onClickListener);
        mBtnEnterShop.setVisibility(VISIBLE);
    }

    public void hideEnterShop() {
        int horizontalSpace = ScreenUtil.getScreenWidth() - CommonUtils.dip2px(getContext(), 194);
        mBtnEnterShop.setVisibility(GONE);
        mTvTitle.setMaxWidth(horizontalSpace);
    }

    /**
     * Null-safe forward to the attention view, used by the follow callbacks to redraw the icon.
     */
    private void setAttention(boolean show) {
        if (mIAttention != null) {
            mIAttention.setAttention(show);
        }
    }

    /**
     * Shows the follow control, asks for the current state when a user is logged in, and wires a
     * toggle click. The page argument is only checked for null. The app comes from mPage, so
     * attachPage must have run first.
     */
    public void initFavor(Page page, final String followId) {
        mBtnAttention.setVisibility(VISIBLE);
        mAttentionView.setVisibility(VISIBLE);

        // Only a TriverAppWrapper yields an App; otherwise null goes to the login check.
        App app = mPage.getApp() instanceof TriverAppWrapper ? ((TriverAppWrapper)mPage.getApp()).getApp() : null;

        // When logged out or when page is null, the query is skipped and mFollowed stays as it
        // was. On a fresh view that is false, so the first click sends a follow.
        if (RVProxy.get(RVAccountService.class).isLogin(app) && page != null) {
            try {
                TBFollowSDK.queryFollowState(
                        followId,
                        null,
                        null,
                        null,
                        new FollowCallback() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                // followState "1" means followed, and any other value means not
                                // followed. A reply without HY_SUCCESS leaves the flag and the
                                // icon unchanged.
                                if (jsonObject != null) {
                                    JSONObject data = jsonObject.getJSONObject("HY_SUCCESS");
                                    if (data != null) {
                                        mFollowed = "1".equals(data.getString("followState"));
                                        setAttention(mFollowed);
                                    }
                                }
                            }
                        });
            } catch (Throwable e) {
                // Any throwable from starting the query is logged, and the whole follow control is
                // hidden.
                RVLogger.e("BrandZone", "TBFollowSDK favor error", e);
                hideFavor();
            }
        }

        // Each click sends unfollow or follow according to mFollowed. The flag and icon change
        // only when the reply carries HY_SUCCESS.
        mBtnAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mFollowed) {
                        // The eighth argument is the string "true" or "false", the negation of the
                        // new-content switch. Casting getContext to Activity throws for a
                        // non-Activity context, and the outer catch turns that into hideFavor.
                        TBFollowSDK.unfollow(followId,
                                null,
                                null,
                                "shop",
                                null,
                                null,
                                null,
                                (!KitUtils.isNewContentEnabled()) + "",
                                null,
                                new FollowCallback() {
                                    @Override
                                    public void onResult(JSONObject jsonObject) {
                                        if (jsonObject != null && jsonObject.containsKey("HY_SUCCESS")) {
                                            mFollowed = false;
                                            setAttention(mFollowed);
                                        }
                                    }
                                }
                                , (Activity) getContext());

                        // The tracking event is sent as soon as the request is made, without
                        // waiting for its result. Type "2" marks an unfollow.
                        Map<String, String> utArgs = new HashMap<>();
                        utArgs.put("shop_id", mShopId);
                        utArgs.put("seller_id", mSellerId);
                        utArgs.put("Type", "2");
                        String eventId;
                        // For the brandzone_public channel, the event adds source and a Page value
                        // capped at 5. Page index 0 gives "1", 3 gives "4", and 4 or more gives
                        // "5".
                        if ("brandzone_public".equals(mChInfo)) {
                            utArgs.put("source", mSource);
                            int index = mPage.getPageIndex();
                            utArgs.put("Page", index < 4 ? (index + 1) + "" : 5 + "");
                            eventId = "Page_Shop_Page_Shop_Button_2Fwebview_Follow";
                        } else {
                            eventId = "Page_Shop_Page_Shop_Button_inShop2FWebview_Follow";
                        }
                        RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", mPageName, eventId, "", "", utArgs, null);
                    } else {
                        // Mirrors the unfollow call with a longer argument list. The ninth
                        // argument carries the same negated switch string.
                        TBFollowSDK.follow(followId,
                                null,
                                null,
                                null,
                                "shop",
                                null,
                                null,
                                null,
                                (!KitUtils.isNewContentEnabled()) + "",
                                null,
                                null,
                                null,
                                new FollowCallback() {
                                    @Override
                                    public void onResult(JSONObject jsonObject) {
                                        if (jsonObject != null && jsonObject.containsKey("HY_SUCCESS")) {
                                            mFollowed = true;
                                            setAttention(mFollowed);
                                        }
                                    }
                                }
                                , (Activity) getContext());

                        // Type "1" marks a follow. The rest of the tracking matches the unfollow
                        // branch.
                        Map<String, String> utArgs = new HashMap<>();
                        utArgs.put("shop_id", mShopId);
                        utArgs.put("seller_id", mSellerId);
                        utArgs.put("Type", "1");
                        String eventId;
                        if ("brandzone_public".equals(mChInfo)) {
                            utArgs.put("source", mSource);
                            int index = mPage.getPageIndex();
                            utArgs.put("Page", index < 4 ? (index + 1) + "" : 5 + "");
                            eventId = "Page_Shop_Page_Shop_Button_2Fwebview_Follow";
                        } else {
                            eventId = "Page_Shop_Page_Shop_Button_inShop2FWebview_Follow";
                        }
                        RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", mPageName, eventId, "", "", utArgs, null);
                    }
                } catch (Throwable e) {
                    RVLogger.e("BrandZone", "TBFollowSDK favor error", e);
                    hideFavor();
                }
            }
        });
    }

    /**
     * Hides both the icon frame and its click target; initFavor makes them visible again.
     */
    public void hideFavor() {
        mBtnAttention.setVisibility(GONE);
        mAttentionView.setVisibility(GONE);
    }

    /**
     * Share and overflow menu occupy one slot. This method shows share and hides the menu,
     * initMenu does the reverse, so whichever runs last wins.
     */
    public void initShare(final String title, final String imageUrl, final String description, final String url) {
        mShareView.setVisibility(VISIBLE);
        mBtnShare.setVisibility(VISIBLE);
        mMenuView.setVisibility(GONE);

        mBtnShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share content is built at click time from the captured arguments with a
                // fixed business id. Both listener callbacks do nothing.
                ShareContent shareContent = new ShareContent();
                shareContent.imageUrl = imageUrl;
                shareContent.title = title;
                shareContent.description = description;
                shareContent.url = url;
                shareContent.businessId = "Shop_2F";
                ShareBusiness.share((Activity) getContext(), shareContent, new ShareBusinessListener() {
                    @Override
                    public void onShare(ShareContent shareContent, ShareTargetType shareTarget) {

                    }

                    @Override
                    public void onFinished(Map<String, String> map) {

                    }
                });
                // Tracked like follow, but with Share event ids and no Type entry. The event is
                // sent right after the share call returns.
                Map<String, String> utArgs = new HashMap<>();
                utArgs.put("shop_id", mShopId);
                utArgs.put("seller_id", mSellerId);
                String eventId;
                if ("brandzone_public".equals(mChInfo)) {
                    utArgs.put("source", mSource);
                    int index = mPage.getPageIndex();
                    utArgs.put("Page", index < 4 ? (index + 1) + "" : 5 + "");
                    eventId = "Page_Shop_Page_Shop_Button_2Fwebview_Share";
                } else {
                    eventId = "Page_Shop_Page_Shop_Button_inShop2FWebview_Share";
                }
                RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", mPageName, eventId, "", "", utArgs, null);
            }
        });
    }

    /**
     * Needs an Activity context and an attached page. If the public menu is null, the overflow
     * view is shown but no menu or click tracking is bound to it.
     */
    public void initMenu() {
        mBtnShare.setVisibility(GONE);
        mShareView.setVisibility(GONE);
        mMenuView.setVisibility(VISIBLE);

        menuPrompt = new WMLMenu((Activity) getContext());
        menuPrompt.initMenu(mPage);
        if (menuPrompt.getPublicMenu() != null) {
            menuPrompt.getPublicMenu().setCustomOverflow(mMenuView);
            // Clicks on default public menu items are reported with Menu event ids.
            menuPrompt.getPublicMenu().setDefaultPublicMenuClickListener(new TBPublicMenu.TBOnPublicMenuClickListener() {
                @Override
                public void onPublicMenuItemClicked(TBPublicMenuItem item) {
                    Map<String, String> utArgs = new HashMap<>();
                    utArgs.put("shop_id", mShopId);
                    utArgs.put("seller_id", mSellerId);
                    String eventId;
                    if ("brandzone_public".equals(mChInfo)) {
                        utArgs.put("source", mSource);
                        int index = mPage.getPageIndex();
                        utArgs.put("Page", index < 4 ? (index + 1) + "" : 5 + "");
                        eventId = "Page_Shop_Page_Shop_Button_2Fwebview_Menu";
                    } else {
                        eventId = "Page_Shop_Page_Shop_Button_inShop2FWebview_Menu";
                    }
                    RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", mPageName, eventId, "", "", utArgs, null);
                }
            });
        }
    }

    /**
     * These values, together with setChInfo, feed every tracking event. If they are unset, null
     * values go into the event map.
     */
    public void setUTParams(String utPageName, String source, String shopId, String sellerId) {
        this.mPageName = utPageName;
        this.mSource = source;
        this.mShopId = shopId;
        this.mSellerId = sellerId;
    }

    /**
     * Only "brandzone_public" changes tracking: it adds source and Page and switches to the
     * 2Fwebview event ids.
     */
    public void setChInfo(String chInfo) {
        this.mChInfo = chInfo;
    }

    /**
     * Applies replacement menu entries stored in the app's MenuItemCache under "replaceItems", and
     * does nothing before initMenu. Each entry's type, title, logo, openUrl and eventName go to
     * updateMenuItem. Any exception, such as a value that is not an array, is logged and ends the
     * loop.
     */
    private void replaceItems() {
        if (menuPrompt != null) {
            try {
                MenuItemCache itemCache;
                if (mPage.getApp() != null) {
                    itemCache = mPage.getApp().getData(MenuItemCache.class);
                } else {
                    itemCache = null;
                }
                if (itemCache != null) {
                    JSONArray replaceItems = (JSONArray) itemCache.getItem("replaceItems");
                    if (replaceItems != null) {
                        for (int i = 0; i < replaceItems.size(); i++) {
                            JSONObject replaceItem = replaceItems.getJSONObject(i);
                            String type = replaceItem.getString("type");
                            String title = replaceItem.getString("title");
                            String icon = replaceItem.getString("logo");
                            String clickUrl = replaceItem.getString("openUrl");
                            String eventName = replaceItem.getString("eventName");
                            menuPrompt.updateMenuItem(type, title, icon, clickUrl, eventName, true);
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("triver:BrandZoneTitleView", "onOverflowButtonClicked: ", e);
            }
        }
    }

    /**
     * Call this when the page becomes visible. It reapplies cached menu entries, resumes the menu,
     * rebinds the overflow view and recolours its icon for the current style.
     */
    public void onShow() {
        replaceItems();
        if (menuPrompt != null) {
            menuPrompt.onResume();
            if (menuPrompt.getPublicMenu() != null && mMenuView != null) {
                menuPrompt.getPublicMenu().setCustomOverflow(mMenuView);
                boolean dark = "white".equals(mStyle);
                mMenuView.setIconColor(dark ? Color.BLACK : Color.WHITE);
            }
        }
    }

    /**
     * Pauses the menu when the page is hidden; it is a no-op before initMenu.
     */
    public void onHide() {
        if (menuPrompt != null) {
            menuPrompt.onPause();
        }
    }

    /**
     * Replaces View alpha without calling super, so the bar stays opaque and only the backgrounds
     * fade. Input runs from 0 to 255: 51 gives 0.2 to the back layer and 0.8 to the front one. The
     * front layer is touched only while visible, which is after setStyle("black").
     */
    @Override
    public void setAlpha(float alpha) {
        // alpha is given on a 0-255 scale
        float ratio = alpha / 255;
        mBBackgroundView.setAlpha(ratio);
        if (mFBackgroundView.getVisibility() == VISIBLE) {
            mFBackgroundView.setAlpha(1 - ratio);
        }
    }

    /**
     * Style "white" means dark content on a light bar: a dark status bar, black text and dark
     * drawables. Any other value, null included, gives white content. The Activity cast means the
     * view must live in an Activity.
     */
    public void setStyle(String style) {
        mStyle = style;
        boolean dark = "white".equals(mStyle);
        StatusBarUtils.setStatusBarDarkMode((Activity) getContext(), dark);

        mTvTitle.setTextColor(dark ? Color.BLACK : Color.WHITE);
        mBtnBack.setTextColor(dark ? Color.BLACK : Color.WHITE);
        // Passing the style on resets the attention icon to not-followed; the current mFollowed is
        // not redrawn here.
        if (mIAttention != null) {
            mIAttention.setStyle(style);
        }
        mCloseMoreView.setImageResource(dark ? R.drawable.triver_brand_zone_close_dark : R.drawable.triver_brand_zone_close);
        if (mShareView != null) {
            mShareView.setImageResource(dark ? R.drawable.triver_shop_share_dark : R.drawable.triver_shop_share_light);
        }
        if (mMenuView != null) {
            mMenuView.setIconColor(dark ? Color.BLACK : Color.WHITE);
        }

        // The front layer shows only for "black", whose back colour has an alpha channel, so
        // setAlpha cross-fades the two. "white" and any other style hide the front layer and use
        // opaque colours.
        if ("white".equals(mStyle)) {
            mFBackgroundView.setVisibility(GONE);
            mBBackgroundView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else if ("black".equals(mStyle)) {
            mFBackgroundView.setVisibility(VISIBLE);
            mBBackgroundView.setBackgroundColor(Color.parseColor("#B3000000"));
        } else {
            mFBackgroundView.setVisibility(GONE);
            mBBackgroundView.setBackgroundColor(Color.parseColor("#000000"));
        }
    }
}

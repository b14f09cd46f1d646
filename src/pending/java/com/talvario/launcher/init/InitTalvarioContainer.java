/*
 * Configures the shared DX container at startup. init fills a TalvarioDxc.Builder with anonymous
 * adapters for network calls, global plugins, tracking, app context, image loading, login,
 * navigation, views and business panels. It then adds the widget, click-event and data-parser
 * tables built by the three static helpers and calls build. All registrations are made on the
 * builder before that build call. The params map passed to init is kept by the network adapter and
 * read on each app-version lookup. After building, init registers a login listener that publishes
 * logout through StateHub.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.sku.SkuHelper;
import com.talvario.android.designerbusiness.sku.SkuResultCallback;
import com.talvario.android.designerbusiness.widget.DesignerCustomeFollowView;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.adapter.IAppAdapter;
import com.talvario.designerdxc.core.adapter.IBizAdapter;
import com.talvario.designerdxc.core.adapter.IDxcMtopAdapter;
import com.talvario.designerdxc.core.adapter.IGloablPluginAdapter;
import com.talvario.designerdxc.core.adapter.IImageLodeAdapter;
import com.talvario.designerdxc.core.adapter.ILoginAdapter;
import com.talvario.designerdxc.core.adapter.INavAdapter;
import com.talvario.designerdxc.core.adapter.IUserTrackAdapter;
import com.talvario.designerdxc.core.adapter.IViewAdapter;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.core.plugins.CollectionStatePlugin;
import com.talvario.designerdxc.core.plugins.DesignerLoginPlugin;
import com.talvario.designerdxc.core.plugins.DesignerParseDataPlugin;
import com.talvario.designerdxc.core.plugins.DesignerParseImagePlugin;
import com.talvario.designerdxc.core.plugins.FollowStatePlugin;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerdxc.core.plugins.LikeStatePlugin;
import com.talvario.designerdxc.core.plugins.LoadmorePlugin;
import com.talvario.designerdxc.core.plugins.NewCollectionStatePlugin;
import com.talvario.designerdxc.dataparser.DXDataParserDNumFormat;
import com.talvario.designerdxc.event.CollectionEvent;
import com.talvario.designerdxc.event.FollowEvent;
import com.talvario.designerdxc.event.LikeEvent;
import com.talvario.designerdxc.event.NewCollectionEvent;
import com.talvario.designerdxc.event.ProductRecommendEvent;
import com.talvario.designerdxc.widget.DXDesignerFollowViewWidgetNode;
import com.talvario.designerdxc.widget.DXDesignerFrameLayoutWidgetNode;
import com.talvario.designerdxc.widget.DXDesignerSlideLayoutIndicatorWidgetNode;
import com.talvario.designerdxc.widget.DXDesignerStateViewWidgetNode;
import com.talvario.designerdxc.widget.DXDesignerTabIndicatorWidgetNode;
import com.talvario.designerdxc.widget.DXTPDImageViewWidgetNode;
import com.talvario.designerdxc.widget.DXTPDSwipeWidgetNode;
import com.talvario.designerdxc.widget.DXTPShopTagsViewWidgetNode;
import com.talvario.designerdxc.widget.DXTPTagsViewWidgetNode;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginChangeListener;
import com.talvario.designerlogin.utils.TrustLoginHelper;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.sku.ISkuResultCallback;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.UTUtil;
import com.talvario.widget.TalvarioRoundRectFeature;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.model.DXLongSparseArray;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.nav.Nav;
import com.taobao.android.statehub.StateHub;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; each init call creates and builds a new builder and calls
 * registerHavanaLoginListener again.
 */
public class InitTalvarioContainer {


    /**
     * params should map "appVersion" to a String or leave it absent, because the network adapter
     * casts that value to String on every lookup.
     */
    public void init(Application application, final HashMap<String, Object> params) {
        TalvarioDxc.Builder builder = new TalvarioDxc.Builder();
        // Network settings for DX template requests: every value is a constant except the app
        // version, which is read from params at call time, so later changes to that map are seen.
        builder.registerDxcMtopAdapter(new IDxcMtopAdapter() {
            @Override
            public String getMtopAppVersion() {
                return (String) params.get("appVersion");
            }

            @Override
            public String getMtopApi() {
                return "mtop.valrinor.app.dx.info.get";
            }

            @Override
            public String getMtopAppid() {
                return "TPDesigner";
            }

            @Override
            public String getMtopBizType() {
                return "common_biz";
            }

            @Override
            public int getMtopTimeOutTime() {
                return 5000;
            }

            @Override
            public String getMtopVersion() {
                return "1.0";
            }
        });
        // Creates a new list of eight plugins on every call, so lists returned by separate calls
        // share no plugin instance.
        builder.registerGloablPluginAdapter(new IGloablPluginAdapter() {
            @Override
            public List<ITalvarioDxcModelPlugin> createGloablPlugin() {
                List<ITalvarioDxcModelPlugin> plugins = new ArrayList<>();
                plugins.add(new CollectionStatePlugin());
                plugins.add(new DesignerParseImagePlugin());
                plugins.add(new FollowStatePlugin());
                plugins.add(new LikeStatePlugin());
                plugins.add(new LoadmorePlugin());
                plugins.add(new DesignerLoginPlugin());
                plugins.add(new NewCollectionStatePlugin());
                plugins.add(new DesignerParseDataPlugin());
                return plugins;
            }
        });
        builder.regisetUserTrackAdapter(new IUserTrackAdapter() {
            @Override
            public void clickTrack(String serviceCode, JSONObject params) {
                if (params != null) {
                    String eventName = params.getString("eventName");
                    Map<String, String> paramsMap = new HashMap<>();
                    if (params.containsKey("params")) {
                        paramsMap.putAll((Map<? extends String, ? extends String>) JSON.parseObject(params.getJSONObject("params").toJSONString(), HashMap.class));
                    }
                    UTUtil.clickEventTrack(serviceCode, eventName, paramsMap);
                }
            }

            @Override
            public void exposeTrack(String serviceCode, JSONObject params) {
                try {
                    if (params != null) {
                        if (params.getJSONObject("fields") != null) {
                            if (params.getJSONObject("fields").containsKey("exposeParams")) {
                                JSONObject exposeParams = params.getJSONObject("fields").getJSONObject("exposeParams");
                                if (exposeParams != null) {
                                    String eventName = exposeParams.getString("eventName");
                                    Map<String, String> paramsMap = new HashMap<>();
                                    if (exposeParams.containsKey("params")) {
                                        paramsMap.putAll((Map<? extends String, ? extends String>) JSON.parseObject(exposeParams.getJSONObject("params").toJSONString(), HashMap.class));
                                    }
                                    UTUtil.showEventTrack(serviceCode, eventName, paramsMap);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // getApplication returns the global application from AppGlobals, and the biz type is the
        // same "common_biz" given to the network adapter.
        builder.registerAppAdapter(new IAppAdapter() {
            @Override
            public Application getApplication() {
                return AppGlobals.getApplication();
            }

            @Override
            public String getBizType() {
                return "common_biz";
            }
        });
        // generateView creates TUrlImageView instances, and setImageUrl acts only on that type;
        // any other ImageView passed in is left untouched.
        builder.registerImageLodeAdapter(new IImageLodeAdapter() {
            @Override
            public ImageView generateView(Context context, AttributeSet attributeSet) {
                return new TUrlImageView(context);
            }

            @Override
            public void setImageUrl(ImageView imageView, String url, DXImageWidgetNode.ImageOption imageOption) {
                if (imageView instanceof TUrlImageView) {
                    TUrlImageView tUrlImageView = (TUrlImageView) imageView;
                    // These flags are set again on every call, so a null URL clears the picture
                    // instead of leaving the previous one, and no fade-in runs.
                    tUrlImageView.setAutoRelease(false);
                    tUrlImageView.setWhenNullClearImg(true);
                    tUrlImageView.setFadeIn(false);
                    // ImageStrategyUtil rewrites the requested URL using the view's layout width
                    // and height, so the view needs layout params by this point.
                    String finalImageUrl = ImageStrategyUtil.getFinalUrl(url, tUrlImageView.getLayoutParams().width, tUrlImageView.getLayoutParams().height);
                    // Clears the current picture before loading when there is no previous URL, no
                    // new URL, or the paths differ; a URL with the same path but a different query
                    // keeps the old bitmap until the new load replaces it. Example:
                    // .../a.jpg?w=100 then .../a.jpg?w=200 keeps the image, while .../b.jpg clears
                    // it. Any error raised here is printed and the setup below still runs.
                    try {
                        if (TextUtils.isEmpty(tUrlImageView.getImageUrl()) || TextUtils.isEmpty(finalImageUrl)) {
                            tUrlImageView.setImageBitmap(null);
                            tUrlImageView.setImageDrawable(null);
                        } else {
                            Uri uri = Uri.parse(tUrlImageView.getImageUrl());
                            Uri uri2 = Uri.parse(finalImageUrl);
                            if (!uri.getPath().equals(uri2.getPath())) {
                                tUrlImageView.setImageBitmap(null);
                                tUrlImageView.setImageDrawable(null);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // The rounded-rect feature is removed on every call and added back only when a
                    // radius or border is needed, so settings from an earlier call are not kept.
                    TalvarioRoundRectFeature roundRectFeature = new TalvarioRoundRectFeature();
                    tUrlImageView.removeFeature(TalvarioRoundRectFeature.class);
                    if (imageOption.isNeedClipRadius()) {
                        // cornerRadii is read in the order left-top, right-top, right-bottom,
                        // left-bottom and must hold at least four values.
                        int[] cornerRadius = imageOption.cornerRadii;
                        roundRectFeature.setLeftTopRadius(cornerRadius[0]);
                        roundRectFeature.setRightTopRadius(cornerRadius[1]);
                        roundRectFeature.setRightBottomRadius(cornerRadius[2]);
                        roundRectFeature.setLeftBottomRadius(cornerRadius[3]);
                    }
                    if (imageOption.isNeedBorderWidth()) {
                        roundRectFeature.setStrokeEnable(true);
                        // Negative widths are clamped to zero: -3 becomes 0, while 2 stays 2; a
                        // border width or a border color alone is enough to enable the stroke.
                        roundRectFeature.setStrokeWidth(Math.max(0, imageOption.borderWidth));
                    }
                    if (imageOption.isNeedBorderColor()) {
                        roundRectFeature.setStrokeEnable(true);
                        roundRectFeature.setStrokeColor(imageOption.borderColor);
                    }
                    if (imageOption.isNeedClipRadius() || imageOption.isNeedBorderWidth() || imageOption.isNeedBorderColor()) {
                        tUrlImageView.addFeature(roundRectFeature);
                    }
                    // A resource id of 0 means no placeholder was supplied, so a generated color
                    // drawable is shown as the placeholder foreground instead.
                    if (imageOption.placeHolderResId == 0) {
                        tUrlImageView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false));
                    } else {
                        tUrlImageView.setPlaceHoldImageResId(imageOption.placeHolderResId);
                    }

                    // The success listener is replaced or set to null on every call, so a listener
                    // from an earlier call is never left attached to the view.
                    if (imageOption.listener != null) {
                        // 监听成功加载其图片
                        tUrlImageView.succListener(new IPhenixListener<SuccPhenixEvent>() {
                            @Override
                            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                                // Wraps the loaded drawable in an ImageResult so the DX image
                                // node's own listener receives it.
                                DXImageWidgetNode.ImageResult result = new DXImageWidgetNode.ImageResult();
                                result.drawable = succPhenixEvent.getDrawable();
                                imageOption.listener.onHappen(result);
                                return false;
                            }
                        });
                    } else {
                        tUrlImageView.succListener(null);
                    }
                    // Loading starts only when the option asks for it; the clearing, border and
                    // placeholder setup above is applied either way.
                    if (imageOption.isNeedSetImageUrl())
                        tUrlImageView.setImageUrl(finalImageUrl);
                }
            }
        });
        // Login checks and actions go to DesignerLogin and DesignerUserAuthManager; isLogin and
        // isTaoLogin test two separate sessions, and hasAuth reads the auth result synchronously.
        builder.registerLoginAdapter(new ILoginAdapter() {
            @Override
            public boolean isLogin() {
                return DesignerLogin.getInstance().isSessionValid();
            }

            @Override
            public boolean isTaoLogin() {
                return DesignerLogin.getInstance().isTaobaoSessionValid();
            }

            @Override
            public void login() {
                DesignerLogin.getInstance().login(true);
            }

            @Override
            public void taoLogin(Context context) {
                // Starts the trust login with the caller's context and a null callback, so this
                // adapter gets no result back.
                TrustLoginHelper.doTrustLogin(context, null);
            }

            @Override
            public boolean hasAuth() {
                return DesignerUserAuthManager.userAuthFinishedSync();
            }

            @Override
            public void onAuth() {
                DesignerUserAuthManager.doUserAuth();
            }
        });
        builder.registerNavAdapter(new INavAdapter() {
            @Override
            public void jump(Context context, String url) {
                // Hands the URL to Nav, which resolves it from the given context.
                Nav.from(context).toUri(url);
            }
        });
        // Container lists are built as TRecyclerView and follow buttons as
        // DesignerCustomeFollowView.
        builder.registerViewAdapter(new IViewAdapter() {
            @Override
            public RecyclerView createRecyclerView(Context context, DXContainerRecyclerViewOption dxContainerRecyclerViewOption) {
                return new TRecyclerView(context);
            }

            @Override
            public View createFollowView(Context context) {
                return new DesignerCustomeFollowView(context);
            }

        });
        builder.registerBizAdapter(new IBizAdapter() {

            @Override
            public void showSku(Context context, String itemId, String componentEntryList, String auctionSource, final ISkuResultCallback skuResult) {
                SkuHelper.getInstance().showSku(context, itemId, componentEntryList, auctionSource, new SkuResultCallback() {
                    @Override
                    public void skuResultCallback(JSONObject result) {
                        if (skuResult != null) {
                            skuResult.skuResultCallback(result);
                        }
                    }
                });
            }

            @Override
            public void showSingleShare(Context context, long productId, String productType, String name, JSONObject skuInfo) {
                List<ItemInfoBean> itemInfoBeanList = null;
                if (skuInfo != null) {
                    itemInfoBeanList = new ArrayList<>();
                    ItemInfoBean infoBean = new ItemInfoBean();
                    if (!TextUtils.isEmpty(skuInfo.getString("skuId"))) {
                        infoBean.skuId = Long.parseLong(skuInfo.getString("skuId"));
                    }
                    if (!TextUtils.isEmpty(skuInfo.getString("itemId"))) {
                        infoBean.itemId = Long.parseLong(skuInfo.getString("itemId"));
                    }
                    if (!TextUtils.isEmpty(skuInfo.getString("skuCount"))) {
                        infoBean.count = Integer.valueOf(skuInfo.getString("skuCount"));
                    }
                    itemInfoBeanList.add(infoBean);
                }
                OperationPanelManager.showSinglePanel(context, productId, productType, name, itemInfoBeanList, null);
            }
        });
        // The global tables are attached after all adapters, and build is the last builder call,
        // after every register and with call.
        builder.withGlobalWidgets(getDxWidgetMap());
        builder.withGlobalEvent(createGlobalEvents());
        builder.withGlobalDataParser(getDxDataParser());
        builder.build();

        // Registered after build; on logout it publishes a "loginStateChange" update with null
        // data under the "login" key, while a successful login triggers nothing.
        DesignerLogin.getInstance().registerHavanaLoginListener(new ILoginChangeListener() {
            @Override
            public void onLoginSuccess() {
                //nothing to do
            }

            @Override
            public void onLogout() {
                StateHub.getInstance().updateState("login", "loginStateChange", null);
            }
        });
    }

    /**
     * Registers a single data parser, DXDataParserDNumFormat, under a fixed long key; the key and
     * the class have to stay paired for lookups to find it.
     */
    private static DXLongSparseArray<IDXDataParser> getDxDataParser() {
        DXLongSparseArray<IDXDataParser> dxDataParserDXLongSparseArray = new DXLongSparseArray<>();
        dxDataParserDXLongSparseArray.put(-2800814225224571897L, new DXDataParserDNumFormat());
        return dxDataParserDXLongSparseArray;
    }


    /**
     * Maps fixed long keys to nine custom widgets; the swipe entry registers a
     * DXTPDSwipeWidgetNode instance directly, where every other entry registers a Builder. Each
     * key selects its widget, so keys must not change.
     */
    private static DXLongSparseArray<IDXBuilderWidgetNode> getDxWidgetMap() {
        DXLongSparseArray<IDXBuilderWidgetNode> widgteMaps = new DXLongSparseArray<>();
        //状态View
        widgteMaps.put(-9119024364921581858L, new DXDesignerStateViewWidgetNode.Builder());
        //Tabindicator
        widgteMaps.put(-4332896107294030855L, new DXDesignerTabIndicatorWidgetNode.Builder());
        //swiper
        widgteMaps.put(-2696659152220213768L, new DXTPDSwipeWidgetNode());
        //SlideLayoutIndicator
        widgteMaps.put(3255331614398433369L, new DXDesignerSlideLayoutIndicatorWidgetNode.Builder());
        //DesignerFrameLayout
        widgteMaps.put(7423796366250408877L, new DXDesignerFrameLayoutWidgetNode.Builder());

        //DesignerFollowView
        widgteMaps.put(8076725882379268689L, new DXDesignerFollowViewWidgetNode.Builder());

        //TPTagsView
        widgteMaps.put(3876804845590533592L, new DXTPTagsViewWidgetNode.Builder());

        //TPShopTagsView
        widgteMaps.put(7218710496610938742L, new DXTPShopTagsViewWidgetNode.Builder());
        //TPDImageView
        widgteMaps.put(-7084783208895795854L, new DXTPDImageViewWidgetNode.Builder());
        return widgteMaps;
    }

    /**
     * Binds five click-event names to their handlers; collectClick goes to CollectionEvent, while
     * productCollectClick goes to the separate NewCollectionEvent.
     */
    private static ArrayMap<String, GlobalClickListener> createGlobalEvents() {
        ArrayMap<String, GlobalClickListener> eventHandleMap = new ArrayMap<>();
        eventHandleMap.put("collectClick", new CollectionEvent());
        eventHandleMap.put("likeClick", new LikeEvent());
        eventHandleMap.put("followClick", new FollowEvent());
        eventHandleMap.put("productCollectClick", new NewCollectionEvent());
        eventHandleMap.put("productRecommendClick", new ProductRecommendEvent());
        return eventHandleMap;

    }
}

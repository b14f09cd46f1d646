/*
 * Configures and builds the TalvarioDxc engine. initTalvarioDxc fills a TalvarioDxc.Builder with
 * adapters for Mtop requests, global model plugins, user tracking, the application, image loading,
 * navigation and view creation. It then adds the widget-node, global-click and custom-click
 * registries from the three static helpers and calls build(). Afterwards it registers a login
 * callback that publishes logout through StateHub and relays cancel, failure, register and
 * trust-login outcomes to LoginCallbackNotifier.
 */
package com.talvario.dxcext;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.adapter.IAppAdapter;
import com.talvario.designerdxc.core.adapter.IDxcMtopAdapter;
import com.talvario.designerdxc.core.adapter.IGloablPluginAdapter;
import com.talvario.designerdxc.core.adapter.IImageLodeAdapter;
import com.talvario.designerdxc.core.adapter.INavAdapter;
import com.talvario.designerdxc.core.adapter.IUserTrackAdapter;
import com.talvario.designerdxc.core.adapter.IViewAdapter;
import com.talvario.designerdxc.core.click.dinamic.ICustomClickEvent;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.dxcext.event.CollectionEvent;
import com.talvario.dxcext.event.FollowEvent;
import com.talvario.dxcext.event.LikeEvent;
import com.talvario.dxcext.event.NewCollectionEvent;
import com.talvario.dxcext.event.ProductRecommendEvent;
import com.talvario.dxcext.loadmore.TalvarioLoadMoreView;
import com.talvario.dxcext.plugin.CollectionStatePlugin;
import com.talvario.dxcext.plugin.DesignerLoginPlugin;
import com.talvario.dxcext.plugin.DesignerParseDataPlugin;
import com.talvario.dxcext.plugin.DesignerParseImagePlugin;
import com.talvario.dxcext.plugin.FollowStatePlugin;
import com.talvario.dxcext.plugin.LikeStatePlugin;
import com.talvario.dxcext.plugin.LoadmorePlugin;
import com.talvario.dxcext.plugin.NewCollectionStatePlugin;
import com.talvario.dxcext.plugin.RedDotStatePlugin;
import com.talvario.dxcext.preclick.RedDotStatePreClickEvent;
import com.talvario.dxcext.widget.DXDesignerFollowViewWidgetNode;
import com.talvario.dxcext.widget.DXDesignerFrameLayoutWidgetNode;
import com.talvario.dxcext.widget.DXDesignerRedDotViewWidgetNode;
import com.talvario.dxcext.widget.DXDesignerSlideLayoutIndicatorWidgetNode;
import com.talvario.dxcext.widget.DXDesignerTabIndicatorWidgetNode;
import com.talvario.dxcext.widget.DXTPDImageViewWidgetNode;
import com.talvario.dxcext.widget.DXTPDSwipeWidgetNode;
import com.talvario.dxcext.widget.DXTPShopTagsViewWidgetNode;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.UTUtil;
import com.talvario.widget.TalvarioRoundRectFeature;
import com.taobao.android.dinamicx.model.DXLongSparseArray;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;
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

public class InitTalvarioContainer {
    /**
     * Builds the name-to-listener map given to withClickListeners. Each call creates fresh
     * listener instances, and because ArrayMap keeps one value per key, repeating a name would
     * keep only the later listener.
     */
    private static ArrayMap<String, GlobalClickListener> buildGlobalClickListeners() {
        ArrayMap<String, GlobalClickListener> globalClickListeners = new ArrayMap<>();
        globalClickListeners.put("collectClick", new CollectionEvent());
        globalClickListeners.put("likeClick", new LikeEvent());
        globalClickListeners.put("followClick", new FollowEvent());
        globalClickListeners.put("productCollectClick", new NewCollectionEvent());
        globalClickListeners.put("productRecommendClick", new ProductRecommendEvent());
        return globalClickListeners;
    }

    /**
     * Builds the widget-node registry given to withWidgetNodes, keyed by long identifiers that are
     * kept exactly as they stand. Most entries register a Builder; the swipe entry instead
     * registers a DXTPDSwipeWidgetNode instance directly.
     */
    private static DXLongSparseArray<IDXBuilderWidgetNode> buildWidgetNodes() {
        DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes = new DXLongSparseArray<>();
        widgetNodes.put(-4332896107294030855L, new  DXDesignerTabIndicatorWidgetNode.Builder());
        widgetNodes.put(-2696659152220213768L, new DXTPDSwipeWidgetNode());
        widgetNodes.put(3255331614398433369L, new DXDesignerSlideLayoutIndicatorWidgetNode.Builder());
        widgetNodes.put(7423796366250408877L,new  DXDesignerFrameLayoutWidgetNode.Builder());
        widgetNodes.put(8076725882379268689L,new  DXDesignerFollowViewWidgetNode.Builder());
        widgetNodes.put(5919600582970858016L,new  DXDesignerRedDotViewWidgetNode.Builder());
        widgetNodes.put(7218710496610938742L,new  DXTPShopTagsViewWidgetNode.Builder());
        widgetNodes.put(-7084783208895795854L,new  DXTPDImageViewWidgetNode.Builder());
        return widgetNodes;
    }

    /**
     * Holds a single custom click event, keyed "redDotStateChange", which is passed to
     * withCustomClickEvents.
     */
    private static ArrayMap<String, ICustomClickEvent> buildCustomClickEvents() {
        ArrayMap<String, ICustomClickEvent> clickEvents = new ArrayMap<>();
        clickEvents.put("redDotStateChange", new RedDotStatePreClickEvent());
        return clickEvents;
    }

    // 初始化Dxc引擎
    public void initTalvarioDxc(Application application, final HashMap<String, Object> params) {
        // Every adapter below is an anonymous class set on this builder, and build() runs only
        // after the registries are attached. Of these adapters, only the Mtop adapter reads the
        // params argument.
        TalvarioDxc.Builder builder = new TalvarioDxc.Builder();
        // 配置Mtop网络适配器
        builder.withMtopAdapter(new IDxcMtopAdapter() {

            @Override
            public String getAppVersion() {
                // Reads params on each call rather than copying the value at init, so later
                // changes to the map are seen. A missing key yields null, and a value that is not
                // a String fails the cast.
                return (String) params.get("appVersion");
            }

            @Override
            public String getAppId() {
                return "TPDesigner";
            }

            @Override
            public String getBizType() {
                return "common_biz";
            }

            @Override
            public int getTimeout() {
                // Fixed value. Like the app id, biz type, API name and API version, it never
                // varies, so the app version is the only Mtop setting taken from params.
                return 5000;
            }

            @Override
            public String getApiName() {
                return "mtop.valrinor.app.dx.info.get";
            }

            @Override
            public String getApiVersion() {
                return "1.0";
            }
        });

        builder.withGlobalPluginAdapter(new IGloablPluginAdapter() {
            @Override
            public List<ITalvarioDxcModelPlugin> getPlugins() {
                // A new list of nine plugins is built on every getPlugins call, in the order they
                // are added here.
                List<ITalvarioDxcModelPlugin> plugins = new ArrayList<>();
                plugins.add(new CollectionStatePlugin());
                plugins.add(new DesignerParseImagePlugin());
                plugins.add(new FollowStatePlugin());
                plugins.add(new LikeStatePlugin());
                plugins.add(new LoadmorePlugin());
                plugins.add(new DesignerLoginPlugin());
                plugins.add(new NewCollectionStatePlugin());
                plugins.add(new DesignerParseDataPlugin());
                plugins.add(new RedDotStatePlugin());
                return plugins;
            }
        });
        builder.withUserTrackAdapter(new IUserTrackAdapter() {
            @Override
            public void trackEvent(String componentName, JSONObject params) {
                //根据事件名称发送对应所需的参数给UT
                try {
                    // Only payloads nested as fields.exposeParams are tracked; any other shape,
                    // including null, sends nothing, and exceptions from parsing are caught here.
                    // For example,
                    // {"fields":{"exposeParams":{"eventName":"e","params":{"k":"v"}}}} results in
                    // showEventTrack(componentName, "e", {k=v}).
                    if (params != null && params.getJSONObject("fields") != null && params.getJSONObject("fields").containsKey("exposeParams")) {
                        JSONObject exposeParams = params.getJSONObject("fields").getJSONObject("exposeParams");
                        if (exposeParams != null) {
                            String eventName = exposeParams.getString("eventName");
                            Map<String, String> strParams = new HashMap<>();
                            if (exposeParams.containsKey("params")) {
                                // Serializes the nested params object to JSON text and parses it
                                // back as a HashMap before merging. Without a "params" key, the
                                // event is sent with an empty map.
                                strParams.putAll(JSON.parseObject(exposeParams.getJSONObject("params").toJSONString(), HashMap.class));
                            }
                            UTUtil.showEventTrack(componentName, eventName, strParams);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void trackPage(String spm, JSONObject params) {
                // Unlike trackEvent, reads eventName and params from the top level of the payload
                // and sends them with the spm through customEventTrack. A null payload sends
                // nothing.
                if (params != null) {
                    String eventName = params.getString("eventName");
                    Map<String, String> strParams = new HashMap<>();
                    if (params.containsKey("params")) {
                        strParams.putAll(JSON.parseObject(params.getJSONObject("params").toJSONString(), HashMap.class));
                    }
                    UTUtil.customEventTrack(spm, eventName, strParams);
                }
            }
        });

        builder.withAppAdapter(new IAppAdapter() {
            @Override
            public Application getApplication() {
                // Returns the application from AppGlobals rather than the application argument
                // passed to initTalvarioDxc.
                return AppGlobals.getApplication();
            }

            @Override
            public String getBizType() {
                return "common_biz";
            }
        });

        builder.withImageLoadAdapter(new IImageLodeAdapter() {

            @Override
            public ImageView createImageView(Context context, AttributeSet attributeSet) {
                // The attribute set is ignored, and every view created here is a TUrlImageView,
                // which is the only type loadImage acts on.
                return new TUrlImageView(context);
            }

            @Override
            public void loadImage(ImageView view, String imageUrl, final DXImageWidgetNode.ImageOption option) {
                // Views of any other type are left untouched, so no image is loaded into them.
                if(view instanceof TUrlImageView) {
                    final TUrlImageView tUrlView = (com.taobao.uikit.extend.feature.view.TUrlImageView) view;
                    tUrlView.setAutoRelease(false);
                    tUrlView.setWhenNullClearImg(true);
                    tUrlView.setFadeIn(false);
                    // The URL is rewritten for the view's layout width and height before the
                    // comparison below. This means the old-versus-new check compares this resized
                    // form against the URL the view currently holds.
                    imageUrl = ImageStrategyUtil.buildResizedUrl(imageUrl, tUrlView.getLayoutParams().width, tUrlView.getLayoutParams().height);
                    try {
                        // The current image is cleared only when either URL is empty or the two
                        // URL paths differ. Two URLs that differ only in their query string share
                        // a path, so the old bitmap stays in place instead of being blanked.
                        if (!TextUtils.isEmpty(tUrlView.getImageUrl()) && !TextUtils.isEmpty(imageUrl)) {
                            Uri oldSource = Uri.parse(tUrlView.getImageUrl());
                            String oldPath = oldSource.getPath();
                            Uri newSource = Uri.parse(imageUrl);
                            String newPath = newSource.getPath();
                            if (!oldPath.equals(newPath)) {
                                tUrlView.setImageBitmap(null);
                                tUrlView.setImageDrawable(null);
                            }
                        } else {
                            tUrlView.setImageBitmap(null);
                            tUrlView.setImageDrawable(null);
                        }
                    }
                    catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }


                    // A fresh feature is built for every load, and any earlier
                    // TalvarioRoundRectFeature is removed first. This keeps corner and stroke
                    // settings from a previous bind from carrying over to the same view.
                    TalvarioRoundRectFeature talvarioRoundRectFeature = new TalvarioRoundRectFeature();

                    tUrlView.removeFeature(TalvarioRoundRectFeature.class);
                    if(option.s()) {
                        // Reads four entries from option.a, in the order left-top, right-top,
                        // right-bottom and left-bottom, so the array needs at least four elements.
                        int[] corners = option.a;
                        talvarioRoundRectFeature.setLeftTopRadius(corners[0]);
                        talvarioRoundRectFeature.setRightTopRadius(corners[1]);
                        talvarioRoundRectFeature.setRightBottomRadius(corners[2]);
                        talvarioRoundRectFeature.setLeftBottomRadius(corners[3]);
                    }

                    if(option.r()) {
                        talvarioRoundRectFeature.setStrokeEnable(true);
                        // A negative value from option.c is clamped to zero; for example, -3 gives
                        // a stroke width of 0.
                        talvarioRoundRectFeature.setStrokeWidth(Math.max(0, option.c));
                    }

                    if(option.q()) {
                        // Both this check and the one above turn stroke drawing on, so either one
                        // alone is enough to enable it.
                        talvarioRoundRectFeature.setStrokeEnable(true);
                        talvarioRoundRectFeature.setStrokeColor(option.b);
                    }

                    // The feature is attached only if at least one of the three checks applied a
                    // setting. Otherwise the view is left with no round-rect feature, because the
                    // old one was removed above.
                    if(option.s() || option.r() || option.q()) {
                        tUrlView.addFeature(talvarioRoundRectFeature);
                    }
                    // Zero in option.g selects a drawable from ColorUtil.createRandomDrawable as
                    // the foreground placeholder. Any other value is used as a placeholder
                    // resource id.
                    if(option.g == 0) {
                        tUrlView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false));
                    }
                    else {
                        tUrlView.setPlaceHoldImageResId(option.g);
                    }

                    // The success listener is either set or cleared on every load, so a callback
                    // from an earlier bind is not kept. On success, the event's f() value is
                    // wrapped in an ImageResult and passed to option.j.
                    if(option.j != null){
                        tUrlView.succListener(new IPhenixListener<SuccPhenixEvent>() {

                            @Override
                            public boolean onHappen(SuccPhenixEvent succEvent) {
                                DXImageWidgetNode.ImageResult res = new DXImageWidgetNode.ImageResult();
                                res.a = succEvent.f();
                                option.j.a(res);
                                return false;
                            }
                        });
                    }else{
                        tUrlView.succListener(null);
                    }

                    // The URL is set only when option.v() is true. Otherwise the view keeps its
                    // placeholder, along with the cleared image if the path changed.
                    if(option.v()) {
                        tUrlView.setImageUrl(imageUrl);
                    }

                }
            }
        });

        builder.withNavAdapter(new INavAdapter() {

            @Override
            public void navigate(Context context, String url) {
                // Hands the URL to Nav, which routes it from the given context.
                Nav.from(context).toUri(url);
            }
        });

        // Both factories return fixed view types. preLoadMoreEnable is passed through to
        // TalvarioLoadMoreView, while the DXContainerRecyclerViewOption argument is not used.
        builder.withViewAdapter(new IViewAdapter() {
            @Override
            public IDXContainerLoadMoreView createLoadMoreView(Context context, boolean preLoadMoreEnable) {
                return new TalvarioLoadMoreView(context, preLoadMoreEnable);
            }

            @Override
            public RecyclerView createRecyclerView(Context context, DXContainerRecyclerViewOption option) {
                return new TRecyclerView(context);
            }
        });

        // Registries from the static helpers are attached after all adapters, just before build().
        builder.withWidgetNodes(buildWidgetNodes());
        builder.withClickListeners(buildGlobalClickListeners());
        builder.withCustomClickEvents(buildCustomClickEvents());
        // The value returned by build() is not stored here.
        builder.build();

        // Logout is published to StateHub under "login" and "loginStateChange" with a null value,
        // and a successful login does nothing here. The remaining outcomes are relayed to
        // LoginCallbackNotifier, with this callback passed as the first argument.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {}

            @Override
            public void onLogout() {
                // 发出登录状态变化通知
                StateHub.getInstance().updateValue("login",
                        "loginStateChange",null);
            }

            @Override
            public void onLoginCancel() {
                LoginCallbackNotifier.notifyLoginCancel(this);
            }

            @Override
            public void onLoginFailed() {
                LoginCallbackNotifier.notifyLoginFailed(this);
            }

            @Override
            public void onRegisterSuccess() {
                LoginCallbackNotifier.notifyRegisterSuccess(this);
            }

            @Override
            public void onTrustLoginFailed(String s, int i, String s1) {
                // Passes the three trust-login failure arguments through unchanged, in the order
                // they were received.
                LoginCallbackNotifier.notifyTrustLoginFailed(this, s, i, s1);
            }

            @Override
            public void onTrustLoginSuccess() {
                LoginCallbackNotifier.notifyTrustLoginSuccess(this);
            }
        });
    }

}

/*
 * Bridges an Ultron container's status events to a T-Studio debugging interface, with one manager
 * kept per business name. initialize must run first: it registers the status listener, looks up
 * the studio interface and creates the messageBuilder that dispatchStatus depends on. The listener
 * queues statuses in pendingStatuses while the page is hidden and replays them in order once the
 * page appears or is created. dispatchStatus turns each status into a LocalProtocol sent through
 * sendProtocol, and for item creation it wraps the item view in a container with a tap overlay. An
 * added interceptor rewrites order-build request bodies through fixExParams.
 */
package com.alibaba.android.ultron.impl.tstudio;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import anet.channel.request.ByteArrayEntry;
import anet.channel.request.Request;

import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import com.alibaba.android.ultron.debug.impl.R;
import com.alibaba.android.ultron.impl.UltronDebugImpl;
import com.alibaba.android.ultron.impl.interceptors.ProxyInterceptor;
import com.alibaba.android.ultron.inter.IStatusListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.taobao.android.tstudio.LocalProtocol;
import com.taobao.android.tstudio.MessageBuilder;
import com.taobao.android.tstudio.TStudioInterface;
import com.taobao.android.tstudio.TStudioInterfaceFetcher;
import com.taobao.android.ultron.common.model.IDMComponent;
import com.taobao.android.ultron.common.utils.UnifyLog;
import com.taobao.android.ultron.datamodel.imp.ProtocolFeatures;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class TStudioManager implements TStudioInterface.TStudioSubscriber {

    /**
     * Keyed by the raw bizName from debugImpl, not the resolved bizType; nothing in the shown code
     * removes entries, so a manager lives as long as the class.
     */
    private static Map<String, TStudioManager> instances = new HashMap<>();

    /**
     * Resolved by resolveBizType; it selects the studio interface and MessageBuilder, is sent as
     * the page's bizName, and disables item wrapping when it equals "detail_main_pic".
     */
    String bizType;
    private TStudioInterface studioInterface;
    private MessageBuilder messageBuilder;
    /**
     * Lets status events add the order-build interceptor at most once per manager.
     */
    private boolean interceptorAdded = false;
    UltronDebugImpl debugImpl;
    /**
     * Stays false until a page appear or create status arrives, and is reset on disappear or
     * destroy; it decides between queueing and dispatching.
     */
    boolean pageVisible = false;
    /**
     * Insertion order is the replay order; because the key is the status string, a status repeated
     * while hidden replaces its earlier data but keeps its first position.
     */
    LinkedHashMap<String, Map<String, Object>> pendingStatuses = new LinkedHashMap<>();
    //统计页面的接收容器状态
    private IStatusListener statusListener = new IStatusListener() {
        @Override
        public void a(String s, Map<String, Object> data) {
            // Nothing is queued or sent while disabled, which includes any time studioInterface is
            // null, such as before initialize or when no interface was found.
            if (!isStudioEnabled()) {
                return;
            }
            // The interceptor is added lazily, on the first status that arrives while the studio
            // is enabled.
            if (!interceptorAdded) {
                addTradeInterceptor();
            }
            //页面退出时先同步状态再暂停
            if ("STATUS_PAGE_DISAPPEAR".equals(s) || "STATUS_PAGE_DESTROY".equals(s)) {
                // The exit status is dispatched before onPause so it reaches the studio while
                // still resumed; it is never queued.
                dispatchStatus(s, data);
                studioInterface.onPause();
                pageVisible = false;
                return;
            }
            if ("STATUS_PAGE_APPEAR".equals(s) || "STATUS_PAGE_CREATE".equals(s)) {
                // Example: statuses A then B arrive while hidden and are queued; on APPEAR, A and
                // B are dispatched in that order, the queue is cleared, pageVisible becomes true,
                // and APPEAR itself is then dispatched by the branch below.
                if (!pendingStatuses.isEmpty()) {
                    for (Map.Entry<String, Map<String, Object>> entry : pendingStatuses.entrySet()) {
                        String status = entry.getKey();
                        Map<String, Object> map = entry.getValue();
                        dispatchStatus(status, map);
                    }
                    // Cleared only after the loop, since removing entries while iterating the
                    // entry set would throw ConcurrentModificationException.
                    pendingStatuses.clear();
                }
                pageVisible = true;
                // onResume therefore runs before dispatchStatus for APPEAR or CREATE, which in
                // turn calls onCreate.
                studioInterface.onResume();
            }
            // Appear and create statuses also reach this point, and because pageVisible was just
            // set they go straight to dispatch.
            if (!pageVisible) {
                //downgrade pending queue
                pendingStatuses.put(s, data);
            } else {
                //core dispatch
                dispatchStatus(s, data);
            }
        }
    };

    private void addTradeInterceptor() {
        InterceptorManager.a(new Interceptor() {
            @Override
            public Future a(Chain chain) {
                Request request = chain.b();
                Callback callback = chain.a();
                // Only matching requests are rewritten; every other request goes on to the chain
                // unchanged.
                if (request.j().h().contains("mtop.trade.order.build")) {
                    // The body is decoded as a form value and substring(5) drops the
                    // five-character "data=" prefix, e.g. "data={...}" becomes "{...}", so the
                    // body must hold exactly one data field.
                    String data = URLDecoder.decode(new String(request.d()));
                    Map<String, String> map = JSON.parseObject(data.substring(5, data.length()), new TypeReference<Map<String, String>>() {});
                    fixExParams(map);
                    // The same "data=" prefix is put back so the rewritten body has the shape it
                    // was parsed from.
                    String newData = "data=" + URLEncoder.encode(JSON.toJSONString(map));
                    Request.Builder builder = request.u();
                    builder.N(new ByteArrayEntry(newData.getBytes()));
                    // The rebuilt request replaces the original for the call below; the callback
                    // is passed through untouched.
                    request = builder.K();
                }
                return chain.c(request, callback);
            }
        });
        interceptorAdded = true;
        UnifyLog.f("TStudioManager", "add Interceptor");
    }

    private TStudioManager(UltronDebugImpl debugImpl) {
        this.debugImpl = debugImpl;
        // Each new manager, and so each distinct bizName, passes one more ProxyInterceptor to
        // InterceptorManager.
        InterceptorManager.a(new ProxyInterceptor());
    }

    /**
     * Throws IllegalArgumentException for a null debugImpl or bizName; later calls with the same
     * bizName return the cached manager and keep the first debugImpl, ignoring the new one.
     */
    public static TStudioManager getInstance(UltronDebugImpl debugImpl) {
        if (debugImpl == null) {
            throw new IllegalArgumentException("debugManager is null");
        }
        String bizName = debugImpl.getBizName();
        if (bizName == null) {
            throw new IllegalArgumentException("bizName is null");
        }
        // 每个bizName有一个实例
        TStudioManager instance = instances.get(bizName);
        if (instance == null) {
            instance = new TStudioManager(debugImpl);
            // bizType is resolved before the instance is cached, so every manager handed out
            // already has it.
            instance.resolveBizType(bizName);
            instances.put(bizName, instance);
        }
        return instance;
    }

    /**
     * Mutates paramsMap in place and always leaves an "exParams" entry; when the old value parses
     * to null it becomes "{}".
     */
    public static void fixExParams(Map<String, String> paramsMap) {
        String exParamsString = paramsMap.get("exParams");
        JSONObject exParamsJson = JSON.parseObject(exParamsString);
        if (exParamsJson == null) {
            exParamsJson = new JSONObject();
        }
        if (exParamsJson.containsKey("tradeProtocolFeatures")) {
            BigInteger operFeatures = null;
            String featuresStr = exParamsJson.getString("tradeProtocolFeatures");
            // A non-numeric value makes the parse fail, leaves operFeatures null and so keeps the
            // original string untouched, e.g. "abc" stays "abc".
            try {
                operFeatures = new BigInteger(featuresStr);
            } catch (Exception e) {
                operFeatures = null;
            }
            // The number is replaced by ProtocolFeatures.b for FEATURE_CONTAINER_CACHE only when
            // ProtocolFeatures.a accepts it for that feature.
            if (operFeatures != null && ProtocolFeatures.a(operFeatures, ProtocolFeatures.FEATURE_CONTAINER_CACHE)) {
                operFeatures = ProtocolFeatures.b(operFeatures, ProtocolFeatures.FEATURE_CONTAINER_CACHE);
            }
            if (operFeatures != null) {
                // Any numeric value is written back in canonical decimal form, e.g. "007" becomes
                // "7" even when no feature change applies.
                exParamsJson.put("tradeProtocolFeatures", operFeatures.toString());
            }
        }
        paramsMap.put("exParams", exParamsJson.toJSONString());
    }

    /**
     * 处理容器返回的状态，转化为发给T-Studio的消息
     *
     * @param status 页面的状态
     * @param param  携带的数据
     */
    private void dispatchStatus(String status, Map<String, Object> param) {
        Log.i("TStudioManager", "接受到容器状态 : " + status);
        // Each case that builds a message leaves it here for a single send at the end; cases that
        // return early send nothing.
        LocalProtocol protocol = null;
        switch (status) {
            case "STATUS_LOG_PRINT":
                protocol = messageBuilder.c(JSON.toJSONString(param));
                break;
            case "STATUS_CONTAINER_ITEM_BINDDATA":
                if (param == null) {
                    return;
                }
                View itemView = (View) param.get("itemView");
                IDMComponent component = (IDMComponent) param.get("itemComponent");
                // These tags are the ones the CREATE case puts on its wrapping container, so
                // binding only decorates views that were wrapped; anything else returns without a
                // message.
                View watermark = (View) itemView.getTag(R.id.TAG_STUDIO_WATERMARK);
                final View finalItemView = (View) itemView.getTag(R.id.TAG_STUDIO_ITEMVIEW);
                final View finalWatermark = watermark;
                if (watermark != null && finalItemView != null) {
                    //宽度撑满；高度为itemView的测量高度
                    watermark.post(new Runnable() {
                        @Override
                        public void run() {
                            finalWatermark.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , finalItemView.getMeasuredHeight()));
                        }
                    });
                } else {
                    return;
                }

                // The tap handler reads the component back from the tapped view, so this tag must
                // be set before any tap can send data.
                watermark.setTag(R.id.TAG_STUDIO_ITEM_DATA, component);
                JSONObject data = new JSONObject();
                if (component != null) {
                    // Any failure while reading the component is swallowed so that whatever was
                    // collected so far is still sent.
                    try {
                        data.put("dinamicX", component.getContainerInfo());
                        JSONObject ultron = new JSONObject();
                        ultron.put("type", component.getType());
                        ultron.put("tag", component.getTag());
                        ultron.put("key", component.getKey());
                        ultron.put("id", component.getId());
                        ultron.put("events", component.getEvents());
                        ultron.put("fields", component.getFields());
                        data.put("ultron", ultron);
                        data.put("key", component.getKey());
                    } catch (Throwable t) {

                    }
                }
                protocol = messageBuilder.b(data);
                break;
            case "STATUS_CONTAINER_ITEM_CREATE":
                if (param == null) {
                    return;
                }
                // Main-picture detail items keep their original view and get no "newItemView".
                if (bizType.equals("detail_main_pic")) {
                    //詳情主圖不进行装饰
                    return;
                }
                View clickableView = (View) param.get("itemView");
                //wrap itemView with a container that also holds the clickRow
                final RelativeLayout container = new RelativeLayout(clickableView.getContext());

                //detach old parent
                ViewParent parent = clickableView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(clickableView);
                }

                // getClipChildren needs API 18, hence the version check; below it, or for a
                // ViewGroup that does not clip, the method returns with the view already detached
                // and no "newItemView" set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (!(clickableView instanceof ViewGroup) || ((ViewGroup)clickableView).getClipChildren()) {
                        ViewGroup.LayoutParams lp = clickableView.getLayoutParams();
                        // The item keeps its own layout params inside the container, defaulting to
                        // wrap_content when it has none.
                        if (lp == null) {
                            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        container.addView(clickableView, lp);
                    } else {
                        UnifyLog.f("TStudioManager", "getClipChildren is false");
                        return;
                    }
                } else {
                    UnifyLog.f("TStudioManager", "getClipChildren is false");
                    return;
                }

                CustomClickView clickRow = new CustomClickView(clickableView.getContext());
                container.setTag(R.id.TAG_STUDIO_WATERMARK, clickRow);
                container.setTag(R.id.TAG_STUDIO_ITEMVIEW, clickableView);
                RelativeLayout.LayoutParams clickRowLP
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                // The overlay starts at zero height and is stretched by aligning its top and
                // bottom to the item's id.
                clickRowLP.addRule(RelativeLayout.ALIGN_TOP, clickableView.getId());
                //clickRow 是高度为0的撑满，撑不开也要撑开
                clickRowLP.addRule(RelativeLayout.ALIGN_BOTTOM, clickableView.getId());
                container.addView(clickRow, clickRowLP);
                clickRow.setOnTapListener(new CustomClickView.OnTapListener() {
                    @Override
                    public boolean onTap(View view) {
                        if (studioInterface == null) {
                            return false;
                        }
                        // Data is sent only when the studio accepts the decor view; the boolean
                        // result tells the overlay whether the tap was consumed.
                        boolean consume = studioInterface.addDecorView(FrameLayout.class, container, true);
                        if (consume) {
                            IDMComponent component = (IDMComponent)view.getTag(R.id.TAG_STUDIO_ITEM_DATA);
                            Map<String, Object> dataMap = new HashMap<>();
                            if (component != null) {
                                try {
                                    dataMap.put("dinamicX", component.getContainerInfo());
                                    JSONObject ultron = new JSONObject();
                                    ultron.put("type", component.getType());
                                    ultron.put("tag", component.getTag());
                                    ultron.put("key", component.getKey());
                                    ultron.put("id", component.getId());
                                    ultron.put("events", component.getEvents());
                                    ultron.put("fields", component.getFields());
                                    dataMap.put("ultron", ultron);
                                    dataMap.put("key", component.getKey());
                                } catch (Throwable t) {

                                }
                            }
                            LocalProtocol protocol = messageBuilder.a(dataMap);
                            if (protocol != null) {
                                sendProtocol(protocol);
                            }
                            return true;
                        }
                        return false;
                    }
                });
                // The caller gets the wrapper back through the mutable param map and must use it
                // in place of the original item view.
                param.put("newItemView", container);
                break;
            case "STATUS_ENGINE_LOGIC_ENGINE_INIT_FILE":
                if (param == null) {
                    return;
                }
                String jsContent = (String)param.get("content");
                String jsFileName = (String)param.get("fileName");
                JSONObject jsObject = new JSONObject();
                jsObject.put("fileName", jsFileName);
                jsObject.put("content", jsContent);
                jsObject.put("type", "javascript");
                protocol = messageBuilder.e(jsObject);
                // The file message and a separate log entry carrying the full param are both sent.
                sendLog(status, param);
                break;
            case "STATUS_ENGINE_TEMPLATE_ENGINE_RENDER_PROTOCOL":// 差量协议不进行下发
                String content = (String)param.get("content");
                JSONObject protocolObject = (JSONObject)JSON.parse(content);
                // Delta protocols, e.g. {"hierarchy":{"delta":...}}, are reported only as log text
                // and stop here; any other payload falls through and is sent as a json file like
                // the cases below.
                if (protocolObject != null && protocolObject.containsKey("hierarchy")
                    && protocolObject.getJSONObject("hierarchy").containsKey("delta")) {
                    Log.e("TStudioManager", "差量协议通过log上报");
                    LocalProtocol logProtocol = messageBuilder.c("差量协议：" + content);
                    if (logProtocol != null) {
                        sendProtocol(logProtocol);
                    }
                    break;
                }
            case "STATUS_ENGINE_TEMPLATE_ENGING_INIT":
            case "STATUS_ENGINE_TEMPLATE_ENGINE_RENDER_USERDATA":
                String content1 = (String)param.get("content");
                String fileName = (String)param.get("fileName");
                JSONObject fileObject = new JSONObject();
                fileObject.put("fileName", fileName);
                fileObject.put("content", content1);
                fileObject.put("type", "json");
                protocol = messageBuilder.e(fileObject);
                sendLog(status, param);
                break;
            case "STATUS_PAGE_CREATE":
            case "STATUS_PAGE_APPEAR":
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bizName", bizType);
                jsonObject.put("containerType", "new-ultron");
                // The page is announced with bizType and a fixed container type, then onCreate
                // runs and a log entry records the same object.
                protocol = messageBuilder.d(jsonObject);

                studioInterface.onCreate();
                sendLog(status, jsonObject);
                break;
            // Statuses not listed here, including disappear and destroy, produce no message.
            default:
                break;
        }
        if (protocol != null) {
            sendProtocol(protocol);
        }
    }

    /**
     * Wraps msg with a month-day timestamp, debug level and container tag, serialises it to JSON
     * and sends it as a log message when one is built.
     */
    private void sendLog(@NonNull String status, Object msg) {
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("time", (new SimpleDateFormat("MM-dd HH:mm:ss")).format(new Date()));
        logMap.put("level", "debug");
        logMap.put("tag", "ULTRON_CONTAINER");
        logMap.put("process", status);
        logMap.put("msg", msg);
        LocalProtocol protocol = messageBuilder.c(JSON.toJSONString(logMap));
        if (protocol != null) {
            sendProtocol(protocol);
        }
    }

    /**
     * Four known names get their studio names, e.g. "purchase" becomes "taobao_purchase"; any
     * other name is used as is.
     */
    private void resolveBizType(String bizName) {
        switch (bizName) {
            case "taobao_sku":
                bizType = "taobao_sku";
                break;
            case "purchase":
                bizType = "taobao_purchase";
                break;
            case "carts":
                bizType = "taobao_carts";
                break;
            case "detail2":
                bizType = "taobao_detail2";
                break;
            default:
                bizType = bizName;
        }
    }

    public void initialize() {
        // The listener is registered before the interface is looked up; statuses arriving before
        // then are dropped by the enabled check.
        debugImpl.registerStatusListener(statusListener);
        // A null result leaves the studio disabled for this manager, so the listener ignores every
        // status from then on.
        studioInterface = TStudioInterfaceFetcher.c(bizType);
        if (studioInterface != null) {
            studioInterface.register(this);
        }
        // Must exist before any status is dispatched, since dispatchStatus uses messageBuilder
        // without a null check.
        messageBuilder = new MessageBuilder(bizType);
    }

    public void release() {

    }

    public boolean isStudioEnabled() {
        if (studioInterface != null) {
            // Reflects the interface's current state on each call, so enabling can change between
            // statuses.
            return studioInterface.isEnabled();
        }
        return false;
    }

    public void sendProtocol(@NonNull LocalProtocol protocol) {
        // Messages are dropped quietly while the studio is disabled.
        if (!isStudioEnabled() || protocol == null) {
            return;
        }
        // Any exception from sendMessage is swallowed so a studio failure cannot reach the page's
        // status flow.
        try {
            if (studioInterface != null) {
                Log.e("TStudioManager", "给T-Studio发消息: " + protocol.a);
                studioInterface.sendMessage(protocol);
            }
        } catch (Throwable throwable) {
        }
    }

}

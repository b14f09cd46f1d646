/*
 * Holds the state of the share-back chat pop as a process-wide singleton: the init flag, the
 * chatPop model supplied through setData, and the last activity name and URI seen. callShareBack
 * takes an incoming intent whose URI carries non-empty sourceType and un parameters and, if the
 * login session is valid, sends a share-back request. addChatPop shows the pop; a click either
 * opens the chat page directly for a friend, or for anyone else first creates a temporary
 * relation, retrying once on failure and opening the chat page on success. The remote callbacks
 * tell the three requests apart by the integer request ids, and destroy resets the state.
 */
package com.taobao.share.core.globalpop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taobao.android.nav.Nav;
import com.taobao.share.core.config.ShareGlobals;
import com.taobao.share.core.globalpop.constants.Constants;
import com.taobao.share.core.globalpop.network.MtopComTaobaoRelationSharebackRequest;
import com.taobao.share.core.globalpop.network.MtopComTaobaoRelationSharebackResponse;
import com.taobao.share.core.globalpop.network.MtopCreateTempRelationRequest;
import com.taobao.share.core.globalpop.ui.SharePopHelper;
import com.taobao.share.core.globalpop.util.SharedPreferencesUtil;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.taopassword.busniess.model.ALChatPopResultModel;
import com.taobao.statistic.TBS;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.uikit.extend.component.unify.Toast.TBToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 全局浮层处理类
 */
public class ShareUrlProcessor implements IRemoteBaseListener {

    public static final String TAG = "ShareUrlProcessor";

    /**
     * These ids are passed to startRequest and come back as requestType in the callbacks; each
     * must stay distinct for the dispatch there to work.
     */
    public static int GET_BANNER_INFO = 1;//获取跳转信息
    public static int CREATE_TEMP_RELATION = 2;//创建临时关系
    public static int RETRY_CREATE_TEMP_RELATION = 3;//创建临时关系失败兜底逻辑

    /**
     * Set by addChatPop(Intent) and callShareBack. getDetailUrl compares it with detail activity
     * classes, and it is sent as the Type value of the click event.
     */
    private String mActivityName;
    private Uri mUri = null;
    private String mSourceType = null;
    private boolean inited = false;

    /**
     * Set to true by init; destroy does not reset it.
     */
    public boolean shouldRecordItem = false;

    /**
     * The trailing "?" lets gotoMessagePage append the query from getDetailUrl directly.
     */
    private static final String CHAT_PAGE = "http://tb.cn/n/im/chat?";

    /**
     * Every show, click and request path here requires this to be non-null with userId > 0;
     * destroy clears it.
     */
    public ALChatPopResultModel chatPop;


    /**
     * Holder idiom: the instance is created on the first instance() call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static ShareUrlProcessor instance = new ShareUrlProcessor();
    }

    public static ShareUrlProcessor instance() {
        return ShareUrlProcessor.InstanceHolder.instance;
    }

    public boolean getState() {
        return inited;
    }

    /**
     * Repeated calls keep the flag true. The preference store is initialised on a separate thread
     * after a one-second sleep, so it is not ready until at least that long after the call.
     */
    public void init() {
        if (!inited) {
            inited = !inited;
        }
        shouldRecordItem = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt cuts the wait short; the store is still initialised.
                    e.printStackTrace();
                }
                SharedPreferencesUtil.init();
            }
        }, ShareUrlProcessor.class.getName()).start();

    }

    public void setData(ALChatPopResultModel chatPop) {
        this.chatPop = chatPop;
    }

    /**
     * Returns true in every case; a null intent or component skips the pop entirely.
     */
    public boolean addChatPop(Intent intent) {
        if (null != intent && null != intent.getComponent()) {
            mActivityName = intent.getComponent().getClassName();
            addChatPop();
        }
        return true;
    }

    private void addChatPop() {
        Log.e("SFAppLifecycleObserve", "addChatPop " + (null == chatPop || chatPop.userId <= 0));
        if (null != chatPop && chatPop.userId > 0) {
            String msg = chatPop.message;
            String page = chatPop.isFriend ? "Page_Relation_Share_FollowBack_ChatBubble-Friend-Show" : "Page_Relation_Share_FollowBack_ChatBubble-NotFriend-Show";

            // The page string is the event name handed to the pop, chosen by whether the other
            // user is a friend.
            SharePopHelper.getInstance().show(chatPop.title, msg, page, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("SFAppLifecycleObserve", "showOnline onClick " + chatPop.isFriend);
                    if (chatPop.isFriend) {
                        gotoMessagePage();
                    } else {
                        if (TextUtils.isEmpty(String.valueOf(chatPop.userId))) {
                            return;
                        }
                        // For non-friends, navigation happens only in onSuccess once the temporary
                        // relation exists.
                        createTempRelation(CREATE_TEMP_RELATION);
                    }
                }
            });
        }
    }

    /**
     * Records a click event, then opens the chat URL, passing the full URL as familyDetailUrl and
     * the other user's id as amp_uid.
     */
    private void gotoMessagePage() {

        if (null != chatPop && chatPop.userId > 0) {

            String soloId = String.valueOf(chatPop.userId);
            TBS.Ext.commitEvent("Page_Share", 19999, chatPop.isFriend ? "Page_Relation_Share_FollowBack_ChatBubble-Friend-Click" : "Page_Relation_Share_FollowBack_ChatBubble-NotFriend-Click", "Type=" + mActivityName);

            String url = getDetailUrl();
            // With no detail data the bare base URL is used, still ending in "?". Otherwise, for
            // example, "title=x&price=9" is appended after the "?".
            url = url == null ? CHAT_PAGE : CHAT_PAGE + url;

            Bundle bundle = new Bundle();
            bundle.putString("familyDetailUrl", url);

            try {
                // soloId comes from a long, so parsing normally succeeds; on failure amp_uid is
                // simply left out of the bundle.
                bundle.putLong("amp_uid", Long.parseLong(soloId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            Nav nav = Nav.from(ShareGlobals.getApplication());
            nav.withExtras(bundle);
            nav.toUri(url);
        }
    }

    /**
     * Builds a query string only when the last activity is one of the detail activity classes and
     * the "TB_Detail" preferences hold JSON under the key below. Otherwise it returns null,
     * including after destroy sets the name to "".
     */
    private String getDetailUrl() {
        if (null != mActivityName && (mActivityName.equals(Constants.DETAIL_ACTIVITY_CLASS) || mActivityName.equals(Constants.DETAIL_WRAPPER_ACTIVITY_CLASS))) {
            String key = "key：detail_data_for_global_bubble";
            SharedPreferences sp = ShareGlobals.getApplication().getSharedPreferences("TB_Detail", Context.MODE_PRIVATE);
            String data = sp.getString(key, "");
            if (!TextUtils.isEmpty(data)) {
                ALDetailAffectionBean affection = JSON.parseObject(data,
                        ALDetailAffectionBean.class);
                Map<String, String> values = new HashMap<>();
                values.put("title", affection.title);
                values.put("shop", affection.shop);
                values.put("price", affection.price);
                values.put("pic", affection.pic);
                values.put("itemid", affection.itemid);
                values.put("url", affection.url);
                return urlEncodeUTF8(values);
            }
        }
        return null;
    }

    /**
     * Joins key=value pairs with "&", escaping values but not keys. For example, a title of "a b"
     * becomes "title=a+b". Pair order follows the map's iteration order, which for a HashMap is
     * not the insertion order.
     */
    public static String urlEncodeUTF8(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", entry.getKey(), URLEncoder.encode(entry.getValue())));
        }
        return sb.toString();
    }

    public void callShareBack(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                // The URI and activity name are kept even when the checks below stop the request.
                mUri = intent.getData();
                if (intent.getComponent() != null) {
                    mActivityName = intent.getComponent().getClassName();
                }
                if (mUri == null) {
                    return;
                }
                // getQueryParameter works only on hierarchical URIs, so opaque ones are ignored.
                if (mUri.isHierarchical()) {
                    mSourceType = mUri.getQueryParameter("sourceType");
                    String un = mUri.getQueryParameter("un");
                    if (!TextUtils.isEmpty(mSourceType) && !TextUtils.isEmpty(un)) {
                        getOnlieState();
                    }
                }
            }
        }
    }

    private void getOnlieState() {
        // Without a valid login session nothing is sent and no callback fires.
        if (!ShareBizAdapter.getInstance().getLogin().checkSessionValid()) {
            return;
        }
        MtopComTaobaoRelationSharebackRequest request = new MtopComTaobaoRelationSharebackRequest();
        request.setLongUrl(mUri.toString());
        RemoteBusiness mBusiness = RemoteBusiness.build(request, ShareBizAdapter.getInstance().getAppEnv().getTTID()).registeListener((MtopListener) this);
        mBusiness.setBizId(Constants.DEFAULT_DISPLAY_LIMIT);
        mBusiness.startRequest(GET_BANNER_INFO, MtopComTaobaoRelationSharebackResponse.class);
    }

    /**
     * Stores the current time in milliseconds as a string; the lifecycle observer later parses it
     * to measure the item's age. An empty item is ignored.
     */
    public void addItem2SP(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        SharedPreferencesUtil.saveItemTime(item, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The sender is the logged-in user and the receiver is chatPop.userId. The request id is
     * passed through so the callbacks can tell the first attempt from the retry.
     */
    private void createTempRelation(int requestId) {

        if (null != chatPop && chatPop.userId > 0) {

            MtopCreateTempRelationRequest request = new MtopCreateTempRelationRequest();
            request.setSendUserId(ShareBizAdapter.getInstance().getLogin().getUserId());
            request.setReceiceUserId(String.valueOf(chatPop.userId));

            RemoteBusiness mBusiness = RemoteBusiness.build(request, ShareBizAdapter.getInstance().getAppEnv().getTTID()).useWua().registeListener((MtopListener) this);
            mBusiness.setBizId(Constants.DEFAULT_DISPLAY_LIMIT);
            mBusiness.startRequest(requestId, BaseOutDo.class);

        }
    }

    /**
     * Called only when the first attempt fails. A failed retry ends in a toast, so each click
     * causes at most one retry.
     */
    private void retryCreateTempRelation() {
        createTempRelation(RETRY_CREATE_TEMP_RELATION);
    }

    /**
     * 开始执行Mtop接口回调
     */
    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object mtopTag) {
        // The share-back result only records a success event; nothing on screen changes.
        if (requestType == GET_BANNER_INFO) {//获取跳转信息
            if (null != baseOutDo) {
                boolean isShareback = baseOutDo instanceof MtopComTaobaoRelationSharebackResponse;
            }
            TBS.Ext.commitEvent("Page_Share", 19999, "shareBackSucc", "");

        } else if (requestType == CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "createTempCvsSucc", "");
            gotoMessagePage();
        } else if (requestType == RETRY_CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "retryCreateTempCvsSucc", "");
            gotoMessagePage();
        }
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object mtopTag) {

        // Mirrors onSystemError: business errors and system errors follow the same path for each
        // request id.
        if (requestType == GET_BANNER_INFO) {//获取跳转信息
            TBS.Ext.commitEvent("Page_Share", 19999, "shareBackFaile", "");
            return;

        } else if (requestType == CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "createTempCvsFaile", "");
            retryCreateTempRelation();
            return;

        } else if (requestType == RETRY_CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "retryCreateTempCvsFaile", "");
            TBToast.makeText(ShareGlobals.getApplication(), "系统异常，请稍后再试").show();
            return;
        }
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object mtopTag) {

        if (requestType == GET_BANNER_INFO) {//获取跳转信息
            TBS.Ext.commitEvent("Page_Share", 19999, "shareBackFaile", "");
            return;

        } else if (requestType == CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "createTempCvsFaile", "");
            retryCreateTempRelation();
            return;

        } else if (requestType == RETRY_CREATE_TEMP_RELATION) {
            TBS.Ext.commitEvent("Page_Share", 19999, "retryCreateTempCvsFaile", "");
            TBToast.makeText(ShareGlobals.getApplication(), "系统异常，请稍后再试").show();
            return;
        }
    }

    /**
     * mActivityName becomes "" rather than null; getDetailUrl handles both the same way.
     * shouldRecordItem and mSourceType are left as they were.
     */
    public void destroy() {
        inited = false;
        mActivityName = "";
        mUri = null;
        chatPop = null;
    }

}

/*
 * Shows a bottom menu of post operations and carries out the chosen one. The entries depend on
 * whether the author id in the data list matches the signed-in user, and on whether the original
 * JSON marks the source as content feeds. Delete and not-interested send a request through
 * DataRepository and, on success, broadcast ACTION_NOTIFY_CHANGE locally with the original JSON.
 * Report opens a report page. For a signed-out user, not-interested and report are handed to
 * VisitorLoginService as a pending login event.
 */
package com.taobao.android.cmykit.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.liquid.VisitorLoginService;
import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.AbstractSimpleMtopCallback;
import com.taobao.android.cmykit.mtop.DataRepository;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.homeai.view.dialog.BottomMenuDialog;
import com.taobao.homeai.view.dialog.OnItemClickListener;
import com.taobao.ihomed.R;
import com.taobao.liquid.core.Liquid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreOperateEventHandler extends BaseEventHandler{
    public static final String PARAMS_POST_ID = "params_post_id";

    /**
     * These strings are the MenuItem types built by the menu methods and matched by the switch in
     * the click listener. OP_CLOSE has no case, so choosing it only closes the dialog.
     */
    public static final String OP_DELETE = "delete";
    public static final String OP_DISINCLINE = "disincline";
    public static final String OP_CLOSE = "close";
    public static final String OP_REPORT = "report";

    @Override
    public void onHandleEvent(final View view, String module, final Object data, final Object org, Object dinamicContext) {
        // data position 2 is the author id. With fewer than three entries it stays null, and
        // TextUtils.equals then counts the post as the user's own only when getUserId also returns
        // null.
        String userId = null;
        if(data != null && data instanceof List && ((List)data).size() > 2){
            userId = (String)((List)data).get(2);
        }
        List<BottomMenuDialog.MenuItem> menuItems;
        // org must be a JSONObject here, because this cast is not inside a try block; other types
        // throw before the menu is shown.
        if("contentFeeds".equals(((JSONObject)org).getString("from"))){
            menuItems = getContentFeedsMenuActions(userId);
        } else {
            menuItems = getMenuActions(userId);
        }
        final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(view.getContext(),menuItems);
        bottomMenuDialog.show();
        final List<BottomMenuDialog.MenuItem> list = menuItems;
        bottomMenuDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomMenuDialog.dismiss();
                // position indexes the displayed menu list in order; for example, 0 is delete when
                // the post is the user's own.
                BottomMenuDialog.MenuItem menuItem = list.get(position);
                String postId = null;
                String redirectUrl = null;
                // postId comes from data position 1 and a report base address from position 3.
                // When position 3 is missing or empty, the built-in report address is used. Both
                // stay null if data has fewer than three entries.
                if(data != null && data instanceof List && ((List)data).size() > 2){
                    postId = (String)((List)data).get(1);
                    redirectUrl = ((List)data).size() > 3 ? (String)((List)data).get(3) : null;
                    if (TextUtils.isEmpty(redirectUrl)) {
                        redirectUrl = "https://h5.m.taobao.com/app/baqcenter/index.html?source=911#ihomeReport/forum/post/";
                    }
                }
                final String deleteId = postId;
                final String reportUrl = redirectUrl;

                final Map<String, String> params = new HashMap<>();
                params.put("ID", postId);

                switch (menuItem.type) {
                    case OP_DELETE://删除动态
                        handleDeleteEvent(org,deleteId);
                        UTUtils.clickEventTrack(mPageName, "Delete", params);
                        break;

                    case OP_DISINCLINE://不感兴趣
                        // When signed out, the action and its tracking are passed to
                        // VisitorLoginService as the login pending event. The second runnable is
                        // empty and does nothing when run.
                        if(TextUtils.isEmpty(IHomeLogin.instance().getUserId())) {
                            Liquid.getInstance().getService(VisitorLoginService.class).setLoginPendingEvent(new Runnable() {
                                @Override
                                public void run() {
                                    handleDisinclineEvent(org, deleteId);
                                    UTUtils.clickEventTrack(mPageName, "Dislike", params);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            handleDisinclineEvent(org, deleteId);
                            UTUtils.clickEventTrack(mPageName, "Dislike", params);
                        }
                        break;

                    case OP_REPORT://举报
                        if (TextUtils.isEmpty(IHomeLogin.instance().getUserId())) {
                            // The report address is the base from data position 3, or the default,
                            // with the post id appended. It is stored in a final local so the
                            // pending runnable can use it.
                            final String jumpUrl = reportUrl + deleteId;
                            Liquid.getInstance().getService(VisitorLoginService.class).setLoginPendingEvent(new Runnable() {
                                @Override
                                public void run() {
                                    Nav.from(AppGlobals.getApplication().getApplicationContext()).toUri(jumpUrl);
                                    UTUtils.clickEventTrack(mPageName, "Report", params);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            Nav.from(AppGlobals.getApplication().getApplicationContext()).toUri(reportUrl + deleteId);
                            UTUtils.clickEventTrack(mPageName, "Report", params);
                        }
                        break;

                    default:
                        break;
                }


            }
        });
        // Menu display is tracked as soon as the dialog is shown, whatever the user later picks.
        UTUtils.customEventTrack(mPageName, "Menu.show", null);

        try {
            // Tracking takes data position 0 as the click JSON. If that is absent or null and
            // mClickObject is still null, one is built from org's clickParam with arg1 "Menu". Any
            // cast or lookup failure is printed and tracking is skipped.
            if(data != null && data instanceof List && ((List)data).size() >= 1){
                mClickObject = (JSONObject) ((List) data).get(0);
            }
            if(mClickObject == null){
                mClickObject = new JSONObject();
                mClickObject.putAll(((JSONObject) org).getJSONObject("clickParam"));
                mClickObject.put("arg1","Menu");
            }
            trackEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean needAutoTrack(){
        return false;
    }

    /**
     * Own posts get delete, then cancel. Others get not-interested, report, then cancel. Ownership
     * is a TextUtils.equals of the author id with the signed-in id.
     */
    public static List<BottomMenuDialog.MenuItem> getContentFeedsMenuActions(String userId) {
        List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        boolean isMySelf = TextUtils.equals(userId, IHomeLogin.instance().getUserId());
        if(isMySelf){
            menuItems.add(new BottomMenuDialog.MenuItem(OP_DELETE, AppGlobals.getApplication().getString(R.string.cmy_str_op_delete),"",""));
        } else {
            menuItems.add(new BottomMenuDialog.MenuItem(OP_DISINCLINE, AppGlobals.getApplication().getString(R.string.cmy_str_op_careless),"",""));
            menuItems.add(new BottomMenuDialog.MenuItem(OP_REPORT, AppGlobals.getApplication().getString(R.string.cmy_str_op_report),"",""));
        }
        menuItems.add(new BottomMenuDialog.MenuItem(OP_CLOSE, AppGlobals.getApplication().getString(R.string.cmy_str_op_cancle),"",""));

        return menuItems;
    }

    /**
     * Builds exactly two items: delete for own posts or report for others, followed by cancel. No
     * not-interested entry is offered here.
     */
    public static List<BottomMenuDialog.MenuItem> getMenuActions(String userId) {
        List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        boolean isMySelf = TextUtils.equals(userId, IHomeLogin.instance().getUserId());
        int textId;
        String action;
        if(isMySelf){
            textId = R.string.cmy_str_op_delete;
            action = OP_DELETE;
        } else {
            textId = R.string.cmy_str_op_report;
            action = OP_REPORT;
        }
        menuItems.add(new BottomMenuDialog.MenuItem(action, AppGlobals.getApplication().getString(textId),"",""));
        menuItems.add(new BottomMenuDialog.MenuItem(OP_CLOSE, AppGlobals.getApplication().getString(R.string.cmy_str_op_cancle),"",""));

        return menuItems;
    }
    /**
     * Does nothing unless org is a JSON object. On success it broadcasts ACTION_NOTIFY_CHANGE
     * locally, with org as PARAMS_NEW_DATA and PARAMS_ACTION_WANT set to 2. On failure it shows
     * the error text parsed from the response as a long toast.
     */
    private void handleDisinclineEvent(final Object org, String deleteId){
        if(org instanceof JSONObject ){

            DataRepository.requestData(new DisinclinePostRequest(deleteId), new AbstractSimpleMtopCallback() {
                @Override
                public void onMtopSuccess(JSONObject jsonObject) {
                    //通知
                    Intent intent = new Intent("ACTION_NOTIFY_CHANGE");
                    intent.putExtra("PARAMS_NEW_DATA",(Serializable) org);
                    intent.putExtra("PARAMS_ACTION_WANT", 2);
                    LocalBroadcastManager.getInstance(AppGlobals.getApplication().getApplicationContext()).sendBroadcast(intent);
                }

                @Override
                public void onMtopFailed(JSONObject jsonObject) {
                    String error = parseJsonError(jsonObject);
                    IHomeToast.makeText(AppGlobals.getApplication().getApplicationContext(),
                            error ,Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
    }

    /**
     * Follows the same flow as handleDisinclineEvent but sends a DeletePostRequest. Both success
     * paths send a broadcast with identical extras, so a receiver sees no difference between a
     * delete and a not-interested.
     */
    private void handleDeleteEvent(final Object org, String deleteId){
        if(org instanceof JSONObject ){

            DataRepository.requestData(new DeletePostRequest(deleteId), new AbstractSimpleMtopCallback() {
                @Override
                public void onMtopSuccess(JSONObject jsonObject) {
                    //通知
                    Intent intent = new Intent("ACTION_NOTIFY_CHANGE");
                    intent.putExtra("PARAMS_NEW_DATA",(Serializable) org);
                    intent.putExtra("PARAMS_ACTION_WANT", 2);
                    LocalBroadcastManager.getInstance(AppGlobals.getApplication().getApplicationContext()).sendBroadcast(intent);
                }

                @Override
                public void onMtopFailed(JSONObject jsonObject) {
                    String error = parseJsonError(jsonObject);
                    IHomeToast.makeText(AppGlobals.getApplication().getApplicationContext(),
                            error ,Toast.LENGTH_LONG)
                            .show();
                }
            });
        }
    }
    /**
     * Request for the delete operation. The id passed in is stored as commentId, with namespace
     * "iHome" and version "1.0". getApiName returns API_NAME and getMSCode returns null.
     */
    private class DeletePostRequest extends AbsProxyRequest {
        public String API_NAME = "mtop.taobao.community.comment.del";
        public String commentId = null;
        public String VERSION = "1.0";
        public String namespace = "iHome";

        public DeletePostRequest(String commentId) {
            this.commentId = commentId;
        }

        @Override
        public String getMSCode() {
            return null;
        }

        @Override
        public String getApiName() {
            return API_NAME;
        }
    }

    /**
     * Request for the not-interested operation. The argument is stored as postId, with namespace
     * "ihome" in lower case, unlike the delete request, and version "1.0".
     */
    private class DisinclinePostRequest extends AbsProxyRequest {
        public String API_NAME = "mtop.taobao.aihome.feed.disincline";
        public String postId = null;
        public String VERSION = "1.0";
        public String namespace = "ihome";

        public DisinclinePostRequest(String commentId) {
            this.postId = commentId;
        }

        @Override
        public String getMSCode() {
            return null;
        }

        @Override
        public String getApiName() {
            return API_NAME;
        }
    }

    /**
     * Hears which row of the bottom menu was tapped, by its position in the menu list.
     */
    public interface OperateListener {
        void onOperate(int position);
    }
}

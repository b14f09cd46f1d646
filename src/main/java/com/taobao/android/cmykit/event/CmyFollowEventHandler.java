/*
 * Follows or unfollows a user from a template click. The params list gives the current follow
 * state, the target user id and an operation JSON for rewriting the state in page data.
 * Unfollowing first asks for confirmation in a bottom menu, while following proceeds directly.
 * When IHomeLogin has no user id, that same decision is handed to VisitorLoginService as a pending
 * runnable. handleFollowEvent queues the new state, sends the request and rewrites page data and
 * shows a toast on success. A "Follow" click is tracked right away, whether or not the request has
 * been sent.
 */
package com.taobao.android.cmykit.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.cmykit.liquid.VisitorLoginService;
import com.taobao.android.cmykit.mtop.TacMtopRequestHelper;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.homeai.view.dialog.BottomMenuDialog;
import com.taobao.homeai.view.dialog.OnItemClickListener;
import com.taobao.ihomed.R;
import com.taobao.liquid.core.Liquid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmyFollowEventHandler extends BaseEventHandler {
    /**
     * Menu item types, matched in the menu click switch.
     */
    public static final String OP_DISFOLLOW = "disFollow";
    public static final String OP_CLOSE = "close";


    @Override
    public boolean needAutoTrack() {
        return false;
    }

    @Override
    public void onHandleEvent(final View view, String schema, Object params, Object thisObject, Object contextObject) {
        // Needs at least three params: state, target user id and operation JSON.
        if(!(params instanceof List) || (((List<Object>)params).size()<3)) {
            return;
        }
        final List<String> dataArr = (List<String>) params;
        // Boolean.valueOf returns true only for "true" ignoring case, so null or any other text
        // means not followed and leads to a follow request.
        final boolean hasFollowed = Boolean.valueOf(dataArr.get(0));  //当前关注状态
        final String targetUserId = dataArr.get(1);//targetUserId
        final String editOperation = dataArr.get(2);

        final HashMap paramMap = new HashMap();
        // Request params: followAction is the action to perform, sent under the key spelled
        // targeUserId.
        paramMap.put("followAction",  hasFollowed ? "disFollow" : "follow"); //要进行的动作
        paramMap.put("targeUserId", targetUserId);

        //取消关注弹出菜单
        if (TextUtils.isEmpty(IHomeLogin.instance().getUserId())) {
            // The first runnable repeats the confirm-or-follow logic below for later use; the
            // second one does nothing.
            Liquid.getInstance().getService(VisitorLoginService.class).setLoginPendingEvent(new Runnable() {
                @Override
                public void run() {
                    if (hasFollowed) {
                        final List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
                        menuItems.add(new BottomMenuDialog.MenuItem(OP_DISFOLLOW,
                                AppGlobals.getApplication().getString(R.string.cmy_str_op_disfollow), "", ""));
                        menuItems.add(new BottomMenuDialog.MenuItem(OP_CLOSE, AppGlobals.getApplication().getString(R.string.cmy_str_op_cancle), "", ""));
                        final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(view.getContext(), menuItems);
                        bottomMenuDialog.show();
                        // pos indexes menuItems; choosing OP_CLOSE or any other type only
                        // dismisses the menu.
                        bottomMenuDialog.setOnItemClickListener((final int pos) -> {
                            bottomMenuDialog.dismiss();
                            final BottomMenuDialog.MenuItem item = menuItems.get(pos);
                            switch (item.type) {
                                case OP_DISFOLLOW:
                                    handleFollowEvent(hasFollowed, editOperation, paramMap);
                                    break;
                                case OP_CLOSE:
                                default:
                            }
                        });
                    }
                    else {
                        handleFollowEvent(hasFollowed, editOperation, paramMap);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });

        }
        else if (hasFollowed) {
            final List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new BottomMenuDialog.MenuItem(OP_DISFOLLOW,
                    AppGlobals.getApplication().getString(R.string.cmy_str_op_disfollow), "", ""));
            menuItems.add(new BottomMenuDialog.MenuItem(OP_CLOSE, AppGlobals.getApplication().getString(R.string.cmy_str_op_cancle), "", ""));
            final BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(view.getContext(), menuItems);
            bottomMenuDialog.show();
            bottomMenuDialog.setOnItemClickListener((final int pos) -> {
                bottomMenuDialog.dismiss();
                final BottomMenuDialog.MenuItem item = menuItems.get(pos);
                switch (item.type) {
                    case OP_DISFOLLOW:
                        handleFollowEvent(hasFollowed, editOperation, paramMap);
                        break;
                    case OP_CLOSE:
                    default:
                }
            });
        }
        else {
            handleFollowEvent(hasFollowed, editOperation, paramMap);
        }

        // Tracked before the request result is known: mode "0" for unfollow and "1" for follow,
        // with ID taken from thisObject's postId. A cast or lookup failure is printed and skips
        // tracking.
        try{
            Map<String, String> args = new HashMap<>();
            args.put("ID",((JSONObject)thisObject).getString("postId"));
            args.put("U_ID",targetUserId);
            args.put("mode", hasFollowed ? "0" : "1");
            UTUtils.clickEventTrack(mPageName, "Follow", args);
        } catch (final Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Queues the negated state under the operation JSON, so a true state writes "false". The
     * rewrite runs only in the success callback, and it uses mReWriteMap and mOrgObject as they
     * are when the callback runs.
     */
    private void handleFollowEvent(final boolean hasFollowed, final String editOperation, final HashMap paramMap) {
        mReWriteMap.put(editOperation, String.valueOf(!hasFollowed));//新的关注状态，集合到map中
        TacMtopRequestHelper.request("2019021902", paramMap, new TacMtopRequestHelper.TacRequestListener() {
            @Override
            public void success(Object data) {
                reWriteField();
                // The toast text depends on the state before the request.
                final String msg = hasFollowed ? "取消关注成功" : "关注成功";
                IHomeToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void faile(String reason) {
                // On failure the page data is left unchanged, and the queued entry stays in the
                // map until the next handleEvent replaces it.
                IHomeToast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
}

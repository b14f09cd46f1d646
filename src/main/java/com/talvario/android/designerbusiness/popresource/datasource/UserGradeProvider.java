/*
 * Fetches a user pop-up for the MainActivity page, turns the first returned item into one dialog
 * entry, and reports the returned pop IDs back to the server once that dialog is dismissed.
 * onLoaded starts the flow: when "MainActivity" becomes visible it waits one second and calls
 * requestUserPop. A successful query fills userGradePopEntry and pendingPopIdList, then
 * showUserGradePop hands the entry to the adder. The dismiss callback passes pendingPopIdList to
 * updateUserPopState. A listener must be set through setAddListener before a response arrives, or
 * nothing is shown.
 */
package com.talvario.android.designerbusiness.popresource.datasource;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.popresource.base.CustomPopDialog;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.entry.PopDialogEntry;
import com.talvario.android.designerbusiness.popresource.entry.UserPopBean;
import com.talvario.android.designerbusiness.popresource.entry.UserPopQueryResponse;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogAdd;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogDataSource;
import com.talvario.android.designerbusiness.popresource.interfaces.SimplePopDialogCallback;
import com.talvario.android.designerbusiness.popresource.request.UserPopQueryRequest;
import com.talvario.android.designerbusiness.popresource.request.UserPopUpdateRequest;
import com.talvario.android.designerbusiness.popresource.util.UserPopUtil;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.MainThreadUtils;

import java.util.List;

public class UserGradeProvider implements IPopDialogDataSource {
    public static final String TAG_USER_GRADE = "user_grade";
    /**
     * Last visibility reported for the "MainActivity" page; onSuccess checks it, so a response
     * that arrives after the page is hidden shows nothing.
     */
    private boolean mainActivityVisible;

    /**
     * IDs from the latest successful query; each later success replaces them, and they stay set
     * after being submitted.
     */
    private List<String> pendingPopIdList;

    private IPopDialogAdd popDialogAdder;

    private CustomPopEntry userGradePopEntry;

    /**
     * Wraps the current userGradePopEntry in a CustomPopDialog; with no adder set the pop is
     * dropped, although pendingPopIdList has already been stored.
     */
    private void showUserGradePop() {
        if (popDialogAdder != null) {
            PopDialogEntry popDialogEntry = new PopDialogEntry();
            popDialogEntry.popEntry = userGradePopEntry;
            popDialogEntry.show = new CustomPopDialog();
            popDialogEntry.callback = new SimplePopDialogCallback() {
                @Override
                public void onDismiss(CustomPopEntry popEntry) {
                    super.onDismiss(popEntry);
                    // 在此次弹窗消失的时候,调用更新接口,提交收到的原始弹窗ID 列表.
                    if (pendingPopIdList != null) updateUserPopState(pendingPopIdList);
                }
            };
            popDialogAdder.addEntry(popDialogEntry);
        }
    }

    @Override
    public void setAddListener(IPopDialogAdd listener) {
        this.popDialogAdder = listener;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onLoaded(boolean visible, String pageLimit) {
        // Only the "MainActivity" page (any letter case) is handled; other pages are ignored, and
        // a null pageLimit would throw here.
        if (pageLimit.equalsIgnoreCase("MainActivity")) {
            mainActivityVisible = visible;
            if (visible) {
                // Visibility is not checked again when the timer fires, only when the query
                // response arrives.
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestUserPop();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void init() {
        // Creates the entry only when absent, so a repeated init keeps the current one; the
        // query's onError writes to this entry and needs it to exist.
        if (userGradePopEntry == null) {
            userGradePopEntry = new CustomPopEntry();
        }

    }

    public void requestUserPop() {
        // When the user is logged out no request is sent and the state is left unchanged.
        if (UserOpManager.getInstance().isLoggedIn()) {
            TalvarioMtopfit.sendRequest(new UserPopQueryRequest(), new IRequestCallback<UserPopQueryResponse>() {
                @Override
                public void onError(Throwable error) {
                    // A failed query still marks the entry as loaded, with no data attached.
                    userGradePopEntry.loaded = true;
                    DesignerLog.error("UserGradeProvider", "in doUserPopRequest onError: " + error.getMessage());
                }

                @Override
                public void onSuccess(UserPopQueryResponse data) {
                    if (!mainActivityVisible) {
                        return;
                    }

                    if (data != null && data.data != null) {
                        List<UserPopBean> popDialogList = data.data;
                        // Only the first item of the list is used; an empty list is just logged.
                        if (popDialogList.size() > 0) {
                            UserPopBean userPopBean = popDialogList.get(0);
                            // A fresh entry on each success keeps an entry already handed to the
                            // adder from being overwritten.
                            userGradePopEntry = new CustomPopEntry();
                            userGradePopEntry.loaded = true;
                            userGradePopEntry.alertId = TAG_USER_GRADE;
                            // Dialog payload: desc goes under "message", icon under "url", and the
                            // positive button text is fixed.
                            JSONObject popData = new JSONObject();
                            popData.put("title", userPopBean.title);
                            popData.put("message", userPopBean.desc);
                            popData.put("url", userPopBean.icon);
                            popData.put("jumpUrlForApp", userPopBean.jumpUrlForApp);
                            popData.put("positiveBtnStr", "去推荐");
                            userGradePopEntry.data = popData;
                            // 在弹窗解析到显示的时候会拿到这个弹窗的ID列表,通过原始的接口,把这些弹窗状态更新掉.因为回的结果只是根据这个返回的.
                            pendingPopIdList = UserPopUtil.extractPopIds(data);
                            showUserGradePop();
                        } else {
                            DesignerLog.error("UserGradeProvider", "in doUserPopRequest onSuccess, the popdialog size is 0!");
                        }

                    } else {
                        DesignerLog.error("UserGradeProvider", "in doUserPopRequest onSuccess, the response is null!");
                    }
                }
            });
        }
    }

    /**
     * Sends the given IDs unchanged and only while logged in; the outcome is only logged and is
     * never retried.
     */
    public void updateUserPopState(List<String> popIdLists) {
        if (UserOpManager.getInstance().isLoggedIn()) {
            UserPopUpdateRequest userPopUpdateRequest = new UserPopUpdateRequest();
            userPopUpdateRequest.popIdLists = popIdLists;

            TalvarioMtopfit.sendRequest(userPopUpdateRequest, new IRequestCallback<Object>() {
                @Override
                public void onError(Throwable error) {
                    DesignerLog.error("UserGradeProvider", "doUserPopUpdate onError: " + error.getMessage());
                }

                @Override
                public void onSuccess(Object data) {
                    DesignerLog.error("UserGradeProvider", "doUserPopUpdate succeed!");
                }
            });
        }
    }
}

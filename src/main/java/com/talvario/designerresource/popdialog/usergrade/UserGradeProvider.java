/*
 * Shows a user pop dialog to logged-in users on the main page. When the pop framework reports the
 * main page as hit through onSourceResult, a query is sent one second later. If the main page is
 * still visible when the answer arrives, the first returned item becomes a dialog that is handed
 * to the IPopAdd set by setPopAdd. When that dialog is shown, the pop ids of every item in the
 * same response are reported back with the update request.
 */
package com.talvario.designerresource.popdialog.usergrade;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.designerresource.popdialog.usergrade.bean.UserPopBean;
import com.talvario.designerresource.popdialog.usergrade.bean.UserPopQueryResponse;
import com.talvario.designerresource.popdialog.usergrade.request.UserPopQueryRequest;
import com.talvario.designerresource.popdialog.usergrade.request.UserPopUpdateRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.CommonDialogEntry;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.commonpop.interfaces.ICommonDialogCallback;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.utils.MainThreadUtils;
import com.taobao.android.nav.Nav;

import java.util.List;

public class UserGradeProvider implements IPopDataSource {

    /**
     * Set by the pop framework through setPopAdd; until it is set, built dialogs are dropped.
     */
    private IPopAdd popAdd;
    /**
     * Ids of all items in the latest query response, reported when the dialog shows; null until a
     * response with data arrives.
     */
    private List<String> popIdList;

    /**
     * Holds the last main-page result, so a query answered after the user left the main page shows
     * nothing.
     */
    private boolean mainPageVisible;

    /**
     * Builds the dialog from one item: title, description and top image come from the bean, and
     * the confirm button closes the dialog and opens the bean's app link on the current activity.
     * The dialog gets notification priority and is passed to popAdd rather than shown directly.
     */
    private void showUserPopDialog(UserPopBean bean) {
        if (bean == null) {
            return;
        }
        DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
        dialogBuilder.setTitle(bean.title);
        dialogBuilder.setDesc(bean.desc);
        dialogBuilder.setTopImageUrl(bean.icon);
        dialogBuilder.setConfirmButton("去推荐", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog, View view) {
                dialog.dismissAllowingStateLoss();
                Nav.f(ActivityHelper.getCurrentActivity()).A(bean.jumpUrlForApp);
            }
        });
        dialogBuilder.setCallback(new ICommonDialogCallback() {
            @Override
            public void onCommonDialogShown(DialogFragment dialog, CommonDialogEntry entry) {
                // The field is read when the dialog shows and is assigned right after the dialog
                // is queued, so it holds the ids of the latest response.
                if (popIdList != null) {
                    updateUserPopIds(popIdList);
                }
            }

            @Override
            public void onCommonDialogClosed(DialogFragment dialog, CommonDialogEntry entry) {
            }
        });
        dialogBuilder.setPriority(DesignerPopConstants.TAG_NOTIFICATION.getProity());
        PopData popData = dialogBuilder.build();

        if (popAdd != null) {
            popAdd.addPop(popData);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }

    @Override
    public void onSourceResult(boolean hit, String pageName) {
        // Only the main page matters; other pages leave mainPageVisible unchanged. pageName must
        // not be null, since it is dereferenced here.
        if (pageName.equalsIgnoreCase("MainActivity")) {
            mainPageVisible = hit;
            if (hit) {
                // The query starts one second after the hit; visibility is checked again when the
                // response arrives, not when the delay ends.
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestUserPop();
                    }
                }, 1000L);
            }
        }
    }

    @Override
    public void setPopAdd(IPopAdd popAdd) {
        this.popAdd = popAdd;
    }

    public void requestUserPop() {
        // check is login
        if (!UserOpManager.getInstance().isLoggedIn()) {
            return;
        }
        UserPopQueryRequest request = new UserPopQueryRequest();
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<UserPopQueryResponse>() {
            @Override
            public void onError(Throwable e) {
                DesignerLog.error("UserGradeProvider", "in doUserPopRequest onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(UserPopQueryResponse data) {
                if (!mainPageVisible) {
                    // current page is not main page
                    return;
                }
                if (data != null && data.data != null) {
                    if (data.data.size() > 0) {
                        // Only the first item becomes a dialog, but all ids are kept. Example: a
                        // response with three items shows the first and later reports three ids.
                        UserPopBean userPopBean = data.data.get(0);
                        showUserPopDialog(userPopBean);
                        popIdList = UserPopUtil.extractPopIds(data);
                    } else {
                        DesignerLog.error("UserGradeProvider", "in doUserPopRequest onSuccess, the popdialog size is 0!");
                    }
                } else {
                    DesignerLog.error("UserGradeProvider", "in doUserPopRequest onSuccess, the response is null!");
                }
            }
        });
    }

    /**
     * Reports the given ids for a logged-in user; the outcome is only logged and nothing is
     * retried.
     */
    public void updateUserPopIds(List<String> popIdLists) {
        if (!UserOpManager.getInstance().isLoggedIn()) {
            return;
        }
        UserPopUpdateRequest request = new UserPopUpdateRequest();
        request.popIdLists = popIdLists;

        TalvarioMtopfit.sendRequest(request, new IRequestCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                DesignerLog.error("UserGradeProvider", "doUserPopUpdate onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                DesignerLog.error("UserGradeProvider", "doUserPopUpdate succeed!");
            }
        });
    }
}

/*
 * Feeds up to two notification pops into the shared pop queue once the main activity is shown.
 * After a one-second delay and a successful auth check, it queries the group binding pop. Whether
 * that query succeeds or fails, it then queries the group notice. Each result that qualifies
 * becomes a dialog with one dismiss button, handed to the IPopAdd set through setPopAdd. When a
 * dialog is shown, it reports back to the server: the binding pop through its stored id, the
 * notice by marking it read.
 */
package com.talvario.designermine.grouppop;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.interfaces.IUserAuthResultCallBack;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.designerresource.popdialog.usergrade.request.UserPopUpdateRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.CommonDialogEntry;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.commonpop.interfaces.CommonDialogCallbackHelper;
import com.talvario.popresource.commonpop.interfaces.ICommonDialogCallback;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.talvario.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGroupPopDataSource implements IPopDataSource {

    private IPopAdd popAdder;
    private boolean mainActivityShown;
    /**
     * Id of the binding pop last queued by showBindPop; sendPopUpdate sends it when that dialog is
     * shown.
     */
    private String popId;


    @Override
    public void init() {

    }

    private void showBindPop(UserGroupPopData data) {
        // Missing or empty data means no pop, and only the first entry is used even if the list
        // holds several.
        if (data == null || data.data == null || data.data.size() <= 0) {
            return;
        }
        UserGroupPopData.UserGroupPopDataBean dataBean = data.data.get(0);
        if (dataBean == null || dataBean.param == null) {
            return;
        }
        DesignerDialogBuilder builder = new DesignerDialogBuilder();
        // The confirm button only dismisses the dialog; nothing is reported on the tap itself.
        builder.setConfirmButton("我知道了", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog, View view) {
                dialog.dismissAllowingStateLoss();
            }
        });


        builder.setCallback(new ICommonDialogCallback() {
            @Override
            public void onCommonDialogShown(DialogFragment dialog, CommonDialogEntry data) {
                // The server update is tied to the shown callback, not to queuing, so a pop that
                // is queued but never displayed is not reported.
                sendPopUpdate();
            }

            @Override
            public void onCommonDialogClosed(DialogFragment dialog, CommonDialogEntry data) {
                CommonDialogCallbackHelper.dispatchCommonDialog(this, dialog, data);
            }
        });

        builder.setTitle(dataBean.param.title);
        builder.setDesc(dataBean.param.content);
        // Both pops built in this class use the notification priority.
        builder.setPriority(DesignerPopConstants.TAG_NOTIFICATION.getProity());
        PopData popData = builder.build();
        // With no adder set, the dialog is built but never queued.
        if (popAdder != null) {
            popAdder.addPop(popData);
        }
        // Stored after queuing and read later, when the dialog's shown callback calls
        // sendPopUpdate.
        popId = dataBean.id;


    }

    @Override
    public void onSourceResult(boolean isShown, String sourceId) {
        // Only the main activity's result is handled, compared case-insensitively; other source
        // ids are ignored.
        if (sourceId.equalsIgnoreCase("MainActivity")) {
            mainActivityShown = isShown;


            if (isShown) {
                // The queries start one second after the main activity is shown, and only for an
                // authorised user; a hidden result starts nothing.
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DesignerUserAuthManager.checkUserAuthFinished(new IUserAuthResultCallBack() {
                            @Override
                            public void onResult(boolean isAuthed) {
                                if (isAuthed) {
                                    queryBindPop();
                                }
                            }
                        });
                    }
                }, 1000L);
            }

        }
    }

    @Override
    public void setPopAdd(IPopAdd popAdd) {
        this.popAdder = popAdd;
    }


    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }

    public void sendPopUpdate() {
        // Skipped for logged-out users; the response and any error are ignored.
        if (!UserOpManager.getInstance().isLoggedIn()) {
            return;
        }
        UserPopUpdateRequest request = new UserPopUpdateRequest();
        List<String> list = new ArrayList<>();
        // The list holds the single popId recorded by showBindPop.
        list.add(popId);
        request.popIdLists = list;
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void markMessageRead() {
        // The outcome of marking the notice read is ignored.
        TalvarioMtopfit.sendRawRequest(new UserGroupMessageReadRequest(), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void queryBindPop() {
        TalvarioMtopfit.sendRequest(new UserGroupBindQueryRequest(), new IRequestCallback<UserGroupPopData>() {
            @Override
            public void onSuccess(UserGroupPopData data) {
                showBindPop(data);
                // The notice query runs after the binding pop is handled and also on error, so a
                // failed binding query does not block the notice.
                queryNoticeMessage();
            }

            @Override
            public void onError(Throwable throwable) {
                queryNoticeMessage();
            }
        });
    }

    public void queryNoticeMessage() {
        TalvarioMtopfit.sendRawRequest(new UserGroupMessageRequest(), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                // An unsuccessful API result or any missing response layer stops here without a
                // dialog.
                if (data == null || !data.isApiSuccess() || data.getData() == null || data.getData().getJSONObject("data") == null) {
                    return;
                }

                boolean needNotice = data.getData().getJSONObject("data").getBoolean("needReadNotice");
                if (!needNotice) {
                    return;
                }
                // The title needs the group owner's name, so without an owner no notice is shown.
                if (DesignerUserAuthManager.getGroupOwner() == null) {
                    return;
                }
                DesignerDialogBuilder builder = new DesignerDialogBuilder();
                builder.setTitle(String.format("您从属的组织%s已设置指定选品供应商", DesignerUserAuthManager.getGroupOwner().name));
                builder.setDesc("您在平台可浏览、选品的范围将是指定供应商的商品。");
                builder.setConfirmButton("我知道了", new BaseDialogInterface() {
                    @Override
                    public void bindView(DialogFragment dialog, View view) {
                        dialog.dismissAllowingStateLoss();
                    }
                });


                builder.setCallback(new ICommonDialogCallback() {
                    @Override
                    public void onCommonDialogShown(DialogFragment dialog, CommonDialogEntry data) {
                        // The notice is marked read only once its dialog is actually shown, not
                        // when it is queued.
                        markMessageRead();
                    }

                    @Override
                    public void onCommonDialogClosed(DialogFragment dialog, CommonDialogEntry data) {
                        CommonDialogCallbackHelper.dispatchCommonDialog(this, dialog, data);
                    }
                });
                builder.setPriority(DesignerPopConstants.TAG_NOTIFICATION.getProity());
                PopData popData = builder.build();
                if (popAdder != null) {
                    popAdder.addPop(popData);
                }


            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
}

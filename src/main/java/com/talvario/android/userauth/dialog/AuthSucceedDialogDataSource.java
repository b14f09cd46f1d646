/*
 * Lazily created singleton that queues the auth-success notice. showSucceedDialog builds the
 * dialog from string resources and grays the start of the subtitle. It then sets the notification
 * priority and a top image, and adds the built PopData through the IPopAdd given by setPopAdd. The
 * confirm button opens the config's targetUrl or, when that is missing, the guide url from
 * UserAuthURLUtil.
 */
package com.talvario.android.userauth.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.userauth.bean.UserAuthSuccessConfig;
import com.talvario.android.userauth.util.UserAuthURLUtil;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;

public class AuthSucceedDialogDataSource implements IPopDataSource {
    private static AuthSucceedDialogDataSource instance;
    private IPopAdd popAdd;

    private AuthSucceedDialogDataSource() {
    }

    /**
     * Same double-checked lazy creation as the agreement source; the second null check under the
     * lock keeps it to one instance.
     */
    public static AuthSucceedDialogDataSource getInstance() {
        if (instance == null) {
            synchronized (AuthSucceedDialogDataSource.class) {
                if (instance == null) {
                    instance = new AuthSucceedDialogDataSource();
                }
            }
        }

        return instance;
    }

    @Override
    public void init() {
    }

    @Override
    public void setPopAdd(IPopAdd iPopAdd) {
        this.popAdd = iPopAdd;
    }

    @Override
    public void release() {
        // Passes this source to PopDataSourceHelper.registerSource.
        PopDataSourceHelper.registerSource(this);
    }

    @Override
    public void onSourceResult(boolean isSuccess, String errorMsg) {

    }

    /**
     * successConfig may be null; it is only read when confirm is tapped, which is why it is
     * captured as final.
     */
    public void showSucceedDialog(final UserAuthSuccessConfig successConfig) {
        String title = AppGlobals.getApplication().getString(R.string.auth_succeed_title);
        String subTitle = AppGlobals.getApplication().getString(R.string.auth_succeed_content);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(subTitle);
        // Grays characters 0 to 12 of the subtitle; the auth_succeed_content text must be at least
        // 13 characters long, or setSpan throws IndexOutOfBoundsException.
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String confirmButton = AppGlobals.getApplication().getString(R.string.auth_succeed_btn_confirm);
        String cancelButton = AppGlobals.getApplication().getString(R.string.auth_succeed_btn_close);
        DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
        dialogBuilder.setTitle(title);
        dialogBuilder.setDesc(spanBuilder);
        // Close only dismisses, with no navigation.
        dialogBuilder.setCancelButton(cancelButton, new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog, View view) {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialogBuilder.setConfirmButton(confirmButton, new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog, View view) {
                String url;
                // Fallback chain: a null config, null data or empty targetUrl all fall back to the
                // guide url. For example, a targetUrl of "" goes to getUserGuideUrl, while any
                // non-empty value is used as is.
                if (successConfig == null || successConfig.data == null || TextUtils.isEmpty(successConfig.data.targetUrl)) {
                    url = UserAuthURLUtil.getUserGuideUrl();
                } else {
                    url = successConfig.data.targetUrl;
                }
                // If the guide url is empty too, nothing opens but the dialog still closes;
                // navigation starts from the current activity.
                if (!TextUtils.isEmpty(url)) {
                    Nav.f(ActivityHelper.getCurrentActivity()).A(url);
                }
                dialog.dismissAllowingStateLoss();
            }
        });
        // Uses the notification priority, unlike the need-auth priority of the agreement dialog.
        dialogBuilder.setPriority(DesignerPopConstants.TAG_NOTIFICATION.getProity());
        dialogBuilder.setTopImageRes(R.drawable.ic_auth_succeed);
        PopData data = dialogBuilder.build();
        // Without a prior setPopAdd, the built dialog is dropped without being shown.
        if (popAdd != null) {
            popAdd.addPop(data);
        }
    }
}

/*
 * Turns an Alipay authorization result into a designer pop-up dialog and hands it to the pop
 * framework. One shared instance is used. The framework supplies an IPopAdd through setPopAdd.
 * showAuthResult then builds a success or failure dialog with a single dismiss button and queues
 * it through that IPopAdd at notification priority.
 */
package com.talvario.android.alipayauth.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.alipayauth.bean.AliPayAuthResult;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.taobao.ihomed.R;

public class AlipayAuthDialogDataSource implements IPopDataSource {

    /**
     * Created lazily in getInstance; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    private static AlipayAuthDialogDataSource instance;

    /**
     * Set by the pop framework through setPopAdd; until then, showAuthResult builds the dialog but
     * has nowhere to add it, so nothing appears.
     */
    private IPopAdd popAdd;

    private AlipayAuthDialogDataSource() {

    }

    @Override
    public void init() {

    }

    public static AlipayAuthDialogDataSource getInstance() {
        if (null == instance) {
            synchronized (AlipayAuthDialogDataSource.class) {
                if (null == instance) {
                    instance = new AlipayAuthDialogDataSource();
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }

    @Override
    public void setPopAdd(IPopAdd add) {
        this.popAdd = add;
    }

    @Override
    public void onSourceResult(boolean dataChange, String popId) {

    }

    /**
     * Title and icon depend only on result.success; the result codes are not shown, and the
     * message becomes the description text as given.
     */
    public void showAuthResult(AliPayAuthResult result) {
        String title;
        int titleIconRes;
        if (result.success) {
            title = AppGlobals.getApplication().getString(R.string.title_alipay_auth_success);
            titleIconRes = R.drawable.iv_alipay_auth_success;
        } else {
            title = AppGlobals.getApplication().getString(R.string.title_alipay_auth_failed);
            titleIconRes = R.drawable.iv_alipay_auth_failed;
        }

        String desc = result.message;

        String gotIt = AppGlobals.getApplication().getString(R.string.action_alipay_got_it);

        DesignerDialogBuilder builder = new DesignerDialogBuilder();
        builder.setTitle(title);
        builder.setTitleIconRes(titleIconRes);
        builder.setDesc(desc);
        // The confirm button's binder dismisses with state loss allowed, so the dialog can still
        // close after the host has saved its instance state.
        builder.setConfirmButton(gotIt, new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog, View root) {
                dialog.dismissAllowingStateLoss();
            }
        });
        builder.setPriority(DesignerPopConstants.TAG_NOTIFICATION.getProity());
        PopData data = builder.build();
        if (popAdd != null) {
            popAdd.addPop(data);
        }
    }
}

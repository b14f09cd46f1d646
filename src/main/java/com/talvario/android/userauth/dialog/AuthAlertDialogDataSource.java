/*
 * Lazily created singleton that feeds the agreement dialog into the pop queue. The queue hands
 * over an IPopAdd through setPopAdd. showDialog then wraps a new AuthAlertDialogFragment in
 * PopData with the need-auth priority and adds it. So showDialog does nothing until setPopAdd has
 * run with a non-null value.
 */
package com.talvario.android.userauth.dialog;

import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;

public class AuthAlertDialogDataSource implements IPopDataSource {
    private static AuthAlertDialogDataSource instance;
    private IPopAdd popAdd;

    private AuthAlertDialogDataSource() {
    }

    /**
     * Double-checked lock: the class lock is taken only while instance is still null, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static AuthAlertDialogDataSource getInstance() {
        if (instance == null) {
            synchronized (AuthAlertDialogDataSource.class) {
                if (instance == null) {
                    instance = new AuthAlertDialogDataSource();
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

    /**
     * Passes this source to PopDataSourceHelper.registerSource; init and onSourceResult do
     * nothing.
     */
    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }

    @Override
    public void onSourceResult(boolean isSuccess, String errorMsg) {

    }

    public void showDialog() {
        PopData data = new PopData();
        data.show = new AuthAlertDialogFragment();
        data.priority =  DesignerPopConstants.TAG_NEED_AUTH.getProity();
        if (popAdd != null) {
            popAdd.addPop(data);
        }
    }
}

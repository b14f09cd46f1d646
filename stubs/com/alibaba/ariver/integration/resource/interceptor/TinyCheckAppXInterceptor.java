package com.alibaba.ariver.integration.resource.interceptor;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;

/**
 * Stand-in for the mini-app runtime's launch check of the mini-app framework package (plain: no
 * framework package is installed or updated here, so the check passes and no update is waited
 * for). It keeps the launch's context and listener; it takes over no step.
 */
public class TinyCheckAppXInterceptor implements StepInterceptor {

    protected PrepareContext mPrepareContext;
    protected PrepareCallback mCallback;

    @Override
    public void init(PrepareContext prepareContext, PrepareCallback callback) {
        mPrepareContext = prepareContext;
        mCallback = callback;
    }

    public boolean checkAppxMinVersion(PrepareContext prepareContext) {
        return prepareContext != null;
    }

    protected boolean notNeedCheckSdkVersion(PrepareContext prepareContext) {
        return false;
    }

    public void onUpdateFail(boolean check) {
    }

    public void onUpdateSuccess(boolean check) {
    }

    @Override
    public boolean before(PrepareStep step, PrepareController controller) {
        return false;
    }

    @Override
    public boolean after(PrepareStep step, PrepareController controller) {
        return false;
    }

    @Override
    public boolean onError(PrepareException exception, PrepareController controller) {
        return false;
    }

    @Override
    public void onGetAppInfo(AppModel appModel) {
    }
}

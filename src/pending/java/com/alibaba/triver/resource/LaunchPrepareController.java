/*
 * Drives the launch-time prepare flow on top of BasePrepareController by adding step interceptors
 * and two hooks. Construction binds the context and callback and installs the interceptors in
 * order: AppPrepareChecker always, then the AppX check and the local-debug interceptor when their
 * switches allow. moveToError passes failures to the callback after the base handling.
 * onGetAppInfo copies display fields from the fetched app info into the context's EntryInfo.
 */
package com.alibaba.triver.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.prepare.controller.BasePrepareController;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.resource.debug.LocalDebugInterceptor;
import com.alibaba.triver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LaunchPrepareController extends BasePrepareController {

    /**
     * Same context given to bindContext, kept so onGetAppInfo can read the current EntryInfo.
     */
    private PrepareContext prepareContext;
    
    public LaunchPrepareController(PrepareContext context, PrepareCallback callback) {
        AtomicBoolean release = new AtomicBoolean(true);
        this.bindContext(context, callback);
        this.prepareContext = context;
        List<StepInterceptor> interceptorList = new ArrayList<>();
        interceptorList.add(new AppPrepareChecker());
        if (!CommonUtils.isAppXCheckDisabled()) {
            interceptorList.add(new TriverTinyCheckAppXInterceptor());
        }
        if (CommonUtils.isLocalDebugEnabled()) {
            interceptorList.add(new LocalDebugInterceptor());
        }
        this.setInterceptors(interceptorList);
    }
    
    /**
     * Returns the base class field currentExecutingStep as it stands at the moment of the call.
     */
    public PrepareStep getCurrentStep() {
        return currentExecutingStep;
    }
    
    @Override
    public void moveToError(PrepareException e) {
        // Base handling runs first; the callback then gets the prepare data and the exception, and
        // is skipped when no callback is bound.
        super.moveToError(e);
        if (this.callback != null) {
            this.callback.prepareFail(this.context.getPrepareData(), e);
        }
    }
    
    @Override
    public void onGetAppInfo(@NonNull AppModel appModel) {
        super.onGetAppInfo(appModel);
        // Without an AppInfoModel the base handling still runs, but EntryInfo is left unchanged.
        if (appModel.getAppInfoModel() == null) {
            return;
        }
        //更新EntryInfo
        EntryInfo entryInfo = this.prepareContext.getEntryInfo();
        if (entryInfo == null) {
            entryInfo = new EntryInfo();
        }
        // The title prefers a non-empty alias and falls back to the name; for example, alias ""
        // and name "Shop" gives "Shop".
        if (!TextUtils.isEmpty(appModel.getAppInfoModel().getAlias())) {
            entryInfo.title = appModel.getAppInfoModel().getAlias();
        }else {
            entryInfo.title = appModel.getAppInfoModel().getName();
        }
        entryInfo.iconUrl = appModel.getAppInfoModel().getLogo();
        entryInfo.slogan = appModel.getAppInfoModel().getDesc();
        if (entryInfo.extraInfo == null) {
            entryInfo.extraInfo = new JSONObject();
        }
        // extendInfo and appLoadingConfig are stored as clones rather than as the AppModel's own
        // objects; without extend infos the key is set to null.
        if (appModel.getExtendInfos() != null) {
            entryInfo.extraInfo.put("extendInfo", appModel.getExtendInfos().clone());
            JSONObject appLoadingConfig = appModel.getExtendInfos().getJSONObject("appLoadingConfig");
            if (appLoadingConfig != null) {
                entryInfo.extraInfo.put("appLoadingConfig", appLoadingConfig.clone());
            }
        }else {
            entryInfo.extraInfo.put("extendInfo", null);
        }
        // Written back through context, so an EntryInfo created above also takes effect.
        this.context.setEntryInfo(entryInfo);
    }

}

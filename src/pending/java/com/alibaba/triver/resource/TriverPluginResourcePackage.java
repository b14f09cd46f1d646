/*
 * Wraps plugin package parsing so that it reports launch monitoring points. Around the base
 * class's parse hooks it commits a "packageLoadStart" point before parsing, and a
 * "packageLoadFinish" point with result 1.0 on success. When verification fails it commits
 * "packageLoadFinish" with 0.0 plus an error code and message. It turns on verification only when
 * the registered plugin resource manager is a BasicPluginResourceManager. Each point carries the
 * plugin's app id, version and developer version and the resource context's start params, and
 * reporting failures are only logged.
 */
package com.alibaba.triver.resource;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.ariver.resource.content.PluginResourcePackage;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

public class TriverPluginResourcePackage extends PluginResourcePackage {
    /**
     * Kept from the constructor so that the monitoring hooks can read the id and versions.
     */
    private PluginModel pluginModel;
    private ResourceContext resourceContext;
    
    public TriverPluginResourcePackage(@NonNull PluginModel pluginModel, @NonNull ResourceContext context) {
        super(pluginModel, context);
        this.resourceContext = context;
        this.pluginModel = pluginModel;
    }

    @Override
    protected void beforeParsePackage(ParseContext context) {
        super.beforeParsePackage(context);
        // Assigned after the base hook, so this value replaces whatever the base set for
        // needVerify on this parse.
        context.needVerify = RVProxy.get(RVPluginResourceManager.class) instanceof BasicPluginResourceManager;
        try {
            // Monitoring sits inside try/catch, so a failing builder or proxy call only logs and
            // parsing goes on.
            if (pluginModel != null) {
                TriverLaunchPointer.Builder pointBuilder = TriverLaunchPointer.newBuilder();
                pointBuilder.setAppId(pluginModel.getAppId());
                pointBuilder.setVersion(pluginModel.getVersion());
                pointBuilder.setDeveloperVersion(pluginModel.getDeveloperVersion());
                pointBuilder.setStartParams(resourceContext != null ? resourceContext.getStartParams() : null);
                pointBuilder.setPointName("packageLoadStart");
                // 1.0 marks this point as a success; the verification-failure path uses 0.0.
                pointBuilder.setResult(1.0);
                TriverLaunchPointer pointer = pointBuilder.build();
                ITriverAppMonitorProxy monitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
                monitorProxy.commitTriverLaunch(pointer);
            }
        } catch (Exception exception) {
            RVLogger.e("TriverPluginResourcePac", exception);
        }
    }

    @Override
    protected void onParsePackageSuccess(ParseContext context) {
        // Runs only after a successful parse and after the base handling; it sends the same fields
        // as the start point under the name packageLoadFinish.
        super.onParsePackageSuccess(context);
        try {
            if (pluginModel != null) {
                TriverLaunchPointer.Builder pointBuilder = TriverLaunchPointer.newBuilder();
                pointBuilder.setAppId(pluginModel.getAppId());
                pointBuilder.setVersion(pluginModel.getVersion());
                pointBuilder.setStartParams(resourceContext != null ? resourceContext.getStartParams() : null);
                pointBuilder.setDeveloperVersion(pluginModel.getDeveloperVersion());
                pointBuilder.setPointName("packageLoadFinish");
                pointBuilder.setResult(1.0);
                TriverLaunchPointer pointer = pointBuilder.build();
                ITriverAppMonitorProxy monitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
                monitorProxy.commitTriverLaunch(pointer);
            }
        } catch (Exception exception) {
            RVLogger.e("TriverPluginResourcePac", exception);
        }
    }
    
    @Override
    protected void onVerifyError(ParseFailedException exception) {
        // A verification failure uses the same packageLoadFinish name as success and is told apart
        // by result 0.0 and the error fields.
        super.onVerifyError(exception);
        try {
            if (pluginModel != null) {
                String errorCode = null;
                String errorMsg = null;
                // A null exception leaves both error fields null instead of throwing; the code
                // goes through String.valueOf, so code 5 becomes "5".
                if (exception != null) {
                    errorCode = String.valueOf(exception.getCode());
                    errorMsg = exception.getMessage();
                }
                TriverLaunchPointer.Builder pointBuilder = TriverLaunchPointer.newBuilder();
                pointBuilder.setAppId(pluginModel.getAppId());
                pointBuilder.setVersion(pluginModel.getVersion());
                pointBuilder.setStartParams(resourceContext != null ? resourceContext.getStartParams() : null);
                pointBuilder.setDeveloperVersion(pluginModel.getDeveloperVersion());
                pointBuilder.setPointName("packageLoadFinish");
                pointBuilder.setResult(0.0);
                pointBuilder.setErrorCode(errorCode);
                pointBuilder.setErrorMsg(errorMsg);
                TriverLaunchPointer pointer = pointBuilder.build();
                ITriverAppMonitorProxy monitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
                monitorProxy.commitTriverLaunch(pointer);
            }
        } catch (Exception exception2) {
            RVLogger.e("TriverPluginResourcePac", exception2);
        }
    }
    
}

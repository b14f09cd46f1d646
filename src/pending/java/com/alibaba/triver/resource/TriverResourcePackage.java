/*
 * Extends the main resource package with launch monitoring around package parsing.
 * beforeParsePackage records "packageLoadStart", and onParsePackageSuccess records
 * "packageLoadFinish" with 1.0. onVerifyError records a "package" point and a "packageLoadFinish"
 * point, both with 0.0, the second carrying the error code and message. Each point carries the app
 * version, developer version and template id read from the app model. Each hook calls the base
 * method first. Its monitoring runs inside a try block that only logs a warning, so a monitoring
 * failure never reaches the parse flow.
 */
package com.alibaba.triver.resource;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.ariver.resource.content.MainResourcePackage;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

public class TriverResourcePackage extends MainResourcePackage {

    private ResourceContext resourceContext;
    /**
     * This field stays null when the resource context is null, and the launch-data points are then
     * skipped.
     */
    private App app;

    public TriverResourcePackage(ResourceContext resourceContext) {
        super(resourceContext);
        this.resourceContext = resourceContext;
        if (resourceContext != null) {
            this.app = resourceContext.getApp();
        }
    }

    @Override
    protected void beforeParsePackage(ParseContext context) {
        // The base hook runs first, so the needVerify value set on the next line overrides
        // whatever the base class set.
        super.beforeParsePackage(context);
        RVResourceManager rvResourceManager = RVProxy.get(RVResourceManager.class);
        // Verification is turned on only when the registered resource manager is a
        // BasicResourceManager.
        context.needVerify = rvResourceManager instanceof BasicResourceManager;

        try {
            String version = null;
            String baseline = null;
            String templateId = null;
            // With no app model, version, baseline and templateId all stay null and are passed to
            // the builder as null. templateId also stays null when there is no template config.
            AppModel appModel = this.getAppModel();
            if (null != appModel) {
                version = appModel.getAppVersion();
                baseline = appModel.getAppInfoModel().getDeveloperVersion();
                if (appModel.getAppInfoModel().getTemplateConfig() != null) {
                    templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
                }

            }
            // This null Bundle is used as the start params when there is no resource context.
            Bundle startParams = null;
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(appId());
            builder.r(version);
            builder.e(baseline);
            builder.p(templateId);
            builder.n(resourceContext != null ? resourceContext.getStartParams() : startParams);
            builder.m("packageLoadStart");
            builder.o(1.0);
            TriverLaunchPointer pointer = builder.a();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(pointer);

            if (app != null) {
                // The launch-data point is added only when an app exists and launch data is found
                // for it.
                LaunchMonitorData launchMonitorData = LaunchMonitorUtils.q(app);
                if (launchMonitorData != null) {
                    launchMonitorData.addPoint("packageLoadStart");
                }
            }
        } catch (Exception e) {
            // Only the message is logged, so the error is swallowed after the base hook has
            // already run.
            RVLogger.w("TriverResourcePackage", e.getMessage());
        }
    }

    @Override
    protected void onParsePackageSuccess(ParseContext context) {
        super.onParsePackageSuccess(context);

        try {

            String version = null;
            String baseline = null;
            String templateId = null;
            AppModel appModel = this.getAppModel();
            if (null != appModel) {
                version = appModel.getAppVersion();
                baseline = appModel.getAppInfoModel().getDeveloperVersion();
                if (appModel.getAppInfoModel().getTemplateConfig() != null) {
                    templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
                }
            }
            Bundle startParams = null;
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(appId());
            builder.r(version);
            builder.n(resourceContext != null ? resourceContext.getStartParams() : startParams);
            builder.e(baseline);
            builder.p(templateId);
            builder.m("packageLoadFinish");
            builder.o(1.0);
            TriverLaunchPointer pointer = builder.a();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(pointer);

            if (app != null) {
                LaunchMonitorData launchMonitorData = LaunchMonitorUtils.q(app);
                if (launchMonitorData != null) {
                    launchMonitorData.addPoint("packageLoadFinish");
                }
            }
        } catch (Exception e) {
            RVLogger.w("TriverResourcePackage", e.getMessage());
        }
    }

    @Override
    protected void onVerifyError(ParseFailedException e) {
        // The base error handling runs before the monitoring points, so it happens even if
        // monitoring throws.
        super.onVerifyError(e);
        try {
            String version = null;
            String baseline = null;
            String templateId = null;
            AppModel appModel = this.getAppModel();
            if (null != appModel) {
                version = appModel.getAppVersion();
                baseline = appModel.getAppInfoModel().getDeveloperVersion();
                if (appModel.getAppInfoModel().getTemplateConfig() != null) {
                    templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
                }
            }
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(appId());
            builder.r(version);
            builder.e(baseline);
            builder.p(templateId);
            // This "package" point carries no start params, unlike the "packageLoadFinish" point
            // below.
            builder.m("package");
            builder.o(0.0);
            TriverLaunchPointer pointer = builder.a();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(pointer);

            String errorCode = null;
            String errorMessage = null;
            // A null exception leaves the error code and message null; otherwise the numeric code
            // becomes text, so code 7 is sent as "7".
            if (null != e) {
                errorCode = String.valueOf(e.getCode());
                errorMessage = e.getMessage();
            }

            Bundle startParams = null;
            TriverLaunchPointer.Builder builder1 = TriverLaunchPointer.a();
            builder1.d(appId());
            builder1.r(version);
            builder1.e(baseline);
            builder1.p(templateId);
            builder1.n(resourceContext != null ? resourceContext.getStartParams() : startParams);
            builder1.m("packageLoadFinish");
            builder1.o(0.0);
            builder1.f(errorCode);
            builder1.g(errorMessage);
            TriverLaunchPointer pointer1 = builder1.a();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(pointer1);

        } catch (Exception e2) {
            RVLogger.w("TriverResourcePackage", e2.getMessage());
        }
    }

    @Override
    public void setup(boolean tryIntercept) {
        // This only delegates to the base setup.
        super.setup(tryIntercept);
    }

}

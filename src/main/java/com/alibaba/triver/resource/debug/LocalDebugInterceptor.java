/*
 * Swaps in mock app info for local debugging when a DebugInfo was supplied. init stores the
 * context and reads "debugInfo" from the scene params. after() then acts once the SETUP step ends.
 * It loads a mock app-info JSON from assets, points its package URL at the debug download URL,
 * installs it as the app info and sets async update mode. Every hook returns false.
 */
package com.alibaba.triver.resource.debug;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.utils.CommonUtils;

public class LocalDebugInterceptor implements StepInterceptor {
    private PrepareContext prepareContext;
    /**
     * This field stays null unless init found a DebugInfo; while it is null, after() changes
     * nothing.
     */
    private DebugInfo debugInfo;

    @Override
    public boolean before(PrepareStep step, PrepareController controller) {
        return false;
    }

    @Override
    public boolean after(PrepareStep step, PrepareController controller) {
        // Only the SETUP step is handled, and only when a DebugInfo was found.
        if (step.getType() == StepType.SETUP && debugInfo != null) {
            // mock前端返回
            String appInfoStr = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "triver.mock.appinfo.json");
            String downloadUrl = debugInfo.getDownloadUrl();
            // The "<id>" placeholder in the asset JSON is replaced with the current app id before
            // the text is parsed into an AppModel.
            AppModel appModel = JSON.parseObject(appInfoStr.replace("<id>", prepareContext.getAppId()), AppModel.class);
            appModel.getAppInfoModel().setPackageUrl(downloadUrl);

            // 安装包
            prepareContext.setupAppInfo(appModel);
            // The installed app info is flagged as not original; the next line sets async update
            // mode.
            prepareContext.setOriginHasAppInfo(false);

            prepareContext.updateMode = UpdateMode.ASYNC;
            //删包
            prepareContext.getSceneParams().putBoolean("deleteFileWhenExit", true);
        }
        return false;
    }

    @Override
    public boolean onError(PrepareException exception, PrepareController controller) {
        return false;
    }

    @Override
    public void init(PrepareContext prepareContext, PrepareCallback callback) {
        this.prepareContext = prepareContext;
        // The context is stored before this early return, so after() can still run its checks. The
        // DebugInfo is read only when CommonUtils.e0() is true and scene params exist.
        if (!CommonUtils.e0() || this.prepareContext.getSceneParams() == null) {
            return;
        }
        debugInfo = (DebugInfo) this.prepareContext.getSceneParams().getSerializable("debugInfo");
    }

    @Override
    public void onGetAppInfo(AppModel appModel) {

    }
}

/*
 * Collects the pop-up sources at startup: nine data sources are added to the PopManager singleton,
 * the manager is then started, and the resource configs are loaded afterwards.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.talvario.android.alipayauth.dialog.AlipayAuthDialogDataSource;
import com.talvario.android.userauth.dialog.AuthAlertDialogDataSource;
import com.talvario.android.userauth.dialog.AuthSucceedDialogDataSource;
import com.talvario.designer.designeroverflow.taopwd.DesignerClipUrlWatcher;
import com.talvario.designercollection.intro.WorkResourceIntroData;
import com.talvario.designermine.grouppop.UserGroupPopDataSource;
import com.talvario.designerresource.popdialog.oppop.PopResourceManager;
import com.talvario.designerresource.popdialog.usergrade.UserGradeProvider;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.popresource.pop.PopManager;
import com.talvario.tpdesigner.provision.DesignerProvision;

import java.util.HashMap;

public class InitResource {

    public void initPopResources(Application application, HashMap<String, Object> params) {

        // Some sources are shared singletons reached through getInstance, while UserGradeProvider,
        // UserGroupPopDataSource, WorkResourceIntroData and PopResourceManager are created new
        // here; each new source needs its own addDataSource call.
        PopManager.getInstance().addDataSource(DesignerProvision.getInstance());
        PopManager.getInstance().addDataSource(DesignerClipUrlWatcher.getInstance());
        PopManager.getInstance().addDataSource(new UserGradeProvider());
        PopManager.getInstance().addDataSource(AuthSucceedDialogDataSource.getInstance());
        PopManager.getInstance().addDataSource(AuthAlertDialogDataSource.getInstance());
        PopManager.getInstance().addDataSource(AlipayAuthDialogDataSource.getInstance());
        PopManager.getInstance().addDataSource(new UserGroupPopDataSource());
        PopManager.getInstance().addDataSource(new WorkResourceIntroData());
        PopManager.getInstance().addDataSource(new PopResourceManager());

        // start is called only after every source has been added, so all nine are registered
        // before the manager starts.
        PopManager.getInstance().start();
        // The resource configs are loaded only after the pop manager has started.
        ResourceManager.getInstance().loadResourceConfigs();
    }
}

/*
 * Pop data source that queues a one-time intro pop once MainActivity reports itself shown. That
 * report triggers scheduleIntro, which waits 1000 ms on the main thread and then checks the login
 * session and a stored flag. If both pass, showIntroDialog wraps a new
 * WorkResourceIntroDialogFragment at intro priority and passes it to the adder given through
 * setPopAdd.
 */
package com.talvario.designercollection.intro;

import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.interfaces.PopDataSourceHelper;
import com.talvario.utils.MainThreadUtils;

public class WorkResourceIntroData implements IPopDataSource {

    /**
     * KV key that reads as true when absent; the dialog writes false once its guide is shown,
     * which stops later schedules.
     */
    public static final String TAG_WORK_RESOURCE_INTRO = "work_resource_intro";

    public boolean mainActivityShown;

    public IPopAdd popAdd;

    @Override
    public void init() {

    }

    @Override
    public void onSourceResult(boolean result, String sourceName) {
        // sourceName must not be null; any other source name is ignored and leaves
        // mainActivityShown unchanged.
        if (sourceName.equalsIgnoreCase("MainActivity")) {
            mainActivityShown = result;
            if (result) {
                scheduleIntro();
            }
        }
    }

    @Override
    public void setPopAdd(IPopAdd popAdd) {
        this.popAdd = popAdd;
    }

    public void showIntroDialog() {
        WorkResourceIntroDialogFragment workResourceIntroDialogFragment = new WorkResourceIntroDialogFragment();
        PopData popData = new PopData();
        popData.priority = DesignerPopConstants.TAG_INTRO.getProity();
        popData.show = workResourceIntroDialogFragment;
        // Rechecked here because MainActivity may report itself hidden during the delay; with no
        // adder set, the pop is built and then dropped.
        if (popAdd != null && mainActivityShown) {
            popAdd.addPop(popData);
        }
    }

    public void scheduleIntro() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DesignerLogin.getInstance().isSessionValid() && KV.getDefault().getBoolean(TAG_WORK_RESOURCE_INTRO, true)) {
                    showIntroDialog();
                }
            }
        }, 1000);
    }

    @Override
    public void release() {
        PopDataSourceHelper.registerSource(this);
    }
}

/*
 * Queues pop-ups per page and shows them one at a time. Data sources push PopData through addPop,
 * and PopDataManager holds the queue keyed by the current page spm. showNext takes the head of
 * that queue; the busy flag and the callback handed to PopUtils.showPop chain each pop to the
 * next. start() must run after sources are added so they get init and setPopAdd. onPageChanged
 * resets the queue when an activity hides, tracks the page spm and forwards page events to every
 * source.
 */
package com.talvario.popresource.pop;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.imp.PopActivityLifeCycle;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.popresource.pop.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

public class PopManager implements IPopAdd {

    public static final String TAG = "PopManager";




    private PopDataManager dataManager;

    private List<IPopDataSource> dataSources;

    /**
     * True from the moment a pop is handed to PopUtils until its closing callback or an
     * activity-hide reset; while set, showNext does nothing.
     */
    private boolean busy;


    /**
     * When null, initialize registers a fresh PopActivityLifeCycle instead.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;


    /**
     * Spm of the current page with "spm_" stripped, e.g. "spm_home" becomes "home"; used as the
     * queue key.
     */
    private String pageSpm;

    /**
     * Simple class name of the last hidden activity, used to ignore repeated hide events from the
     * same activity.
     */
    private String lastActivityName;
    /**
     * Callback of the most recent showNext call, replaced on every show.
     */
    private IGloablPopCallback globalCallback;



    public static PopManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Holder idiom: the instance is built lazily on first getInstance, with JVM class
     * initialisation guarding creation.
     */
    private static class InstanceHolder {
        public static PopManager INSTANCE = new PopManager();
    }


    private void initialize() {
        if (dataSources != null && !dataSources.isEmpty()) {
            for (int i = 0; i < dataSources.size(); i++) {
                IPopDataSource dataSource = dataSources.get(i);
                dataSource.init();
                // Lets the source push pops back into addPop.
                dataSource.setPopAdd(this);
            }
        }

        if (lifecycleCallbacks == null) {
            AppGlobals.getApplication().registerActivityLifecycleCallbacks(new PopActivityLifeCycle());
        } else {
            AppGlobals.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    private void showNext() {
        if (busy) {
            return;
        }

        PopData nextPop = dataManager.getNextPop(pageSpm);
        if (nextPop == null) {
            //当前的activity是容器activity,那么我们Finish掉他
            if (ActivityHelper.getCurrentActivity() instanceof PopProxyActivity) {
                ActivityHelper.getCurrentActivity().finish();
            }
            return;
        }

        // Set before showing so an addPop arriving during the show cannot start a second pop.
        busy = true;
        dataManager.setCurrent(nextPop);
        PopUtils.showPop(nextPop, globalCallback = new IGloablPopCallback() {
            @Override
            public void onPopShown(IPopData popData) {
                // Pops call this as they close (BasePopDialogFragment.onDismiss): clears busy and
                // chains to the next queued pop.
                busy = false;
                showNext();
            }

            @Override
            public void onPopDismissed(IPopData popData) {
                // Pops call this as they appear (BasePopDialogFragment.onViewCreated), so the shown
                // pop leaves the queue then.
                dataManager.remove2(pageSpm, nextPop);
            }
        });
    }


    /**
     * If an enabled pop is showing and the new head is another pop of equal priority, the shown
     * pop's content is updated in place and the queued one dropped, instead of stacking a second
     * pop; otherwise showNext runs, which is a no-op while busy.
     */
    @Override
    public void addPop(PopData popData) {
        //如果没有初始化，也做一下兜底
        if (dataManager != null) {
            dataManager.add(popData);
        }


        // dataManager is created in the constructor, so it is non-null here.
        PopData nextPop = dataManager.getNextPop(pageSpm);

        if (nextPop == null) {
            return;
        }
        //如果在显示也不替换
        if (dataManager.getCurrent() != null && dataManager.getCurrent().enabled)
         {


            if (nextPop != dataManager.getCurrent() && nextPop.priority == dataManager.getCurrent().priority) {
                //更新数据
                dataManager.getCurrent().show.update(nextPop.data);
                dataManager.remove2(pageSpm, nextPop);
                return;
            }
        }
        //如果没有显示
        //开始展示下一个
        showNext();
    }

    /**
     * Only sources added before start() get init and setPopAdd.
     */
    public void addDataSource(IPopDataSource dataSource) {
        dataSources.add(dataSource);
    }


    public PopData getCurrentPop() {
        return dataManager.getCurrent();
    }

    public IGloablPopCallback getGlobalCallback() {
        return globalCallback;
    }


    /**
     * Releases every source but keeps them in the list.
     */
    public void stopSources(){
        if(dataSources!=null&&!dataSources.isEmpty()){
            for(int i=0;i<dataSources.size();i++){
                dataSources.get(i).release();
            }
        }
    }




    private PopManager() {
        if (dataSources == null) {
            dataSources = new ArrayList<>();
        }

        dataManager = new PopDataManager();

    }


    public void start() {
        initialize();
    }


    /**
     * Trace: hidden Activity, spm "spm_cart", pageSpm "home" → queue cleared, busy reset, pageSpm
     * becomes "cart", sources get (true, "cart"). A second hide from the same activity class
     * returns before clearing or forwarding.
     */
    public void onPageChanged(Object page,boolean hidden, String spm) {
        if (page instanceof Activity) {
            if (hidden) {
                String activityName = ((Activity) page).getClass().getSimpleName();
                if (!TextUtils.isEmpty(activityName)) {
                    if (!TextUtils.isEmpty(lastActivityName)) {
                        if (activityName.equals(lastActivityName)) {
                            return;
                        } else {
                            lastActivityName=((Activity) page).getClass().getSimpleName();
                        }
                    } else {
                        lastActivityName=((Activity) page).getClass().getSimpleName();
                    }
                } else {
                    lastActivityName=((Activity) page).getClass().getSimpleName();
                }
            }
        }


        if (hidden) {
            if (page instanceof Activity) {
                dataManager.clear();
                busy=false;
            }
            //如果当前spm不为空且包含spm_
            if(!TextUtils.isEmpty(spm)&&spm.contains("spm_")){
                // Stripped spm is what the sources receive below; replace removes every "spm_"
                // occurrence.
                spm=spm.replace("spm_","");
                if(spm.equals(pageSpm)){
                    // Same page again: sources are not notified.
                    return;
                }else{
                    pageSpm=spm;
                }
            }
        }

        if (dataSources != null && !dataSources.isEmpty()) {
            for (int i = 0; i < dataSources.size(); i++) {
                dataSources.get(i).onSourceResult(hidden, spm);
            }
        }
    }
}

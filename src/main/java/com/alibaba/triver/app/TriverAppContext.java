/*
 * Extends BaseAppContext with Triver behaviour: it keeps the splash, content and tab bar views, a
 * per-context store of objects keyed by class, and a view spec provider built over a wrapped app.
 * The constructor seeds the store with a RetryCache whose count comes from the
 * triverErrorRetryTime start parameter. start can schedule a splash exit three seconds later on
 * the main thread, and onDestroy cancels it. pushPage may hand any page other than the start page
 * to a PushPagePoint extension instead of pushing it.
 */
package com.alibaba.triver.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.BaseAppContext;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashUtils;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.R;
import com.alibaba.triver.container.TriverSubActivity;
import com.alibaba.triver.content.ViewSpecProviderImpl;
import com.alibaba.triver.fragment.TRFragmentManager;
import com.alibaba.triver.kit.api.model.RetryCache;
import com.alibaba.triver.kit.api.point.PushPagePoint;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.utils.PageUtils;

import java.util.HashMap;
import java.util.Map;

public class TriverAppContext extends BaseAppContext {
    protected ViewSpecProvider viewSpecProvider;
    protected SplashView splashView;
    protected ViewGroup contentContainer;
    protected ViewGroup tabBarContainer;

    private Handler handler;

    private App app;

    private Map<Class, Object> dataStore = new HashMap<Class, Object>();
    /**
     * Looks up the splash through the app's current context when it runs, not through the field,
     * and does nothing if the app, context or splash is gone.
     */
    private Runnable splashExitTask = new Runnable() {
        @Override
        public void run() {
            if (getApp() != null) {
                SplashView splashView = getApp().getAppContext() == null ? null : getApp().getAppContext().getSplashView();
                if (splashView != null) {
                    splashView.exit(null);
                }

            }
        }
    };

    public TriverAppContext(App app, SplashView splashView, ViewGroup contentContainer, ViewGroup tabBarContainer, FragmentActivity activity) {
        super(app, activity);
        this.splashView = splashView;
        this.app = app;
        this.viewSpecProvider = new ViewSpecProviderImpl(activity, new TriverAppWrapper(app));
        this.contentContainer = contentContainer;
        this.tabBarContainer = tabBarContainer;
        RetryCache retryCache = new RetryCache();
        // If the start params or the key are missing, the retry count is 0.
        retryCache.retryCount = app.getStartParams() != null ? app.getStartParams().getInt("triverErrorRetryTime", 0) : 0;
        putData(RetryCache.class, retryCache);
    }

    protected IFragmentManager createFragmentManager() {
        return new TRFragmentManager(getApp(), R.id.trv_fragment_container, getActivity());
    }

    /**
     * A later put with the same class replaces the earlier object.
     */
    public <T> void putData(Class<T> key, T t) {
        dataStore.put(key, t);
    }

    public SplashView getSplashView() {
        return splashView;
    }

    protected ViewGroup getTabBarContainer() {
        return tabBarContainer;
    }

    public ViewSpecProvider getViewSpecProvider(){
        return  viewSpecProvider;
    }

    public void setFullScreen(boolean isFullScreen) {
        // The cast requires the content container to have RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        if (isFullScreen) {
            // Full screen anchors the content to the parent's bottom, over the tab bar's space;
            // otherwise the content sits above the tab bar. The new params copy only width and
            // height, so earlier rules and margins are dropped.
            lp = new RelativeLayout.LayoutParams(lp.width, lp.height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp = new RelativeLayout.LayoutParams(lp.width, lp.height);
            lp.addRule(RelativeLayout.ABOVE, tabBarContainer.getId());
        }
        contentContainer.setLayoutParams(lp);
    }

    public <T> T getStoredData(Class<T> key) {
        try {
            // Returns null when nothing is stored under the class.
            Object o = dataStore.get(key);
            if (o != null) {
                return (T) o;
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver:TriverActivity", "getData error", e);
        }

        return null;
    }

    public boolean moveToBackground() {
        // Sends the whole task to the back only for a TriverSubActivityX that is the task root and
        // when CommonUtils.J allows it; otherwise the base behaviour applies.
        if (CommonUtils.J(getApp()) && getActivity() != null
                && getActivity() instanceof TriverSubActivity.TriverSubActivityX
                && getActivity().isTaskRoot()) {
            return getActivity().moveTaskToBack(false);
        }
        return super.moveToBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending splash exit so it cannot run after destroy.
        if (handler != null) {
            handler.removeCallbacks(splashExitTask);
        }

    }

    @Override
    public boolean pushPage(Page page) {
        // The start page always takes the normal push.
        boolean needPush = new TriverPageWrapper(page, new TriverAppWrapper(page.getApp())).isStartPage();
        if (!needPush) {
            PushPagePoint pushPagePoint = ExtensionPoint.as(PushPagePoint.class).create();
            // If the extension takes the page, the new page is removed from the app and destroyed,
            // and the current active page is shown again. Returning false reports that nothing was
            // pushed.
            if (pushPagePoint.pushPage(page, PageUtils.a(page))) {
                app.removeChild(page);
                page.destroy();
                Page activePage = app.getActivePage();
                if (activePage != null) {
                    activePage.show(null);
                }
                return false;
            } else {
                return super.pushPage(page);
            }

        } else {
            return super.pushPage(page);
        }

    }

    @Override
    public void start(Page page) {
        super.start(page);
        // The handler null check keeps a repeated start from scheduling a second task. The posted
        // task dismisses any splash still showing after 3000 ms.
        if (SplashUtils.useSuperSplash(getApp().getStartParams()) && handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(splashExitTask, 3000);
        }

    }

}

/*
 * Adapts an ariver Page to the kit's Page interface and pairs it with the TriverAppWrapper that
 * getApp returns. Tab and root checks read the tab bar and AppConfigModel through the page's app.
 * The page's position comes from its index among the app's children. Window info is parsed from
 * the start params once and then cached in the page's data.
 */
package com.alibaba.triver.app;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.utils.PageUtils;

public class TriverPageWrapper implements Page {

    private TriverAppWrapper appWrapper;
    private com.alibaba.ariver.app.api.Page page;

    public TriverPageWrapper(com.alibaba.ariver.app.api.Page page, TriverAppWrapper appWrapper) {
        this.page = page;
        this.appWrapper = appWrapper;
    }

    @Override
    public boolean isTabPage() {
        // With a tab bar, the page URI is matched against the tab bar model. Without one, the
        // answer falls back to isRootPage. With no page or app, it is false.
        if (page != null && page.getApp() != null) {
            if (page.getApp().getAppContext() != null && page.getApp().getAppContext().getTabBar() != null) {
                return PageUtils.isTabBarPage(page.getApp().getAppContext().getTabBar().getTabbarModel(), page.getPageURI());
            }
            return isRootPage();
        }
        return false;
    }

    @Override
    public void applyTransparentTitle(boolean isTransparent) {
        page.getPageContext().applyTransparentTitle(isTransparent);
    }

    @Override
    public boolean isRootPage() {
        if (page != null && page.getApp() != null) {
            // A page the tab bar reports as a tab counts as root. Otherwise the page must be the
            // configured home page and have no page below it. With no page or app, it is treated
            // as root.
            if (page.getApp().getAppContext() != null && page.getApp().getAppContext().getTabBar() != null &&
                    page.getApp().getAppContext().getTabBar().isTabPage(page)) {
                return true;
            }
            return PageUtils.isHomePage(page.getApp().getData(AppConfigModel.class), page.getPageURI()) && !hasPreviousPage();
        }
        return true;
    }

    @Override
    public boolean hasPreviousPage() {
        // The page has a previous page when its index among the app's children is greater than 0.
        return page != null && page.getApp() != null && page.getApp().getIndexOfChild(page) > 0;
    }

    @Override
    public WindowInfoModel getWindowInfo() {
        WindowInfoModel windowInfoModel = page.getData(WindowInfoModel.class);
        // Parsed from the start params on the first call and stored in the page's data, so later
        // calls return the cached model.
        if (windowInfoModel == null) {
            windowInfoModel = CommonUtils.parseWindowInfo(page.getStartParams());
            page.setData(WindowInfoModel.class, windowInfoModel);
        }
        return windowInfoModel;
    }

    @Override
    public int getIndex() {
        try {
            // Any exception, such as a missing app, is logged and index 0 is returned.
            return page.getApp().getIndexOfChild(page);
        } catch (Exception e) {
            RVLogger.e("Triver:PageWrapper", "getIndex erro", e);
        }
        return 0;
    }

    @Override
    public String getPageUri() {
        return page.getPageURI();
    }

    public boolean isStartPage() {
        try {
            // Compares the normalized "page" query parameter of the start URL with the normalized
            // hash of this page's URI. A missing parameter or any parse failure, such as a null
            // start URL, gives false.
            String targetPage = Uri.parse(appWrapper.getStartUrl()).getQueryParameter("page");
            if (!TextUtils.isEmpty(targetPage)) {
                return TextUtils.equals(PageUtils.normalizePagePath(targetPage), PageUtils.normalizePagePath(UrlUtils.getHash(page.getPageURI())));
            }
            return false;
        }catch (Exception e) {
            return false;
        }
    }

    @Override
    public TinyApp getApp() {
        return appWrapper;
    }

    @Override
    public Bundle getSceneParams() {
        return page.getSceneParams();
    }

    @Override
    public Bundle getStartParams() {

        return page.getStartParams();
    }

    public boolean hasTabBar() {
        return this.page != null && this.page.getApp() != null && this.page.getApp().getAppContext() != null && this.page.getApp().getAppContext().getTabBar() != null;
    }

    @Override
    public void reload() {
        page.getRender().reload();

    }
}

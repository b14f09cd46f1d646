package com.alibaba.aliweex.bundle;

import android.content.Context;
import android.view.View;

/** Stand-in for the Weex container's WeexPageContract: the parts a Weex page fragment lets its host replace. */
public interface WeexPageContract {

    /** The bar a page shows while it loads. */
    interface IProgressBar {
        View createProgressBar(Context context);

        void showProgressBar(boolean show);
    }

    /** The page-view tracking of a Weex page. */
    interface IUTPresenter {
        void viewAppear(String pageName, String url);

        void viewDisappear();
    }
}

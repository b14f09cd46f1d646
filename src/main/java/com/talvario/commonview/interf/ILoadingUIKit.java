/*
 * Contract for a loading view built at default or given size, then started and stopped.
 */
package com.talvario.commonview.interf;

import android.content.Context;
import android.view.View;

/**
 * 加载中接口
 */

public interface ILoadingUIKit {
    View createView(Context context);
    View createSizedView(Context context, int width, int height);
    void startLoading();
    void stopLoading();
}

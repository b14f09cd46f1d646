package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.widget.ITitleBar;

import java.util.HashMap;

/**
 * Stand-in for the mini-app container's follow proxy: whether the user follows a mini-app,
 * following and unfollowing it, and the follow bar shown over a page.
 */
public interface IFollowProxy {

    void checkFollowStatus(TinyApp app, IFollowListener listener);

    void doFollow(TinyApp app, String followUrl, ITitleBar titleBar, IFollowListener listener);

    boolean isFavored(TinyApp app);

    void updateFavorStatus(TinyApp app, Boolean isFavored);

    void unFollow(TinyApp app, ITitleBar titleBar, IFollowListener listener);

    void showFollowBar(Context context, TinyApp app, View anchorView, HashMap data, IFollowListener listener);

    void hideFollowBar(HashMap data, IFollowListener listener);

    /** Told the answer, or the error code and message. */
    interface IFollowListener<T> {
        void onSuccess(T result);

        void onFailure(String errorCode, String errorMsg);
    }
}

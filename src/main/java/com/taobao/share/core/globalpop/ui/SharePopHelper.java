/*
 * Keeps at most one current share pop behind a singleton and forwards show, hide, update and
 * dismiss requests to it. show() returns early when sharing is globally disabled, and it dismisses
 * any previous pop before asking the factory for a new one. It then wraps the caller's click
 * listener, logs an optional event and shows the pop. The other methods do nothing when no pop
 * exists. After dismissPop the reference is kept until the next show() replaces it.
 */
package com.taobao.share.core.globalpop.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taobao.share.core.config.ShareGlobals;
import com.taobao.share.core.globalpop.ISharePop;
import com.taobao.share.core.globalpop.constants.Constants;
import com.taobao.statistic.TBS;

/**
 * 展示分享组件浮标
 */
public class SharePopHelper {

    private ISharePop sharePop = null;

    /**
     * Captured once when the singleton is created, so ShareGlobals must have a context by the
     * first getInstance() call.
     */
    private Context appContext = ShareGlobals.getContext();

    /**
     * showing变量，标识当前弹框是否showing
     */
    public boolean showing = false;

    /**
     * 单例
     */
    private static class InstanceHolder {
        private static SharePopHelper INSTANCE = new SharePopHelper();
    }

    public static SharePopHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SharePopHelper() {
    }

    /**
     * 销毁弹框
     */
    public void dismissPop() {
        if (null != sharePop) {
            sharePop.dismiss();
            // showing is cleared only when a pop exists; sharePop itself is not cleared here.
            this.showing = false;
        }
    }



    /**
     * 展示弹框
     *
     * @param shareUrl  浮标展示的图片
     * @param shareDesc 浮标展示的标题
     */
    public void show(final String shareUrl, final String shareDesc, String eventName,
                     final View.OnClickListener clickListener) {
        if (!ShareGlobals.isEnabled()) {
            return;
        }
        // The old pop is dismissed first so two overlay windows are never created through this
        // helper at once.
        if (this.sharePop != null) {
            this.sharePop.dismiss();
            this.sharePop = null;
        }

        // Null here means the permission check failed; in that case nothing is shown and showing
        // keeps its previous value.
        this.sharePop = SharePopContainerFactory.getInstance().createPop(appContext);
        if (this.sharePop != null) {
            // The wrapper lets callers pass a null listener without the pop having to check for
            // one.
            this.sharePop.setContentWithAction(shareUrl, shareDesc, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            // A null or empty eventName skips tracking; any other name is committed with event id
            // 19999.
            if (!TextUtils.isEmpty(eventName)) {
                TBS.Ext.commitEvent(Constants.KEY_SHARE_PAGE_NAME, 19999, eventName, "");
            }
            this.sharePop.show();
            // Set as soon as show() returns, even though the banner container adds its window
            // later through a handler message.
            this.showing = true;
        }
    }

    /**
     * 设置分享浮标是否隐藏
     *
     * @param autoDismiss true则隐藏浮标
     */
    public void setHidden(boolean autoDismiss) {
        if (null != this.sharePop) {
            this.sharePop.setCancelable(autoDismiss);
        }
    }

    /**
     * 更新浮标内容
     *
     * @param shareUrl  浮标展示的图片
     * @param shareDesc 浮标展示的标题
     */
    public void updateContent(final String shareUrl, final String shareDesc) {
        if (null != this.sharePop) {
            this.sharePop.setContent(shareUrl, shareDesc);
        }
    }

}

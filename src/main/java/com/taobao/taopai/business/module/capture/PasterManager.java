/*
 * Controls a sticker pane. On the first showPaster it creates a PasterWindow, and it loads the
 * sticker categories through DataService whenever the window has none yet. The pane is shown and
 * hidden only by changing its visibility; a tap on the pane hides it and notifies the dismiss
 * listener. Category requests are collected in one CompositeDisposable, and destroy cancels them.
 */
package com.taobao.taopai.business.module.capture;

import android.content.Context;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautyfilter.WindowDismissListener;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.logging.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PasterManager implements View.OnClickListener {
    private final View pane;
    private PasterWindow pasterWindow;
    private final int mChannelCode;
    private WindowDismissListener windowDismissListener;
    /**
     * Every category request is added here so that destroy can cancel it.
     */
    private CompositeDisposable subscription = new CompositeDisposable();
    private TaopaiParams params;
    private PasterItemAdapter.Callback itemcallback;

    public PasterManager(View pane, int channelCode, TaopaiParams params, PasterItemAdapter.Callback itemCallback) {
        this.pane = pane;
        mChannelCode = channelCode;
        itemcallback = itemCallback;
        this.params = params;
        pane.setOnClickListener(this);
    }

    public void setWindowDismissListener(WindowDismissListener windowDismissListener) {
        this.windowDismissListener = windowDismissListener;
    }

    public void setPasterItemCallback(PasterItemAdapter.Callback itemCallback) {
        itemcallback = itemCallback;
    }

    /**
     * Passed to the window only when the window is created, so it must be set before the first
     * showPaster.
     */
    private PasterItemBean topicItem;
    public void setTopicItem(PasterItemBean topicItem){
        this.topicItem = topicItem;
    }

    public void showPaster() {
        if (pasterWindow == null) {
            // The window is created once and receives the item callback that is current at this
            // moment; a later setPasterItemCallback is not passed on by this class.
            pasterWindow = new PasterWindow(pane, subscription, mChannelCode, params, itemcallback);
            pasterWindow.setCallback(new PasterWindow.WindowCallback() {
                @Override
                public void onRetry() {
                    getStickerList(mChannelCode);
                }
            });
            pasterWindow.setTopicItem(topicItem);
        }
        // When categories are already loaded, only the tracking event is sent; otherwise they are
        // requested. In both cases the pane is shown immediately, and the list fills in when the
        // request completes.
        if (pasterWindow.getPasterType() != null) {
            RecordPageTracker.TRACKER.onEmoji(params);
        } else {
            getStickerList(mChannelCode);
        }
        show();
    }

    private void getStickerList(int channelCode) {
        Context context = pane.getContext();
        Disposable disposable = DataService.newInstance(context).getStickerCategoryList(channelCode, 2).
                subscribe(this::onStickerCategoryList);
        subscription.add(disposable);
    }

    private void onStickerCategoryList(List<PasterType> datas, Throwable e) {
        if (e != null) {
            Context context = pane.getContext();
            Log.e("Paster", "download failure", e);
            ToastUtil.toastShow(context, R.string.taopai_download_failure);
            // On error the window receives null after the toast is shown.
            datas = null;
        }
        // Both branches hand the list to the window; a hidden pane is also made visible again.
        if (isShowing()) {
            pasterWindow.setPasterType(datas);
        } else {
            pasterWindow.setPasterType(datas);
            show();
        }
    }

    private boolean isShowing() {
        return pane.getVisibility() == View.VISIBLE;
    }

    public void destroy() {
        // Once disposed, the CompositeDisposable also disposes any request added afterwards, so a
        // retry after destroy is cancelled at once.
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the pane's layout space, and isShowing counts it as not showing.
        pane.setVisibility(View.INVISIBLE);
        if (windowDismissListener != null) {
            windowDismissListener.windowDismiss();
        }
    }

    private void show() {
        pane.setVisibility(View.VISIBLE);
    }
}

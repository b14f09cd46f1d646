/*
 * Drives a live-stream detail screen. Once a live id is set, it loads the stream information, two
 * separately paged recommendation lists and a viewer count, and passes each result to the attached
 * view on the main thread. Network work runs on the io scheduler through DesignerLiveProvider or
 * the Mtop helpers, and each callback that touches the view first checks that one is attached. The
 * viewer count polls itself: each reply or failure of requestViewCount posts a message to an inner
 * Handler 30 seconds ahead, and handling that message calls requestViewCount again. setLiveId has
 * to come before any request, since every request returns at once while the id is empty.
 */
package com.talvario.android.live.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.android.live.entry.DesignerLiveInformationEntry;
import com.talvario.android.live.entry.DesignerLiveRecommendEntry;
import com.talvario.android.live.entry.LiveGetCountEntry;
import com.talvario.android.live.provider.DesignerLiveProvider;
import com.talvario.android.live.requeset.DesignerLiveCountRequest;
import com.talvario.android.live.requeset.DesignerLiveGetCountRequest;
import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.utils.RxUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class DesignerLiveMainPresenter extends BasePresenter<DesignerLiveMainPresenter.DesignerLiveMainView> {

    public final String logTag = DesignerLiveMainPresenter.class.getSimpleName();

    /**
     * True from the start of a recent-list request until it completes or fails. While it is set,
     * further requestRecommendRecent calls return without doing anything, so the page number
     * cannot advance twice for one load.
     */
    private boolean recentLoading;

    /**
     * Same guard as recentLoading, for the other recommendation list.
     */
    private boolean moreLoading;
    /**
     * Each disposable holds the subscription of the last request of its kind, so a new request can
     * cancel the one before it.
     */
    private Disposable infoDisposable = null;
    private Disposable recentDisposable = null;
    private Disposable moreDisposable = null;
    private String liveId;
    /**
     * The 1-based page of the recent list last requested; it is reset to 1 on refresh and stepped
     * back when a load fails.
     */
    private int recentPage;

    /**
     * Page counter for the other list, kept the same way as recentPage.
     */
    private int morePage;

    @Override
    public void onDetachUi(DesignerLiveMainPresenter.DesignerLiveMainView ui) {
        super.onDetachUi(ui);
        // Dropping the queued poll stops the view-count loop when the view goes away. A reply
        // already in flight can still post a new poll: onError always does, while onSuccess does
        // so only when getUi() is non-null.
        handler.removeMessages(PresenterHandler.MESSAGE_GET_VIEW_COUNT);
    }

    /**
     * Sends a fire-and-forget count request for the current live id. The result and any error are
     * ignored, so nothing is moved to the main thread.
     */
    public void requestLiveCount() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        DesignerLiveCountRequest request = new DesignerLiveCountRequest();
        request.setLiveId(liveId);
        TalvarioMtopRxfit.requestCompletable(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * One step of the view-count poll. On success or failure, the pending message is cleared and
     * exactly one new one is posted 30000 ms ahead, so at most one poll is queued. The first call
     * has to come from outside, since setLiveId only clears the queue.
     */
    public void requestViewCount() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        DesignerLiveGetCountRequest request = new DesignerLiveGetCountRequest();
        request.setLiveId(liveId);
        TalvarioBusinessMtopfit.requestSingle(request, LiveGetCountEntry.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LiveGetCountEntry>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LiveGetCountEntry liveGetCountEntry) {
                        if (getUi() != null) {
                            handler.removeMessages(PresenterHandler.MESSAGE_GET_VIEW_COUNT);
                            handler.sendEmptyMessageDelayed(PresenterHandler.MESSAGE_GET_VIEW_COUNT, 30000);
                            final int count = liveGetCountEntry.count;
                            // A count of -1 leaves the shown count unchanged while polling goes
                            // on.
                            if (count != -1) {
                                getUi().updateLiveCount(count);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Unlike onSuccess, errors keep the poll going even with no view attached.
                        handler.removeMessages(PresenterHandler.MESSAGE_GET_VIEW_COUNT);
                        handler.sendEmptyMessageDelayed(PresenterHandler.MESSAGE_GET_VIEW_COUNT, 30000);
                    }
                });
    }

    /**
     * Replaces any earlier information subscription, then shows the data or an error view.
     * isRefresh is only passed through to the view.
     */
    public void requestLiveInformation(final boolean isRefresh) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        RxUtil.dispose(infoDisposable);
        DesignerLiveProvider.getInstance().observeLiveInformation(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DesignerLiveInformationEntry.DesignerLiveInfomationData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next call can cancel this stream through RxUtil.dispose.
                infoDisposable = d;
            }

            @Override
            public void onNext(DesignerLiveInformationEntry.DesignerLiveInfomationData dataBean) {
                if (dataBean == null) {
                    if (getUi() != null) {
                        getUi().showErrorView(false);
                    }
                } else {
                    if (getUi() != null) {
                        DesignerLog.error(logTag,"in requestLiveInformation, updateLiveInformation");
                        getUi().updataLiveInformation(dataBean, isRefresh);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getUi() != null) {
                    DesignerLog.error(logTag,"in requestLiveInformation, onError");
                    getUi().showErrorView(false);
                }
            }

            @Override
            public void onComplete() {
                DesignerLog.error(logTag,"in requestLiveInformation, onComplete");
            }
        });
    }

    /**
     * Loads the next page of the list fetched with type 2, or page 1 when isRefresh is true.
     * Example: a refresh sets morePage to 1 and the next call makes it 2; if that load fails,
     * onError puts it back to 1, so the following call asks for page 2 again.
     */
    public void requestRecommendMore(final boolean isRefresh) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        if (moreLoading) {
            return;
        }
        if (isRefresh) {
            morePage = 1;
        } else {
            morePage++;
        }
        // Set before subscribing and cleared only in onComplete or onError, so a call made in
        // between is dropped rather than queued.
        moreLoading = true;
        RxUtil.dispose(moreDisposable);
        DesignerLiveProvider.getInstance().getRecommend(2,liveId, morePage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DesignerLiveRecommendEntry.DesignerLiveRecommendData>() {

            @Override
            public void onSubscribe(Disposable d) {
                moreDisposable = d;
            }

            @Override
            public void onNext(DesignerLiveRecommendEntry.DesignerLiveRecommendData dataBean) {
                if (getUi() != null) {
                    // For page 1 this can run twice, once with cached data and once with fresh
                    // network data, because getRecommend merges both sources and drops only
                    // identical results.
                    getUi().updateLiveRecommendMore(dataBean, isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getUi() != null) {
                    getUi().showErrorView(false);
                }
                // Steps the page counter back so the failed page is asked for again next time.
                // With a cached page 1, the view may already have received data before this error
                // view.
                morePage--;
                moreLoading = false;
            }

            @Override
            public void onComplete() {
                moreLoading = false;
            }
        });
    }

    /**
     * Same paging scheme as requestRecommendMore, but for type 1 with its own counter, flag and
     * subscription, so the two lists load independently.
     */
    public void requestRecommendRecent(final boolean isRefresh) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        if (recentLoading) {
            return;
        }
        if (isRefresh) {
            recentPage = 1;
        } else {
            recentPage++;
        }
        recentLoading = true;
        RxUtil.dispose(recentDisposable);
        DesignerLiveProvider.getInstance().getRecommend(1,liveId, recentPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DesignerLiveRecommendEntry.DesignerLiveRecommendData>() {

            @Override
            public void onSubscribe(Disposable d) {
                recentDisposable = d;
            }

            @Override
            public void onNext(DesignerLiveRecommendEntry.DesignerLiveRecommendData dataBean) {
                if (getUi() != null) {
                    getUi().updateLiveRecommendRecent(dataBean, isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getUi() != null) {
                    getUi().showErrorView(false);
                }
                recentPage--;
                recentLoading = false;
            }

            @Override
            public void onComplete() {
                recentLoading = false;
            }
        });
    }

    /**
     * Clears any queued view-count poll so polling for the old id stops. It does not start a poll
     * for the new id.
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
        if(handler != null){
            handler.removeMessages(PresenterHandler.MESSAGE_GET_VIEW_COUNT);
        }
    }


    /**
     * Delivers poll messages back to the presenter through a weak reference, so a queued message
     * does not keep the presenter reachable. Once the presenter is collected, messages are
     * ignored.
     */
    private static class PresenterHandler extends Handler {
        public static final int MESSAGE_GET_VIEW_COUNT = 0;
        public WeakReference<DesignerLiveMainPresenter> presenterRef;

        public PresenterHandler(DesignerLiveMainPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DesignerLiveMainPresenter presenter = presenterRef.get();
            if (msg.what == PresenterHandler.MESSAGE_GET_VIEW_COUNT) {
                if (presenter != null)
                    presenter.requestViewCount();
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the presenter.
     */
    private final Handler handler = new PresenterHandler(this);

    /**
     * Every method here is called on the main thread, because each callback that reaches the view
     * observes on AndroidSchedulers.mainThread().
     */
    public interface DesignerLiveMainView extends IBaseUI {

        void updataLiveInformation(DesignerLiveInformationEntry.DesignerLiveInfomationData dataBean, boolean isRefresh);

        void updateLiveRecommendMore(DesignerLiveRecommendEntry.DesignerLiveRecommendData dataBean, boolean isRefresh);

        void updateLiveRecommendRecent(DesignerLiveRecommendEntry.DesignerLiveRecommendData dataBean, boolean isRefresh);

        /**
         * Receives only counts other than -1.
         */
        void updateLiveCount(int liveCount);

        /**
         * Every call in this presenter passes false.
         */
        void showErrorView(boolean isShow);

    }
}

/*
 * Loads a designer's homepage profile and a paged list of their works from UserHomepageProvider,
 * running requests on the io scheduler and handing results to the attached view on the main
 * thread. Call setDesignerId first: it stores the id both loads send and resets the page to 1.
 * loadNextPage advances the shared page and reuses loadWorks, and a failed works load steps it
 * back. Each load disposes its previous subscription of the same kind, so only the newest request
 * of each kind reaches the view.
 */
package com.talvario.userhomepage.presenter;

import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.base.BasePresenter;
import com.talvario.userhomepage.interfaces.DesignerUserHomepageView;
import com.talvario.userhomepage.provider.UserHomepageProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DesignerUserHomepagePresenter extends BasePresenter<DesignerUserHomepageView> {

    private String designerId;

    /**
     * One-based page number of the works list, shared by loadWorks, loadNextPage and the error
     * rollback.
     */
    private int page;

    private Disposable workDisposable;

    private Disposable informationDisposable;

    /**
     * Passing true restarts at page 1; passing false requests whatever page is current, which is
     * how loadNextPage fetches the page it has just advanced to.
     */
    public void loadWorks(boolean isFirstPage) {
        if (isFirstPage) {
            page = 1;
        }
        // Cancels any works request still in flight so an older, slower page cannot arrive after a
        // newer one.
        RxUtil.dispose(workDisposable);
        UserHomepageProvider.getInstance().getDesignerWorks(designerId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerUserHomePageWorkEntry.DataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        workDisposable = d;
                    }

                    @Override
                    public void onNext(DesignerUserHomePageWorkEntry.DataBean bean) {
                        if (bean != null) {
                            boolean hasMore = false;
                            if (null != bean.pagingData) {
                                try {
                                    // Paging fields are parsed from strings; a null or non-numeric
                                    // value throws, is swallowed, and leaves hasMore false.
                                    int offset = Integer.valueOf(bean.pagingData.offset);
                                    int total = Integer.valueOf(bean.pagingData.total);
                                    int limit = Integer.valueOf(bean.pagingData.limit);
                                    // For example offset 2, limit 10, total 15 gives 20 >= 15, so
                                    // hasMore is true; offset 1 with the same limit and total
                                    // gives false.
                                    if (offset * limit >= total) {
                                        hasMore = true;
                                    }
                                } catch (Exception e) {
                                }
                            }
                            if (getUi() != null) {
                                getUi().updateUser3Dwork(bean, page, hasMore);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showErrorView();
                            // Steps the page back so the next loadNextPage asks for the failed
                            // page again, and page 1 stays at 1; this only runs while a view is
                            // attached.
                            if (page > 1) {
                                page--;
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadUserInformation() {
        if (TextUtils.isEmpty(designerId)) {
            return;
        }
        RxUtil.dispose(informationDisposable);
        UserHomepageProvider.getInstance().getUserInformation(designerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerUserHomePageInformationEntry.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        informationDisposable = d;
                    }

                    @Override
                    public void onNext(DesignerUserHomePageInformationEntry.DataBean value) {
                        if (value != null) {
                            if (getUi() != null) {
                                getUi().updateUserInformation(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
        page = 1;
    }

    public void loadNextPage() {
        page++;
        loadWorks(false);
    }
}

/*
 * Fetches the work category tag tree and hands each result to the view, or shows the error view on
 * a null item or an error. The reload flag makes the provider skip its cache, and the same flag is
 * passed back to showErrorView.
 */
package com.talvario.designerwork.presenter;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.base.BasePresenter;
import com.talvario.designerwork.interfaces.DesignerWorkView;
import com.talvario.designerwork.provider.DesignerWorkProvider;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DesignerWorkPresenter extends BasePresenter<DesignerWorkView> {

    private Disposable disposable;

    public void loadCategoryTags(final boolean reload) {
        // The earlier subscription goes to RxUtil.dispose, and onSubscribe then keeps the new one
        // in the same field.
        RxUtil.dispose(disposable);
        DesignerWorkProvider.getInstance().getCategoryTags(reload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DesignerWorkCategoryEntry.DesignerWorkCategoryData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(DesignerWorkCategoryEntry.DesignerWorkCategoryData value) {
                        // Without reload this can run twice, once for the cached tags and once for
                        // the network tags, and each distinct result updates the view.
                        if (value == null) {
                            if (getUi() != null) {
                                getUi().showErrorView(reload);
                            }
                            return;
                        }

                        if (getUi() != null) {
                            getUi().updateCategoryTagData(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showErrorView(reload);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

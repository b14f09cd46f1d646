/*
 * Process-wide holder for the signed-in user's work resources. loadWorkResources sends one request
 * for a fixed page of 20, wraps its callback in an RxJava Single, and sets the outcome on the main
 * thread into dataLiveData. Success posts the returned list inside an Event, and a failed request
 * posts an Event holding null. Callers share the one instance from getInstance and observe the
 * LiveData.
 */
package com.talvario.designercollection;

import androidx.lifecycle.MutableLiveData;

import com.talvario.base.arch.Event;
import com.talvario.designercollection.entry.MyWorkResourceEntry;
import com.talvario.designercollection.entry.MyWorkResourceTotalEntry;
import com.talvario.designercollection.request.MyDesignerWorkRequest;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WorkResourceProvider {
    /**
     * Each completed load replaces the value with a new Event, so observers get one update per
     * finished request.
     */
    public MutableLiveData<Event<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>> dataLiveData;

    /**
     * Private, so the only instance is the one created in SingleTon.
     */
    private WorkResourceProvider() {
        dataLiveData = new MutableLiveData<>();
    }

    public void loadWorkResources() {
        // With no valid session, nothing is sent and the LiveData keeps its previous value.
        if (!DesignerLogin.getInstance().isSessionValid()) {
            return;
        }
        MyDesignerWorkRequest myDesignerWorkRequest = new MyDesignerWorkRequest();
        // Offset 1 and limit 20 ask for one fixed page; nothing here requests further pages.
        myDesignerWorkRequest.setOffset(1);
        myDesignerWorkRequest.setLimit(20);
        Single<List<MyWorkResourceEntry.MyWorkResourceDataEntry>> listSingle = Single.create(new SingleOnSubscribe<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>() {
            @Override
            public void subscribe(SingleEmitter<List<MyWorkResourceEntry.MyWorkResourceDataEntry>> emitter) throws Exception {
                TalvarioMtopfit.sendRequest(myDesignerWorkRequest, new IRequestCallback<MyWorkResourceTotalEntry>() {
                    @Override
                    public void onSuccess(MyWorkResourceTotalEntry myWorkResourceTotalEntry) {
                        // A response or data field that is null means the emitter is never called,
                        // so the Single stays pending and the LiveData is not updated.
                        if (myWorkResourceTotalEntry != null && emitter != null && myWorkResourceTotalEntry.data != null) {
                            emitter.onSuccess(myWorkResourceTotalEntry.data.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (emitter != null) {
                            emitter.onError(e);
                        }
                    }
                });
            }
        });
        // The last observeOn moves delivery to the main thread, which LiveData.setValue requires.
        listSingle.observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MyWorkResourceEntry.MyWorkResourceDataEntry> listMyWorkResourceDataEntry) {
                        dataLiveData.setValue(new Event<>(listMyWorkResourceDataEntry));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error becomes an Event holding a null list, so observers still get a
                        // result.
                        dataLiveData.setValue(new Event<>(null));
                    }
                });
    }

    public MutableLiveData<Event<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>> getDataLiveData() {
        return dataLiveData;
    }

    public static WorkResourceProvider getInstance() {
        return SingleTon.instance;
    }

    /**
     * The static field is created when this holder class is first used, which a getInstance call
     * triggers.
     */
    public static class SingleTon {
        private static WorkResourceProvider instance = new WorkResourceProvider();
    }
}

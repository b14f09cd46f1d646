/*
 * Supplies the empty-state view for a comment list. createView inflates the no-comment layout once
 * and reuses that binding on later calls, and each call also sends a HomeFeedListCaseRequest. The
 * reply is parsed into HomeFeedListCaseResponse and delivered on the Android main thread, and a
 * failure prints a stack trace.
 */
package com.valrinor.hscommunity.detail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrinor.hscommunity.databinding.LayoutNoCommentBinding;
import com.valrinor.hscommunity.detail.request.HomeFeedListCaseRequest;
import com.valrinor.hsdesignapi.model.HomeFeedListCaseResponse;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DesignCommentEmptyUIKit implements IEmptyUIKit {

    private LayoutNoCommentBinding binding;

    @Override
    public View createView(Context context) {
        // The binding is created only on the first call, so later calls return the same root view,
        // inflated with the first call's context. A null parent with attach set to false leaves
        // that view detached, for the caller to add.
        if (binding == null) {
            binding = LayoutNoCommentBinding.inflate(LayoutInflater.from(context), null, false);
        }
        // This runs on every createView call, so each call sends a new request.
        init();
        return binding.getRoot();
    }

    private void init() {
        TalvarioMtopRxfit.requestCallSingle(new HomeFeedListCaseRequest())
                .compose(new CommonMtopDataParseTransformer<>(HomeFeedListCaseResponse.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeFeedListCaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull HomeFeedListCaseResponse remoteContestResponse) {
                        if (remoteContestResponse != null && remoteContestResponse.getData() != null) {
                            int size = remoteContestResponse.getData().size();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void setOnEmptyActionListener(OnEmptyActionListener listener) {

    }
}

/*
 * Wraps two user-profile server requests for callers. fetchUserInfo hands the request's result to
 * a plain callback. updateUserinfo and getUserInfo turn a request into an RxJava Observable that
 * subscribes on the io scheduler. Both Observable methods pass the server's answer through the
 * shared emit helper: a disposed emitter gets nothing, a null answer becomes an error, and any
 * other answer is emitted once and then completed. fetchUserInfo and getUserInfo send the same
 * request type but read the answer into different bean types.
 */
package com.talvario.designermine.provider;

import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.bean.GetUserInfoResponse;
import com.talvario.designermine.bean.GetUserinfoBean;
import com.talvario.designermine.bean.UpdateUserinfoBean;
import com.talvario.designermine.request.GetUserInfoRequest;
import com.talvario.designermine.request.UpdateUserinfoRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取用户信息Provider
 */
public class UserinfoProvider {

    public static void fetchUserInfo(final IRequestCallback<ExhibitionUserInfo> listener) {
        TalvarioMtopfit.sendRequest(new GetUserInfoRequest(), new IRequestCallback<GetUserInfoResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess(GetUserInfoResponse response) {
                // Success is reported only when the answer carries a data object. An empty answer,
                // or one without data, becomes an error with a bare Exception. With a null
                // listener the answer is dropped.
                if (listener != null&&response!=null&&response.data!=null) {
                    ExhibitionUserInfo info = response.data;
                    listener.onSuccess(info);
                }else if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * Sends the new avatar and nickname together; emits the server's answer once and completes,
     * or errors. An answer without data is an error, like in fetchUserInfo.
     */
    public static Observable<UpdateUserinfoBean> updateUserinfo(final String avatar, final String nickName) {
        return Observable.create(new ObservableOnSubscribe<UpdateUserinfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UpdateUserinfoBean> emitter) throws Exception {
                UpdateUserinfoRequest request = new UpdateUserinfoRequest();
                // Null arguments are sent as empty strings, so neither request field is ever null
                // and both are always set.
                request.avatar = avatar == null ? "" : avatar;
                request.nickName = nickName == null ? "" : nickName;
                TalvarioMtopfit.sendRequest(request, new IRequestCallback<UpdateUserinfoBean>() {
                    @Override
                    public void onSuccess(UpdateUserinfoBean bean) {
                        emit(emitter, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are forwarded only while the subscriber is still attached; after
                        // disposal the failure is dropped.
                        if (!emitter.isDisposed()) {
                            emitter.onError(t);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the profile (nickname under customizedData.base, avatar under profile); emits it
     * once and completes, or errors.
     */
    public static Observable<GetUserinfoBean> getUserInfo() {
        return Observable.create(new ObservableOnSubscribe<GetUserinfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<GetUserinfoBean> emitter) throws Exception {
                TalvarioMtopfit.sendRequest(new GetUserInfoRequest(), new IRequestCallback<GetUserinfoBean>() {
                    @Override
                    public void onSuccess(GetUserinfoBean bean) {
                        emit(emitter, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(t);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Checks disposal first, so an answer that arrives after unsubscribing is ignored. It then
     * treats null as a failure, and otherwise emits the single value and completes.
     */
    private static <T> void emit(ObservableEmitter<T> emitter, T value) {
        if (emitter.isDisposed()) {
            return;
        }
        if (value == null) {
            emitter.onError(new Exception());
        } else {
            emitter.onNext(value);
            emitter.onComplete();
        }
    }
}

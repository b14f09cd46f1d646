/*
 * Model side of the image-edit contract: generate wraps a generator callback in an Observable that
 * works on the io scheduler and delivers on the Android main thread, and release frees the bitmap
 * provider.
 */
package com.taobao.android.publisher.imageEdit;

import com.taobao.android.publisher.imageEdit.filter.TMImageEffectBmpProvider;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TMFlippedImageEditModel implements IImageEditContract.Model {

    private TMImageEffectBmpProvider mBmpProvider = new TMImageEffectBmpProvider() {

    };

    public <T> Observable<T> generate(Consumer<Emitter<T>> task) {
        return Observable.generate(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public void release() {
        mBmpProvider.release();
    }
}

/*
 * Bridges the network callback to an RxJava SingleEmitter, forwarding errors and passing on a
 * non-null response only while its id is still the view model's latest.
 */
package com.talvario.designersearch.imgsearch.viewModel;

import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorDataEntry;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.SingleEmitter;

 class ImageSearchCheckCallback extends IRequestCallback<ImageSearchAnchorDataEntry> {
  final ImageSearchViewModel viewModel;
  final SingleEmitter emitter;
  final int requestId;

  ImageSearchCheckCallback(ImageSearchViewModel viewModel, SingleEmitter emitter,
                           int requestCounter) {
    this.viewModel = viewModel;
    this.emitter = emitter;
    this.requestId = requestCounter;
  }


  @Override
  public void onError(Throwable throwable) {
    if (!emitter.isDisposed()) {
      emitter.onError(throwable);
    }
  }

  @Override
  public void onSuccess(ImageSearchAnchorDataEntry autoCheckEntity) {
    // A result is dropped when it is null, when the subscriber is gone, or when a later checkImage
    // has already bumped requestCounter. In those cases the emitter gets no signal at all.
    if (autoCheckEntity == null
            || emitter.isDisposed()
            || viewModel.requestCounter != requestId) {/**是不是最新的请求结果*/
      return;
    }
    emitter.onSuccess(autoCheckEntity);
  }
}

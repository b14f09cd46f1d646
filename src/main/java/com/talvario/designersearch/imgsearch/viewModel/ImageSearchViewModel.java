/*
 * Drives the photo-search entry step. uploadImage sends a local file, stores the returned URL and
 * triggers detection on the whole image; checkImage asks the detect API for anchors, optionally
 * within a user box. Each response is converted to fractional boxes, tagged when it came from a
 * user box, and published through resultLiveData, with a null Event on failure. requestCounter
 * lets ImageSearchCheckCallback drop responses from superseded checks.
 */
package com.talvario.designersearch.imgsearch.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.arch.Event;
import com.talvario.designersearch.imgsearch.ImageSearchUtParamsManager;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorDataEntry;
import com.talvario.designersearch.imgsearch.request.ImageSearchCheckRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ImageSearchViewModel extends ViewModel {
  public MutableLiveData<Event<ImageSearchAnchorDataEntry>> resultLiveData =
          new MutableLiveData<>();
  public String imageUrl;

  /**
   * Incremented by every checkImage; ImageSearchCheckCallback compares it with the id it was
   * created with.
   */
  public int requestCounter = 0;

  /**
   * 检测已上传图片中的物体，负数坐标不加入 bbox
   */
  public void checkImage(final int x1, final int y1, final int x2, final int y2) {
    Single.create((SingleOnSubscribe<ImageSearchAnchorDataEntry>) emitter -> {
      ImageSearchCheckRequest autoCheckRequest = new ImageSearchCheckRequest();
      autoCheckRequest.setIamgeUrl(imageUrl);
      autoCheckRequest.setTopNum(4);
      autoCheckRequest.setTopKcates(6);
      // Each coordinate is added only when it is non-negative, so checkImage(-1, -1, -1, -1) sends
      // an empty box list.
      List<Integer> bbox = new ArrayList<>();
      if (x1 >= 0) {
        bbox.add(x1);
      }
      if (y1 >= 0) {
        bbox.add(y1);
      }
      if (x2 >= 0) {
        bbox.add(x2);
      }
      if (y2 >= 0) {
        bbox.add(y2);
      }

      autoCheckRequest.setBbox(bbox);

      // The id is taken when the Single is subscribed, so any later checkImage makes this
      // request's response stale.
      int currentRequestId = ++requestCounter;
      TalvarioMtopfit.sendRequest(autoCheckRequest,
              new ImageSearchCheckCallback(ImageSearchViewModel.this, emitter, currentRequestId));

    }).map(new Function<ImageSearchAnchorDataEntry, ImageSearchAnchorDataEntry>() {
      @Override
      public ImageSearchAnchorDataEntry apply(ImageSearchAnchorDataEntry entry) throws Exception {
        if(entry != null) {
          entry.transformAnchorbboxToFloat();
          // A non-negative x1 marks a user-drawn box: checkOnce is set and the first anchor gets
          // manmadeKey, which ImageSearchResultViewModel later sends as a request parameter.
          if(x1 >= 0) {
            entry.checkOnce = true;
            if(entry != null && entry.data != null && !entry.data.isEmpty()) {
              entry.data.get(0).manmadeKey = true;
            }
          }

        }
        return entry;
      }
    })
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ImageSearchAnchorDataEntry>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onSuccess(ImageSearchAnchorDataEntry entry) {
                resultLiveData.setValue(new Event<>(entry));
                AppMonitor.Alarm.commitSuccess("Page_Search", "imageSearch_result");
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                // A null payload tells observers the detection failed. Stale responses reach
                // neither this branch nor onSuccess.
                resultLiveData.setValue(new Event<>(null));
                AppMonitor.Alarm.commitFail("Page_Search", "imageSearch_result", "0", "image search result is error");
              }
            });

  }

  public void uploadImage(final String imgLocalPath){

    TalvarioUploadManager uploadManager = TalvarioUploadManager.getInstance();
    UploadRequest.Builder builder = new UploadRequest.Builder();
    builder.setFilePath(imgLocalPath);
    uploadManager.startUpload(
            builder.build(),
            new UploadStatus.OnStatusChangeListener() {

              @Override
              public void onStatusChanged(UploadStatus status) {

                // Only a completed upload with a result proceeds. The tracking parameters are
                // reset to the new URL before detection runs on it.
                if (status.getStatus() == UploadStatus.Status.Complete && status.getResult() != null) {
                  imageUrl = status.getResult().getFileUrl();
                  ImageSearchUtParamsManager.getInstance().reset();
                  ImageSearchUtParamsManager.getInstance().setPhotoUrl(imageUrl);
                  checkImage(-1,-1,-1,-1);


                }else if (status.getStatus() == UploadStatus.Status.Error){
                  ToastUtils.show(AppGlobals.getApplication(),"图片检测失败");
                }

              }

            });
  }

  public MutableLiveData<Event<ImageSearchAnchorDataEntry>> getResultLiveData() {
    return resultLiveData;
  }


  public String getImageUrl() {
    return imageUrl;
  }

}

/*
 * Uploads the design's pictures and assembles the save once all of them have URLs. uploadToOss
 * writes a bitmap to a file and uploads it on an IO thread, reporting the URL or a failure to the
 * ISavePicture view. setBitmapUrl, haveOriginPicture and setHaveBackground record URLs in the
 * DesignPictureData singleton and set readiness flags. Each of them calls goNext, which fills the
 * SaveDesign and asks the view to save it to the server once all four flags are set.
 */
package com.valrinor.talvario.designing.presenter;

import android.graphics.Bitmap;

import com.valrinor.common.bean.SaveDesign;
import com.valrinor.common.data.DesignPictureData;
import com.valrinor.talvario.designing.iview.ISavePicture;
import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;

public class SavePictureToOssPresenter {

  public ISavePicture mISavePicture;

  public boolean haveOrigin = false;
  public boolean haveBackground = false;
  public boolean haveCover = false;
  /**
   * Starts true, so a mask upload is not needed for goNext to proceed.
   */
  public boolean haveMask = true;
  /**
   * Must be set through setSaveDesignModel before the last flag is set, since goNext writes into
   * it.
   */
  public SaveDesign mSaveDesign;

  public SavePictureToOssPresenter(ISavePicture iSavePicture) {
    mISavePicture = iSavePicture;
  }

  public void uploadToOss(final Bitmap bitmap, final int type) {

    RxSchedulers.runOnIoThread(() -> {

      //save to file
      String path = ImageUtils.saveBitmap(bitmap, AppGlobals.getApplication());

      //upload to oss
      UploadRequest request = new UploadRequest.Builder().setFilePath(path).setBizCode("talvario_app").build();
      TalvarioUploadManager.getInstance().startUpload(request, uploadStatus -> {
        switch (uploadStatus.getStatus()) {
          case Complete:
            // The view is checked because onDestory sets it to null while an upload may still be
            // running.
            if (mISavePicture != null) {
              mISavePicture.setBitmapUrl(uploadStatus.getResult().getFileUrl(), type);
            }
            break;
          case Error:
          case Cancel:
            if (mISavePicture != null) {
              mISavePicture.saveFailure();
            }
            break;
          default:
            break;
        }
      });
    });
  }

  public void saveFailure(){

  }

  // type: 0 origin, 1 background, 2 cover, 3 mask
  public void setBitmapUrl(String url, int type) {
    if (type == 0) {
      DesignPictureData.getInstance().setOriginUrl(url);
      haveOrigin = true;
      goNext();
    } else if (1 == type) {
      DesignPictureData.getInstance().setBackgroundUrl(url);
      haveBackground = true;
      goNext();
    } else if (2 == type) {
      DesignPictureData.getInstance().setCoverUrl(url);
      haveCover = true;
      goNext();
    } else if (3 == type) {
      DesignPictureData.getInstance().setMaskUrl(url);
      haveMask = true;
      goNext();
    }
  }

  public final void goNext() {
    // Example: with origin and background already set and haveMask still true, a completed cover
    // upload (type 2) makes this test pass.
    if (haveOrigin && haveBackground && haveCover && haveMask) {
      // Only three flags are reset; haveMask stays as it is, so a later save needs new origin,
      // background and cover signals but not a new mask.
      haveOrigin = false;
      haveBackground = false;
      haveCover = false;
      mSaveDesign.setScreen_shot(DesignPictureData.getInstance().getCoverUrl());
      mSaveDesign.setBg_path(DesignPictureData.getInstance().getBackgroundUrl());
      // Falls back to the background URL when no origin URL has been recorded.
      if (DesignPictureData.getInstance().getOriginUrl() != null) {
        mSaveDesign.setOrigin_url(DesignPictureData.getInstance().getOriginUrl());
      } else {
        mSaveDesign.setOrigin_url(DesignPictureData.getInstance().getBackgroundUrl());
      }
      mISavePicture.saveDesignToServer(mSaveDesign);
    }
  }

  public void haveOriginPicture(){
    haveOrigin = true;
    goNext();

  }

  public void setSaveDesignModel(SaveDesign saveDesign){
    mSaveDesign = saveDesign;
  }

  public void setHaveBackground(boolean isBackground){
    haveBackground = isBackground;
    goNext();
  }


  public void onDestory() {
    mISavePicture = null;
  }
}

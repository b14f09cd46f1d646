/*
 * Drives the photo pick screen between PickUI and PickModel. On creation it asks the UI to check
 * storage write permission. A grant loads the folder data source and then applies the pick
 * parameters, while a denial goes to onCancel. The observer attached to the folder source takes
 * the first bucket and pushes its name, the model's media source for it and the selection marks to
 * the UI. The next, click, select and long-click callbacks from the UI arrive here and are empty
 * in this class.
 */
package com.talvario.designercontributionbase.pick;

import android.Manifest;
import android.os.Bundle;

import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BasePresenter;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

public class PickPresenter extends BasePresenter<PickUI, PickModel> {

  public PickPresenter(BaseMvpActivity activity, PickUI ui,
      PickModel m) {
    super(activity, ui, m);
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * isVisible is the drop-down's current visibility, so a visible list is hidden and a hidden one
   * is shown.
   */
  public void toggleFolderList(boolean isVisible) {
    if (isVisible) {
      getUI().hideFolderList();
    } else {
      getUI().showFolderList();
    }
  }

  public void onNextClicked() {

  }

  public void onMediaClicked(Media media, int position) {

  }

  public void onMediaSelected(Media media, int position) {

  }

  public void onMediaLongClicked(Media media, int position) {

  }

  public void onBucketSelected(MediaBucket mediaBucket) {
    updateBucket(mediaBucket);
  }

  /**
   * Runs both for the first bucket after loading and for each user pick, and it closes the folder
   * list every time.
   */
  private void updateBucket(MediaBucket mediaBucket) {
    getUI().setDirName(mediaBucket.displayName);
    getUI().setMediaDataSource(getModel().createBucketDataSource(mediaBucket));
    getUI().hideFolderList();
  }

  public void onCancel() {
    getUI().notifyCancel();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getUI().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
      @Override public void run() {
        onPermissionGranted();
      }
    }, new Runnable() {
      @Override public void run() {
        onCancel();
      }
    });
  }

  /**
   * Both steps run only after permission is granted, and loading happens before the params are
   * applied.
   */
  protected void onPermissionGranted() {
    loadMediaSource();
    getUI().applyPickParams(getModel().getPickParams());
  }

  public void loadMediaSource() {
    final BaseDataSource dataSource = getModel().createDataSource();
    getUI().setFolderDataSource(dataSource);
    // 封装selectBucket
    dataSource.c(new BaseDataSource.DataObsever() {
      @Override public void a() {
        // Skips the update when the list is null or empty, so no bucket becomes current until at
        // least one exists; otherwise index 0 is used.
        if (dataSource.f() != null && dataSource.f().isEmpty() == false) {
          MediaBucket mb = (MediaBucket) dataSource.f().get(0);
          updateBucket(mb);
          getUI().selectBucket(mb);
        }
      }
    });
  }

}

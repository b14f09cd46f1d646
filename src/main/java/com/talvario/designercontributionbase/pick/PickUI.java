/*
 * Builds the pick screen's view layer. It finds the views, wires one shared click listener and
 * creates two media pick clients, one over the media grid and one over the folder drop-down list.
 * User actions are forwarded to PickPresenter, which calls setters here for the folder name, data
 * sources, pick mode and folder selection. onCreate must run findViews, bindListeners and
 * initPickClients in that order, since the listeners and clients use the found views and most
 * other methods use the clients. Folder selection is stored as a Boolean tag on each MediaBucket
 * in the folder list.
 */
package com.talvario.designercontributionbase.pick;

import com.talvario.android.gallery.pick.SimpleAnimationListener;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BaseUI;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.common.PermissionHelper;
import com.talvario.designercontributionbase.pick.cells.BucketCellView;
import com.talvario.designercontributionbase.pick.cells.CameraCellView;
import com.talvario.designercontributionbase.pick.cells.ImageCellView;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.MediaPickClient;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.util.List;

public class PickUI extends BaseUI<PickPresenter> {

  private View backButton;
  private LinearLayout dirLayout;
  private TextView dirNameView;
  private RecyclerView mediaListView;
  private RecyclerView folderListView;
  private View arrowView;
  private View dropDownLayout;
  protected LinearLayout contentLayout;

  private TextView nextButton;

  public IMediaPickClient mediaPickClient;
  public IMediaPickClient folderPickClient;

  private Animation topInAnim;
  private Animation topOutAnim;
  private Animation rotateDownAnim;
  private Animation rotateUpAnim;

  /**
   * The activity must pass its permission results to onRequestPermissionsResult, which hands them
   * to this helper so the granted or denied callback can follow.
   */
  private final PermissionHelper permissionHelper = new PermissionHelper();

  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public PickUI(BaseMvpActivity activity) {
    super(activity);
  }

  /**
   * A single listener serves all four clickable views and tells them apart by view id.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (R.id.iv_back == v.getId()) {
        getPresenter().onCancel();
      } else if (R.id.ll_dir == v.getId()) {
        // 停止滑动
        mediaListView.stopScroll();
        // Passes the drop-down's current visibility, so the presenter hides the list when it is
        // VISIBLE and shows it otherwise.
        getPresenter().toggleFolderList(dropDownLayout.getVisibility() == View.VISIBLE);
      } else if (R.id.fl_drop_down_layout == v.getId()) {
        // 隐藏选择目录层
        hideFolderList();
      } else if (R.id.next == v.getId()) {
        getPresenter().onNextClicked();
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViews();
    bindListeners();
    initPickClients();
  }

  @Override public void onResume() {
    super.onResume();
    activity.applyStatusBarStyle();
  }

  protected void bindListeners() {
    backButton.setOnClickListener(clickListener);
    dirLayout.setOnClickListener(clickListener);
    dropDownLayout.setOnClickListener(clickListener);
    nextButton.setOnClickListener(clickListener);
  }

  protected void findViews() {
    backButton = activity.findViewById(R.id.iv_back);
    dirLayout = activity.findViewById(R.id.ll_dir);
    dirNameView = activity.findViewById(R.id.tv_dir_name);
    mediaListView = activity.findViewById(R.id.rv_media_list);
    folderListView = activity.findViewById(R.id.rv_folder_list);
    arrowView = activity.findViewById(R.id.v_arrow);
    dropDownLayout = activity.findViewById(R.id.fl_drop_down_layout);
    contentLayout = activity.findViewById(R.id.ll_pick_content);
    nextButton = activity.findViewById(R.id.next);
  }

  /**
   * Passes the activity to the shared pick event listener if one is registered; with none set,
   * nothing happens.
   */
  public void notifyCancel() {
    ContributionEventCenter.PickEventListener listener =
        ContributionEventCenter.getInstance().getPickEventListener();
    if (listener != null) {
      listener.onPickStarted(activity);
    }
  }

  public List<Media> getSelectedMedia() {
    return mediaPickClient.a();
  }

  public List<Media> getFolderBuckets() {
    // The double cast through Object turns the folder source's list into List<Media>; elements are
    // only checked when they are used.
    return (List<Media>) (Object) folderPickClient.e().f();
  }

  public void selectBucket(MediaBucket mediaBucket) {
    if (folderPickClient.e() == null) {
      return;
    }
    List<Media> buckets = (List<Media>) (Object) folderPickClient.e().f();
    if (buckets != null && mediaBucket != null) {
      for (int i = 0; i < buckets.size(); i++) {
        // Compares by reference, so mediaBucket must be the very object held in the folder list,
        // and an equal copy leaves every bucket FALSE. Example: with three buckets and the second
        // passed, the tags become FALSE, TRUE, FALSE.
        if (buckets.get(i) == mediaBucket) {
          ((MediaBucket) buckets.get(i)).tag = Boolean.TRUE;
        } else {
          ((MediaBucket) buckets.get(i)).tag = Boolean.FALSE;
        }
      }
      folderPickClient.b();
    }
  }

  public void reloadMedia() {
    mediaPickClient.b();
  }

  /**
   * 隐藏目录列表
   */
  public void hideFolderList() {
    folderListView.startAnimation(topOutAnim);
    arrowView.startAnimation(rotateUpAnim);
    // The drop-down layer is hidden only when the out animation ends, so the list stays visible
    // while it slides away. Each call replaces the listener on the shared topOutAnim.
    topOutAnim.setAnimationListener(new SimpleAnimationListener() {
      @Override public void onAnimationEnd(Animation animation) {
        dropDownLayout.setVisibility(View.GONE);
      }
    });
  }

  /**
   * 显示目录列表
   */
  public void showFolderList() {
    folderListView.startAnimation(topInAnim);
    // The layer is made visible in the same step as the in animation starts, so the list appears
    // as it slides in.
    dropDownLayout.setVisibility(View.VISIBLE);
    arrowView.startAnimation(rotateDownAnim);
  }

  public void checkPermission(String permission, Runnable onGranted, Runnable onDenied) {
    permissionHelper.runWithPermission(activity, permission, onGranted, onDenied);
  }

  public void updateNextButton() {
    // The button is enabled only when at least one media item is selected, and its selected state
    // is set to the same value.
    boolean enable = mediaPickClient.a() != null && mediaPickClient.a().size() > 0;
    nextButton.setSelected(enable);
    nextButton.setEnabled(enable);
  }

  public void setDirName(String dirName) {
    // A null name keeps the previous text.
    if (dirName == null) {
      return;
    }
    dirNameView.setText(dirName);
  }

  public void applyPickParams(PickParams pickParams){
    // Null params, as when the intent carried none, leave the client's current settings unchanged.
    if (pickParams == null) {
      return;
    }
    // Any mode other than MODE_MUTI maps to SINGLE, and only the maximum pick count is passed on.
    if (pickParams.mPickMode == PickParams.MODE_MUTI) {
      mediaPickClient.h(IMediaPickClient.PickMode.MUTIP);
    } else {
      mediaPickClient.h(IMediaPickClient.PickMode.SINGLE);
    }
    mediaPickClient.f(pickParams.mMaxPickCount);
  }

  /**
   * 设置媒资数据源
   */
  public void setMediaDataSource(BaseDataSource bds) {
    mediaPickClient.g(bds);
  }

  /**
   * 设置目录数据源
   */
  public void setFolderDataSource(BaseDataSource bds) {
    folderPickClient.g(bds);
  }

  protected void initPickClients() {
    // The animations are loaded once here and reused by showFolderList and hideFolderList, so
    // those methods must not run before onCreate.
    topInAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_top_in);
    topOutAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_top_out);
    rotateDownAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_rotate_down);
    rotateUpAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_rotate_up);

    IMediaPickClient.UISytle uiSytle = new IMediaPickClient.UISytle();
    uiSytle.b = Color.parseColor("#1C1C1C");
    uiSytle.a = 3;
    uiSytle.c = 11;
    mediaPickClient = MediaPickClient.l(mediaListView);
    mediaPickClient.c(uiSytle);
    mediaPickClient.d(new IMediaPickClient.EventListener() {
      @Override public void a(Media media, int position) {
        getPresenter().onMediaClicked(media, position);
      }

      @Override public void b(Media media, int position) {
        getPresenter().onMediaSelected(media, position);
      }

      @Override public void c(Media media, int position) {
        getPresenter().onMediaLongClicked(media, position);
      }
    });
    mediaPickClient.i(ImageCellView.class);
    mediaPickClient.i(CameraCellView.class);

    IMediaPickClient.UISytle uiSytle2 = new IMediaPickClient.UISytle();
    uiSytle2.b = Color.parseColor("#1C1C1C");
    uiSytle2.a = 1;
    uiSytle2.c = 0;
    folderPickClient = MediaPickClient.l(folderListView);
    folderPickClient.c(uiSytle2);
    folderPickClient.d(new SimplePickEventListener() {
      // Non-bucket items are ignored. For a bucket, the tags are updated here first, and then the
      // presenter sets the name, swaps the media source and closes the list.
      @Override public void a(Media media, int position) {
        super.a(media, position);
        if (media instanceof MediaBucket == false) {
          return;
        }
        MediaBucket bucket = (MediaBucket) media;
        selectBucket(bucket);
        getPresenter().onBucketSelected(bucket);
      }
    });
    folderPickClient.i(BucketCellView.class);
  }
}

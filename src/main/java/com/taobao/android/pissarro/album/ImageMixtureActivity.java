/*
 * Hosts the combined camera-and-album picker. Once storage and camera permissions are granted, it
 * puts a camera fragment and an album fragment into their containers, reusing any the fragment
 * manager restored; the config decides between multi-select and single-select. A TargetBehavior on
 * the scrolling layout drives the rest of the screen. Its offset callbacks recolor the close label
 * and fade the dismiss image, and its collapse and expand callbacks hide or show the camera
 * toolbar. The camera's album entry collapses the behavior, the dismiss image expands it, and the
 * close label exits.
 */
package com.taobao.android.pissarro.album;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.behavior.TargetBehavior;
import com.taobao.android.pissarro.album.fragment.CameraFragment;
import com.taobao.android.pissarro.album.fragment.ImageAtlasFragment;
import com.taobao.android.pissarro.album.fragment.MultipleAtlasFragment;
import com.taobao.android.pissarro.album.fragment.SingleAtlasFragment;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.permission.PermissionGainer;
import com.taobao.taopai.business.image.util.Utils;

/**
 * 混合相册选图
 */
public class ImageMixtureActivity extends AppCompatActivity implements View.OnClickListener,
    TargetBehavior.OnScrollListener {

  static {
    // Runs once when the class loads, before any instance inflates its layout, so AppCompat can
    // load vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Created eagerly and only ever replaced by a restored CameraFragment, so onCollapsed and
   * onExpanded always have a non-null fragment, even before initFragments runs.
   */
  private CameraFragment cameraFragment = new CameraFragment();
  /**
   * Null until the permission task grants access and initFragments runs.
   */
  private ImageAtlasFragment albumFragment;

  private View dismissImageView;

  private TextView closeView;

  private TargetBehavior targetBehavior;

  /**
   * Read once from the Pissarro singleton when the activity is constructed; its isMultiple flag
   * decides which album fragment type is built.
   */
  private Config config = Pissarro.instance().getConfig();

  /**
   * Both permissions are requested in one task, and only the granted path creates the fragments.
   */
  private String[] permissions = new String[] {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA
  };

  /**
   * Called only from the permission task's granted callback. A new album fragment is built first,
   * then dropped if the fragment manager already holds an ImageAtlasFragment in image_container,
   * as after recreation, so a restored fragment is never added twice. The camera container follows
   * the same rule.
   */
  private void initFragments() {

    if (config.isMultiple()) {
      albumFragment = new MultipleAtlasFragment();
    } else {
      albumFragment = new SingleAtlasFragment();
    }

    Fragment restoredAlbum = getSupportFragmentManager().findFragmentById(R.id.image_container);
    if (restoredAlbum instanceof ImageAtlasFragment) {
      albumFragment = (ImageAtlasFragment) restoredAlbum;
    } else {
      // Unlike commit, commitAllowingStateLoss does not throw if the activity state has already
      // been saved.
      getSupportFragmentManager().beginTransaction().add(R.id.image_container, albumFragment).commitAllowingStateLoss();
    }
    Fragment restoredCamera = getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
    if (restoredCamera instanceof CameraFragment) {
      cameraFragment = (CameraFragment) restoredCamera;
    } else {
      getSupportFragmentManager().beginTransaction().add(R.id.camera_fragment, cameraFragment).commitAllowingStateLoss();
    }
    // The listener goes on whichever camera fragment ended up in use, restored or new, so its
    // album entry collapses the behavior attached in onCreate.
    cameraFragment.setOnAlbumClicklistener(new CameraFragment.OnAlbumClicklistener() {
      @Override
      public void onAlbumClick() {
        targetBehavior.collapse();
      }
    });
  }

  private void setupView() {
    closeView = (TextView) findViewById(R.id.close);
    closeView.setOnClickListener(this);

    dismissImageView = findViewById(R.id.dismiss_image);
    dismissImageView.setOnClickListener(this);
  }

  @Override
  public void onCollapsed() {
    cameraFragment.hideToolbar();
  }

  /**
   * Calling overridePendingTransition right after super.finish gives a fade-in and slide-to-bottom
   * exit to every path that calls finish, including the close label.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom);
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first, then the same exit hook that the close label uses.
    super.onBackPressed();
    Utils.onActivityExit(this);
  }

  @Override
  public void onClick(View v) {

    final int i = v.getId();
    // The close label runs the exit hook before finishing; the dismiss image instead expands the
    // sliding layout.
    if (i == R.id.close) {
      Utils.onActivityExit(this);
      finish();
    } else if (i == R.id.dismiss_image) {
      targetBehavior.expand();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme, title removal and fullscreen flags are set before super.onCreate and
    // setContentView, because window features must be requested before any content is added.
    setTheme(R.style.Theme_AppBase_Light);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pissarro_mixture_activity);

    // On grant, the fragments are created. On denial, the activity finishes, and the fade-out
    // passed here replaces the transition that the overridden finish has just set.
    PermissionGainer.PermissionRequestTask task = PermissionGainer.buildRequest(this, this.permissions);
    task.setRationale(this.getString(R.string.pissarro_camera_rational_str));
    task.setOnGranted(new Runnable() {
      @Override
      public void run() {
        initFragments();
      }
    });
    task.setOnDenied(new Runnable() {
      @Override
      public void run() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
      }
    });
    task.execute();

    // setupView and the behavior setup run right after execute, whatever the permission outcome,
    // so targetBehavior exists before the camera fragment's album click can collapse it.
    setupView();

    LinearLayout scrollView = findViewById(R.id.scroll_view);
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
    // The assignment inside the call keeps targetBehavior for later collapse and expand calls; the
    // second argument is 160dp converted to pixels for this screen's density.
    params.setBehavior(targetBehavior = new TargetBehavior(this, Utils.dp2px(this, 160.0f)));
    targetBehavior.setScrollListener(this);

  }

  @Override
  public void onExpanded() {
    cameraFragment.showToolbar();
    // The statistic event carries the configured business id in the form "bizid=<id>".
    String spm = "bizid=" + Pissarro.instance().getConfig().getBizId();
    Pissarro.instance().getStatistic().commitEvent("Page_TaoAlbum", 2201, "Page_TaoAlbum_Show-Shot", null, null, spm);
  }

  @Override
  public void onOffsetChanged(int offset) {

    // The close label is white once the offset passes the label's own height, and gray at or below
    // it.
    int maxOffset = closeView.getHeight();

    if (offset > maxOffset) {
      closeView.setTextColor(Color.WHITE);
    } else {
      Resources rs = getResources();
      closeView.setTextColor(rs.getColor(R.color.pissarro_gray));
    }

    int targetOffset = targetBehavior.getTargetOffset();

    // The dismiss image fades out over half the target offset. With targetOffset 200, an offset of
    // 200 gives alpha 1, 250 gives 1 - 50/100 = 0.5, and 300 or more gives 0 after the max clamp;
    // offsets below 200 give values above 1. targetOffset / 2 is integer division, so a
    // targetOffset of 201 also divides by 100.
    float percentage = Math.max(0, 1 - (offset - targetOffset) * 1.0f / (targetOffset / 2));
    ViewCompat.setAlpha(dismissImageView, percentage);

  }
}

/*
 * Binds the 31 child views of the activity_ar layout, plus its root, to typed final fields so an
 * activity can reach them without its own lookups. inflate builds the view tree and passes its
 * root to bind. bind resolves each ID in a fixed order and constructs the binding only when all 31
 * lookups succeed. Otherwise it throws a NullPointerException naming the first missing ID. The
 * object keeps no other state: it only holds references into the inflated tree and adds no
 * behaviour to those views.
 */
package com.talvario.android.designer.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.ar.PrinterTextView;
import com.talvario.android.designer.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityArBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name matches the R.id constant it is looked up with in bind; for example, this one
   * comes from R.id.LoadingImageLayout.
   */
  @NonNull
  public final LinearLayout LoadingImageLayout;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageView btCatalog;

  @NonNull
  public final ImageView btDel;

  @NonNull
  public final ImageView btDelPic;

  /**
   * A CheckedTextView, so unlike the ImageView fields around it, this view carries a checked state
   * of its own.
   */
  @NonNull
  public final CheckedTextView btDimention;

  @NonNull
  public final LinearLayout btDimentionLayer;

  @NonNull
  public final ImageView btPhoto;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView btShare;

  @NonNull
  public final ImageView btTexture;

  @NonNull
  public final TextView catalogTip;

  /**
   * GifImageView comes from the android-gif-drawable library and is bound like any other view,
   * with no extra setup here.
   */
  @NonNull
  public final GifImageView gestureView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout infoLayer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mLoadingMessageSnackbar;

  @NonNull
  public final TextView pBand;

  @NonNull
  public final TextView pName;

  @NonNull
  public final TextView pSize;

  @NonNull
  public final TextView photoTip;

  @NonNull
  public final RelativeLayout picLayer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView readyText;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final GifImageView scanImage;

  @NonNull
  public final ImageView shareImage;

  /**
   * Only the reference is held. No renderer is set and no lifecycle calls such as onPause or
   * onResume are made by this class.
   */
  @NonNull
  public final GLSurfaceView surfaceview;

  /**
   * The layout element with this ID must be a PrinterTextView or a subclass of it. A different
   * class fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final PrinterTextView tip;

  @NonNull
  public final TextView videoText;

  /**
   * Private; reached only from bind once all 31 views are known to be non-null.
   */
  private ActivityArBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LoadingImageLayout, @NonNull ImageView btBack,
      @NonNull ImageView btCatalog, @NonNull ImageView btDel, @NonNull ImageView btDelPic,
      @NonNull CheckedTextView btDimention, @NonNull LinearLayout btDimentionLayer,
      @NonNull ImageView btPhoto, @NonNull ImageView btPlay, @NonNull ImageView btShare,
      @NonNull ImageView btTexture, @NonNull TextView catalogTip,
      @NonNull GifImageView gestureView, @NonNull ImageView imgClose,
      @NonNull LinearLayout infoLayer, @NonNull ImageView logo,
      @NonNull TextView mLoadingMessageSnackbar, @NonNull TextView pBand, @NonNull TextView pName,
      @NonNull TextView pSize, @NonNull TextView photoTip, @NonNull RelativeLayout picLayer,
      @NonNull ProgressBar progress, @NonNull TextView readyText, @NonNull TextView recordTime,
      @NonNull TextView recordTip, @NonNull GifImageView scanImage, @NonNull ImageView shareImage,
      @NonNull GLSurfaceView surfaceview, @NonNull PrinterTextView tip,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.LoadingImageLayout = LoadingImageLayout;
    this.btBack = btBack;
    this.btCatalog = btCatalog;
    this.btDel = btDel;
    this.btDelPic = btDelPic;
    this.btDimention = btDimention;
    this.btDimentionLayer = btDimentionLayer;
    this.btPhoto = btPhoto;
    this.btPlay = btPlay;
    this.btShare = btShare;
    this.btTexture = btTexture;
    this.catalogTip = catalogTip;
    this.gestureView = gestureView;
    this.imgClose = imgClose;
    this.infoLayer = infoLayer;
    this.logo = logo;
    this.mLoadingMessageSnackbar = mLoadingMessageSnackbar;
    this.pBand = pBand;
    this.pName = pName;
    this.pSize = pSize;
    this.photoTip = photoTip;
    this.picLayer = picLayer;
    this.progress = progress;
    this.readyText = readyText;
    this.recordTime = recordTime;
    this.recordTip = recordTip;
    this.scanImage = scanImage;
    this.shareImage = shareImage;
    this.surfaceview = surfaceview;
    this.tip = tip;
    this.videoText = videoText;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built for that container. Attaching
    // is always done separately below, which keeps root pointing at the inflated layout; inflating
    // with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.activity_ar, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Every lookup below follows the same steps: set id, find the view, break on null. The order
    // only decides which ID is reported when several views are absent.
    missingId: {
      id = R.id.LoadingImageLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      LinearLayout LoadingImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (LoadingImageLayout == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCatalog;
      ImageView btCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btCatalog == null) {
        break missingId;
      }

      id = R.id.btDel;
      ImageView btDel = ViewBindings.findChildViewById(rootView, id);
      if (btDel == null) {
        break missingId;
      }

      id = R.id.btDelPic;
      ImageView btDelPic = ViewBindings.findChildViewById(rootView, id);
      if (btDelPic == null) {
        break missingId;
      }

      id = R.id.btDimention;
      // The lookup is generic, so the type check happens at this assignment. An element of another
      // class throws ClassCastException here rather than yielding null.
      CheckedTextView btDimention = ViewBindings.findChildViewById(rootView, id);
      if (btDimention == null) {
        break missingId;
      }

      id = R.id.btDimentionLayer;
      LinearLayout btDimentionLayer = ViewBindings.findChildViewById(rootView, id);
      if (btDimentionLayer == null) {
        break missingId;
      }

      id = R.id.btPhoto;
      ImageView btPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btPhoto == null) {
        break missingId;
      }

      id = R.id.btPlay;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.btShare;
      ImageView btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.btTexture;
      ImageView btTexture = ViewBindings.findChildViewById(rootView, id);
      if (btTexture == null) {
        break missingId;
      }

      id = R.id.catalogTip;
      TextView catalogTip = ViewBindings.findChildViewById(rootView, id);
      if (catalogTip == null) {
        break missingId;
      }

      id = R.id.gestureView;
      // A second GifImageView in this layout. It is distinguished from gestureView only by its ID.
      GifImageView gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.infoLayer;
      LinearLayout infoLayer = ViewBindings.findChildViewById(rootView, id);
      if (infoLayer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mLoadingMessageSnackbar;
      TextView mLoadingMessageSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingMessageSnackbar == null) {
        break missingId;
      }

      id = R.id.pBand;
      TextView pBand = ViewBindings.findChildViewById(rootView, id);
      if (pBand == null) {
        break missingId;
      }

      id = R.id.pName;
      TextView pName = ViewBindings.findChildViewById(rootView, id);
      if (pName == null) {
        break missingId;
      }

      id = R.id.pSize;
      TextView pSize = ViewBindings.findChildViewById(rootView, id);
      if (pSize == null) {
        break missingId;
      }

      id = R.id.photoTip;
      TextView photoTip = ViewBindings.findChildViewById(rootView, id);
      if (photoTip == null) {
        break missingId;
      }

      id = R.id.picLayer;
      RelativeLayout picLayer = ViewBindings.findChildViewById(rootView, id);
      if (picLayer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Bound as a plain ProgressBar reference; whether it shows a determinate or indeterminate
      // style is up to the layout and its callers.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.readyText;
      TextView readyText = ViewBindings.findChildViewById(rootView, id);
      if (readyText == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.recordTip;
      TextView recordTip = ViewBindings.findChildViewById(rootView, id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.scanImage;
      GifImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      // Lookup of the GLSurfaceView; as with the other views, a missing ID reaches the throw
      // below.
      GLSurfaceView surfaceview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceview == null) {
        break missingId;
      }

      id = R.id.tip;
      PrinterTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Last lookup; getting past it means every one of the 31 views was found.
      id = R.id.videoText;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Binding any other
      // root throws ClassCastException.
      return new ActivityArBinding((RelativeLayout) rootView, LoadingImageLayout, btBack, btCatalog,
          btDel, btDelPic, btDimention, btDimentionLayer, btPhoto, btPlay, btShare, btTexture,
          catalogTip, gestureView, imgClose, infoLayer, logo, mLoadingMessageSnackbar, pBand, pName,
          pSize, photoTip, picLayer, progress, readyText, recordTime, recordTip, scanImage,
          shareImage, surfaceview, tip, videoText);
    }
    // Only reached through a break. getResourceName turns the failing id into its
    // package:type/entry form, e.g. ending in id/videoText when that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing any one view never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

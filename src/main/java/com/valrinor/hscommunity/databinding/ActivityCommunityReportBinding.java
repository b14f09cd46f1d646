/*
 * Binds the views of the community report layout to typed fields, so screen code reaches them
 * without its own lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each required child by id and throws a NullPointerException naming the first
 * absent one; otherwise it hands every view to the private constructor. The layout root must be a
 * RelativeLayout, because bind casts to it.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hscommunity.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 社区 举报
 */
public final class ActivityCommunityReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind searched.
   */
  @NonNull
  private final RelativeLayout rootView;

  //提交按钮
  @NonNull
  public final Button btnSubmit;

  //编辑区域
  @NonNull
  public final RelativeLayout flEdit;
  
  //编辑举报问题说明
  @NonNull
  public final EditText etIssue;
  
  @NonNull
  //返回
  public final AppCompatImageView imgBack;

  @NonNull //举报原因
  public final LinearLayout llReason;
  
  //状态控件
  @NonNull
  public final HSLoadingView loadingView;
  
  @NonNull
  //上传图片
  public final TRecyclerView ryPics;

  @NonNull
  //标题
  public final FitImmersiveLayout titlebar;
  
  
  
  @NonNull
  public final TextView tvCount;
  
  @NonNull
  //举报原因名称
  public final TextView tvReason;

  private ActivityCommunityReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etIssue, @NonNull RelativeLayout flEdit, @NonNull AppCompatImageView imgBack,
      @NonNull LinearLayout llReason, @NonNull HSLoadingView loadingView,
      @NonNull TRecyclerView ryPics, @NonNull FitImmersiveLayout titlebar,
      @NonNull TextView tvCount, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIssue = etIssue;
    this.flEdit = flEdit;
    this.imgBack = imgBack;
    this.llReason = llReason;
    this.loadingView = loadingView;
    this.ryPics = ryPics;
    this.titlebar = titlebar;
    this.tvCount = tvCount;
    this.tvReason = tvReason;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and attachment is done by hand below. This makes the
    // inflater return the layout root itself, which bind needs to search and cast; letting the
    // inflater attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_community_report, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityReportBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first miss, reports its id.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call to the error
    // path, with id still holding the id that was not found.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIssue;
      EditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.flEdit;
      RelativeLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llReason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ryPics;
      TRecyclerView ryPics = ViewBindings.findChildViewById(rootView, id);
      if (ryPics == null) {
        break missingId;
      }

      id = R.id.titlebar;
      FitImmersiveLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityCommunityReportBinding((RelativeLayout) rootView, btnSubmit, etIssue,
          flEdit, imgBack, llReason, loadingView, ryPics, titlebar, tvCount, tvReason);
    }
    // getResourceName gives the package:type/entry form, so a missing etIssue yields a message
    // ending in id/etIssue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

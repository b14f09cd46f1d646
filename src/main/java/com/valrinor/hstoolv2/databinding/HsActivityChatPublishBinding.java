/*
 * Binds the views of the hs_activity_chat_publish layout to typed fields, several of them custom
 * widget classes such as PublishAtEdittext, HashTagView, FitImmersiveLayout and PublishTipView.
 * Either inflate overload produces a root view and passes it to bind. bind resolves twenty-one
 * required children in a fixed order and throws on the first missing id; otherwise it hands them
 * all to the private constructor. Every public field is final and non-null once a binding exists,
 * and the layout's top view must be a RelativeLayout.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.PublishAtEdittext;
import com.valrinor.hstoolv2.R;
import com.valrinor.hstoolv2.publish.view.HashTagView;
import com.valrinor.hstoolv2.publish.view.PublishTipView;
import com.talvario.commonview.FitImmersiveLayout;

public final class HsActivityChatPublishBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated top view itself, while rlRoot is a separate
   * RelativeLayout that bind finds below it through ViewBindings.findChildViewById.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PublishAtEdittext etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FitImmersiveLayout flFollowerToolbar;

  @NonNull
  public final HashTagView hashTagLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAddAt;

  @NonNull
  public final LinearLayout llAddTopic;

  @NonNull
  public final LinearLayout llTagTip;

  /**
   * Looked up among the root's descendants like every other field, so it is not the same object as
   * rootView, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvAddLocationDesc;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNoLocation;

  @NonNull
  public final AppCompatTextView tvPageName;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSortTip;

  @NonNull
  public final TextView tvTagTip;

  @NonNull
  public final PublishTipView vPublishTip;

  /**
   * Reached only from bind once every lookup has returned a view, so none of the twenty-two stored
   * references is null.
   */
  private HsActivityChatPublishBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull PublishAtEdittext etDesc, @NonNull EditText etTitle,
      @NonNull FitImmersiveLayout flFollowerToolbar, @NonNull HashTagView hashTagLayout,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llAddAt,
      @NonNull LinearLayout llAddTopic, @NonNull LinearLayout llTagTip,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvChoose, @NonNull SwitchCompat scSwitch,
      @NonNull TextView tvAddLocationDesc, @NonNull TextView tvCountLeft,
      @NonNull TextView tvLocation, @NonNull TextView tvNoLocation,
      @NonNull AppCompatTextView tvPageName, @NonNull TextView tvPublish,
      @NonNull TextView tvSortTip, @NonNull TextView tvTagTip,
      @NonNull PublishTipView vPublishTip) {
    this.rootView = rootView;
    this.content = content;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.flFollowerToolbar = flFollowerToolbar;
    this.hashTagLayout = hashTagLayout;
    this.ivBack = ivBack;
    this.llAddAt = llAddAt;
    this.llAddTopic = llAddTopic;
    this.llTagTip = llTagTip;
    this.rlRoot = rlRoot;
    this.rvChoose = rvChoose;
    this.scSwitch = scSwitch;
    this.tvAddLocationDesc = tvAddLocationDesc;
    this.tvCountLeft = tvCountLeft;
    this.tvLocation = tvLocation;
    this.tvNoLocation = tvNoLocation;
    this.tvPageName = tvPageName;
    this.tvPublish = tvPublish;
    this.tvSortTip = tvSortTip;
    this.tvTagTip = tvTagTip;
    this.vPublishTip = vPublishTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given layout attributes from a container;
   * placing it is left to the caller.
   */
  @NonNull
  public static HsActivityChatPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityChatPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches. This way bind always receives the layout's own top
    // view, while parent still shapes its layout attributes.
    View root = inflater.inflate(R.layout.hs_activity_chat_publish, parent, false);
    // Setting this to true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityChatPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the failing view. If
      // content and etDesc are found but etTitle is not, id holds R.id.etTitle, the error names
      // etTitle, and the remaining eighteen lookups are skipped.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etDesc;
      PublishAtEdittext etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flFollowerToolbar;
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      id = R.id.hashTagLayout;
      HashTagView hashTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLayout == null) {
        break missingId;
      }

      // This id is written with an underscore while its neighbours are camel case; only the id in
      // the layout, not the field name, has to match.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAddAt;
      LinearLayout llAddAt = ViewBindings.findChildViewById(rootView, id);
      if (llAddAt == null) {
        break missingId;
      }

      id = R.id.llAddTopic;
      LinearLayout llAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (llAddTopic == null) {
        break missingId;
      }

      id = R.id.llTagTip;
      LinearLayout llTagTip = ViewBindings.findChildViewById(rootView, id);
      if (llTagTip == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rvChoose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      // The lookup is typed by the local variable, so a view with this id must be a SwitchCompat
      // or a subclass, or the assignment fails with a ClassCastException rather than returning
      // null.
      id = R.id.scSwitch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tvAddLocationDesc;
      TextView tvAddLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocationDesc == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNoLocation;
      TextView tvNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocation == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      AppCompatTextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvSortTip;
      TextView tvSortTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTip == null) {
        break missingId;
      }

      id = R.id.tvTagTip;
      TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTip == null) {
        break missingId;
      }

      id = R.id.vPublishTip;
      PublishTipView vPublishTip = ViewBindings.findChildViewById(rootView, id);
      if (vPublishTip == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout; with any other root type bind
      // throws a ClassCastException even when every child was found.
      return new HsActivityChatPublishBinding((RelativeLayout) rootView, content, etDesc, etTitle,
          flFollowerToolbar, hashTagLayout, ivBack, llAddAt, llAddTopic, llTagTip, rlRoot, rvChoose,
          scSwitch, tvAddLocationDesc, tvCountLeft, tvLocation, tvNoLocation, tvPageName, tvPublish,
          tvSortTip, tvTagTip, vPublishTip);
    }
    // Resolves the failing numeric id to its full resource name, so the exception message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

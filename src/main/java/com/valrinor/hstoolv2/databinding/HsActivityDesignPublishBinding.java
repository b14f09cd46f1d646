/*
 * Wraps one inflated publish-screen layout so that each of its twenty-seven required child views
 * sits in a typed, non-null field. Callers either use inflate, which builds the tree from
 * R.layout.hs_activity_design_publish and hands it to bind, or call bind on a tree they already
 * hold. bind looks up every id in a fixed order and stops at the first one it cannot find,
 * throwing NullPointerException that names that id. The private constructor runs only when every
 * lookup has succeeded, so a returned binding never has an unset field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.PublishAtEdittext;
import com.valrinor.hstoolv2.R;
import com.valrinor.hstoolv2.publish.view.HashTagView;
import com.valrinor.hstoolv2.publish.view.PublishTagItemView;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.FlowLabelLayout;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
public final class HsActivityDesignPublishBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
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
  public final AppCompatImageView imgContestIcon;

  @NonNull
  public final AppCompatImageView imgContestSelect;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAddAt;

  @NonNull
  public final LinearLayout llAddTopic;

  @NonNull
  public final LinearLayout llContestInfo;

  @NonNull
  public final LinearLayout llSave;

  /**
   * A separate RelativeLayout found below the root by id, not the root itself, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final FlowLabelLayout roomStyleView;

  @NonNull
  public final PublishTagItemView roomTag;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final PublishTagItemView styleTag;

  @NonNull
  public final LinearLayout tipLlPublish;

  @NonNull
  public final TextView tipTvPublish;

  @NonNull
  public final TextView tvContestName;

  @NonNull
  public final TextView tvContestTip;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final AppCompatTextView tvPageName;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSortTip;

  @NonNull
  public final TextView tvTagTip;

  @NonNull
  public final View vNoFocus;

  /**
   * Takes views already resolved by bind in this exact parameter order and checks nothing itself,
   * so the non-null guarantee rests on bind; adding a view means changing the fields, this
   * signature and the call in bind together.
   */
  private HsActivityDesignPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull PublishAtEdittext etDesc, @NonNull EditText etTitle,
      @NonNull FitImmersiveLayout flFollowerToolbar, @NonNull HashTagView hashTagLayout,
      @NonNull AppCompatImageView imgContestIcon, @NonNull AppCompatImageView imgContestSelect,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llAddAt,
      @NonNull LinearLayout llAddTopic, @NonNull LinearLayout llContestInfo,
      @NonNull LinearLayout llSave, @NonNull RelativeLayout rlRoot,
      @NonNull FlowLabelLayout roomStyleView, @NonNull PublishTagItemView roomTag,
      @NonNull RecyclerView rvChoose, @NonNull PublishTagItemView styleTag,
      @NonNull LinearLayout tipLlPublish, @NonNull TextView tipTvPublish,
      @NonNull TextView tvContestName, @NonNull TextView tvContestTip,
      @NonNull TextView tvCountLeft, @NonNull AppCompatTextView tvPageName,
      @NonNull TextView tvPublish, @NonNull TextView tvSortTip, @NonNull TextView tvTagTip,
      @NonNull View vNoFocus) {
    this.rootView = rootView;
    this.content = content;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.flFollowerToolbar = flFollowerToolbar;
    this.hashTagLayout = hashTagLayout;
    this.imgContestIcon = imgContestIcon;
    this.imgContestSelect = imgContestSelect;
    this.ivBack = ivBack;
    this.llAddAt = llAddAt;
    this.llAddTopic = llAddTopic;
    this.llContestInfo = llContestInfo;
    this.llSave = llSave;
    this.rlRoot = rlRoot;
    this.roomStyleView = roomStyleView;
    this.roomTag = roomTag;
    this.rvChoose = rvChoose;
    this.styleTag = styleTag;
    this.tipLlPublish = tipLlPublish;
    this.tipTvPublish = tipTvPublish;
    this.tvContestName = tvContestName;
    this.tvContestTip = tvContestTip;
    this.tvCountLeft = tvCountLeft;
    this.tvPageName = tvPageName;
    this.tvPublish = tvPublish;
    this.tvSortTip = tvSortTip;
    this.tvTagTip = tvTagTip;
    this.vNoFocus = vNoFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HsActivityDesignPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityDesignPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false so that inflate returns the layout's own root; with true
    // it would return the parent, and getRoot would no longer be this layout's root. The parent,
    // when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.hs_activity_design_publish, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static HsActivityDesignPublishBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Each break leaves this labelled block, skipping the return, and falls through to the
    // exception below; checks run top to bottom, so only the first absent view is reported even
    // when several are missing.
    missingId: {
      id = R.id.content;
      // The search covers the descendants of rootView but not rootView itself, and returns null
      // when rootView is not a ViewGroup, in which case content is the id reported. The result
      // type is inferred from the variable, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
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

      id = R.id.imgContestIcon;
      AppCompatImageView imgContestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgContestIcon == null) {
        break missingId;
      }

      id = R.id.imgContestSelect;
      AppCompatImageView imgContestSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgContestSelect == null) {
        break missingId;
      }

      // Resource ids and field names can differ: the id iv_back fills ivBack, so search the layout
      // by the id, not by the field name.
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

      id = R.id.llContestInfo;
      LinearLayout llContestInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContestInfo == null) {
        break missingId;
      }

      // Same split as above: the id ll_save fills the field llSave.
      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.roomStyleView;
      FlowLabelLayout roomStyleView = ViewBindings.findChildViewById(rootView, id);
      if (roomStyleView == null) {
        break missingId;
      }

      id = R.id.roomTag;
      PublishTagItemView roomTag = ViewBindings.findChildViewById(rootView, id);
      if (roomTag == null) {
        break missingId;
      }

      id = R.id.rvChoose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.styleTag;
      PublishTagItemView styleTag = ViewBindings.findChildViewById(rootView, id);
      if (styleTag == null) {
        break missingId;
      }

      id = R.id.tipLlPublish;
      LinearLayout tipLlPublish = ViewBindings.findChildViewById(rootView, id);
      if (tipLlPublish == null) {
        break missingId;
      }

      id = R.id.tipTvPublish;
      TextView tipTvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tipTvPublish == null) {
        break missingId;
      }

      id = R.id.tvContestName;
      TextView tvContestName = ViewBindings.findChildViewById(rootView, id);
      if (tvContestName == null) {
        break missingId;
      }

      id = R.id.tvContestTip;
      TextView tvContestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContestTip == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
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

      id = R.id.vNoFocus;
      View vNoFocus = ViewBindings.findChildViewById(rootView, id);
      if (vNoFocus == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all twenty-seven lookups pass, so a root of
      // another class fails here with ClassCastException rather than the missing-id message.
      return new HsActivityDesignPublishBinding((RelativeLayout) rootView, content, etDesc, etTitle,
          flFollowerToolbar, hashTagLayout, imgContestIcon, imgContestSelect, ivBack, llAddAt,
          llAddTopic, llContestInfo, llSave, rlRoot, roomStyleView, roomTag, rvChoose, styleTag,
          tipLlPublish, tipTvPublish, tvContestName, tvContestTip, tvCountLeft, tvPageName,
          tvPublish, tvSortTip, tvTagTip, vNoFocus);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/entry, so
    // a missing etTitle yields a message ending in ":id/etTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

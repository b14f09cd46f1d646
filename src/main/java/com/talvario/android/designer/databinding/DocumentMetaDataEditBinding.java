/*
 * Holds typed references to the seventeen views of a document metadata layout. Among them are two
 * EditTextExtended fields, a SwitchCompat, a RecyclerView, a FlexboxLayout, a ScrollView and an
 * included top bar. inflate builds the tree from the layout resource and passes it to bind, which
 * looks up all seventeen by id in a fixed order and fails at the first missing one with its
 * resource name. The top bar is not kept as a plain view: bind wraps it in its own
 * ActionbarHsStyleBinding, so callers reach the bar's children through that nested binding. Every
 * field is set once in the constructor and never reassigned.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valrinor.talvario.helpers.views.EditTextExtended;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class DocumentMetaDataEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar documentActionWaiting;

  @NonNull
  public final AppCompatImageView documentDelete;

  @NonNull
  public final AppCompatImageView documentDuplicate;

  @NonNull
  public final EditTextExtended documentEditDescription;

  @NonNull
  public final TUrlImageView documentImageView;

  @NonNull
  public final LinearLayout documentMetaBottomBar;

  @NonNull
  public final EditTextExtended documentNameValue;

  @NonNull
  public final SwitchCompat documentPublicStateSwitch;

  @NonNull
  public final AppCompatImageView documentRedesign;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds a binding rather than a view; the included bar's own views are reached through this
   * nested binding.
   */
  @NonNull
  public final ActionbarHsStyleBinding hsTopbarContainer;

  @NonNull
  public final RelativeLayout rlPublic;

  @NonNull
  public final RecyclerView rvHashTags;

  @NonNull
  public final TextViewExtended tvAddHashTag;

  @NonNull
  public final TextView tvRemainCharacter;

  @NonNull
  public final FlexboxLayout viewFlexBox;

  @NonNull
  public final ScrollView viewScroll;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private DocumentMetaDataEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar documentActionWaiting, @NonNull AppCompatImageView documentDelete,
      @NonNull AppCompatImageView documentDuplicate,
      @NonNull EditTextExtended documentEditDescription, @NonNull TUrlImageView documentImageView,
      @NonNull LinearLayout documentMetaBottomBar, @NonNull EditTextExtended documentNameValue,
      @NonNull SwitchCompat documentPublicStateSwitch,
      @NonNull AppCompatImageView documentRedesign, @NonNull FrameLayout flContainer,
      @NonNull ActionbarHsStyleBinding hsTopbarContainer, @NonNull RelativeLayout rlPublic,
      @NonNull RecyclerView rvHashTags, @NonNull TextViewExtended tvAddHashTag,
      @NonNull TextView tvRemainCharacter, @NonNull FlexboxLayout viewFlexBox,
      @NonNull ScrollView viewScroll) {
    this.rootView = rootView;
    this.documentActionWaiting = documentActionWaiting;
    this.documentDelete = documentDelete;
    this.documentDuplicate = documentDuplicate;
    this.documentEditDescription = documentEditDescription;
    this.documentImageView = documentImageView;
    this.documentMetaBottomBar = documentMetaBottomBar;
    this.documentNameValue = documentNameValue;
    this.documentPublicStateSwitch = documentPublicStateSwitch;
    this.documentRedesign = documentRedesign;
    this.flContainer = flContainer;
    this.hsTopbarContainer = hsTopbarContainer;
    this.rlPublic = rlPublic;
    this.rvHashTags = rvHashTags;
    this.tvAddHashTag = tvAddHashTag;
    this.tvRemainCharacter = tvRemainCharacter;
    this.viewFlexBox = viewFlexBox;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentMetaDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentMetaDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.document_meta_data_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentMetaDataEditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource to report.
    int id;
    // Each break leaves with id set to the view just looked up, so only the first missing view in
    // this order is reported; a missing fl_container is named even if view_scroll is also absent.
    missingId: {
      id = R.id.document_action_waiting;
      ProgressBar documentActionWaiting = ViewBindings.findChildViewById(rootView, id);
      if (documentActionWaiting == null) {
        break missingId;
      }

      id = R.id.document_delete;
      AppCompatImageView documentDelete = ViewBindings.findChildViewById(rootView, id);
      if (documentDelete == null) {
        break missingId;
      }

      id = R.id.document_duplicate;
      AppCompatImageView documentDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (documentDuplicate == null) {
        break missingId;
      }

      id = R.id.document_edit_description;
      EditTextExtended documentEditDescription = ViewBindings.findChildViewById(rootView, id);
      if (documentEditDescription == null) {
        break missingId;
      }

      id = R.id.document_image_view;
      TUrlImageView documentImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentImageView == null) {
        break missingId;
      }

      id = R.id.document_meta_bottom_bar;
      LinearLayout documentMetaBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (documentMetaBottomBar == null) {
        break missingId;
      }

      id = R.id.document_name_value;
      EditTextExtended documentNameValue = ViewBindings.findChildViewById(rootView, id);
      if (documentNameValue == null) {
        break missingId;
      }

      id = R.id.document_public_state_switch;
      SwitchCompat documentPublicStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (documentPublicStateSwitch == null) {
        break missingId;
      }

      id = R.id.document_redesign;
      AppCompatImageView documentRedesign = ViewBindings.findChildViewById(rootView, id);
      if (documentRedesign == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.hs_topbar_container;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind below.
      View hsTopbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsTopbarContainer == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and does not pass through the
      // missing-id report at the end of this method.
      ActionbarHsStyleBinding binding_hsTopbarContainer = ActionbarHsStyleBinding.bind(hsTopbarContainer);

      id = R.id.rlPublic;
      RelativeLayout rlPublic = ViewBindings.findChildViewById(rootView, id);
      if (rlPublic == null) {
        break missingId;
      }

      id = R.id.rv_hash_tags;
      RecyclerView rvHashTags = ViewBindings.findChildViewById(rootView, id);
      if (rvHashTags == null) {
        break missingId;
      }

      id = R.id.tv_add_hash_tag;
      TextViewExtended tvAddHashTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHashTag == null) {
        break missingId;
      }

      id = R.id.tv_remain_character;
      TextView tvRemainCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCharacter == null) {
        break missingId;
      }

      id = R.id.view_flex_box;
      FlexboxLayout viewFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (viewFlexBox == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      ScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and the nested binding is stored in place of the
      // raw top bar view.
      return new DocumentMetaDataEditBinding((RelativeLayout) rootView, documentActionWaiting,
          documentDelete, documentDuplicate, documentEditDescription, documentImageView,
          documentMetaBottomBar, documentNameValue, documentPublicStateSwitch, documentRedesign,
          flContainer, binding_hsTopbarContainer, rlPublic, rvHashTags, tvAddHashTag,
          tvRemainCharacter, viewFlexBox, viewScroll);
    }
    // getResourceName turns the int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

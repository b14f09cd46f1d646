/*
 * Holds typed references to the views of the save-design layout, so callers read fields instead of
 * searching the tree. The inflate methods turn fragment_save_design into a view tree and pass it
 * to bind. bind looks up each required child by ID in a fixed order, wraps the top-bar child in an
 * ActionbarHsStyleBinding and hands everything to the private constructor. If a child is absent,
 * bind throws a NullPointerException naming the first missing ID, so an instance exists only with
 * every field set.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.google.android.flexbox.FlexboxLayout;
import com.valrinor.talvario.helpers.views.EditTextExtended;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class FragmentSaveDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextExtended etDesignDescription;

  @NonNull
  public final AppCompatEditText etDesignTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A nested binding built from the hs_topbar_container child, so that child's own views are
   * reached through this object rather than through a plain View.
   */
  @NonNull
  public final ActionbarHsStyleBinding hsTopbarContainer;

  @NonNull
  public final LinearLayout llPublic;

  /**
   * This field is not looked up by ID: bind fills it with the root itself, so it is the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rlSaveDialogContainer;

  @NonNull
  public final RecyclerView rvHashTags;

  @NonNull
  public final TextViewExtended tvAddHashTag;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final FlexboxLayout viewFlexBox;

  @NonNull
  public final SwitchCompat viewPublic;

  @NonNull
  public final IconAndTextViewExtended viewSaveDesignSelectRoomTitle;

  @NonNull
  public final ScrollView viewScroll;

  /**
   * The constructor is private so that only bind, after every lookup has succeeded, can create an
   * instance.
   */
  private FragmentSaveDesignBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextExtended etDesignDescription, @NonNull AppCompatEditText etDesignTitle,
      @NonNull FrameLayout flContainer, @NonNull ActionbarHsStyleBinding hsTopbarContainer,
      @NonNull LinearLayout llPublic, @NonNull LinearLayout rlSaveDialogContainer,
      @NonNull RecyclerView rvHashTags, @NonNull TextViewExtended tvAddHashTag,
      @NonNull TextView tvErrorTip, @NonNull TextView tvPublic, @NonNull FlexboxLayout viewFlexBox,
      @NonNull SwitchCompat viewPublic,
      @NonNull IconAndTextViewExtended viewSaveDesignSelectRoomTitle, @NonNull ScrollView viewScroll) {
    this.rootView = rootView;
    this.etDesignDescription = etDesignDescription;
    this.etDesignTitle = etDesignTitle;
    this.flContainer = flContainer;
    this.hsTopbarContainer = hsTopbarContainer;
    this.llPublic = llPublic;
    this.rlSaveDialogContainer = rlSaveDialogContainer;
    this.rvHashTags = rvHashTags;
    this.tvAddHashTag = tvAddHashTag;
    this.tvErrorTip = tvErrorTip;
    this.tvPublic = tvPublic;
    this.viewFlexBox = viewFlexBox;
    this.viewPublic = viewPublic;
    this.viewSaveDesignSelectRoomTitle = viewSaveDesignSelectRoomTitle;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params here. Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_save_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSaveDesignBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    // Checks run in the order shown, and only a full pass reaches the return inside the block. For
    // example, if et_design_description is found but et_design_title is not, the block exits with
    // id equal to R.id.et_design_title, and the later IDs are never checked.
    missingId: {
      id = R.id.et_design_description;
      // findChildViewById returns null when no view with this ID is found below the root. A view
      // of another class fails the assignment's cast with a ClassCastException instead.
      EditTextExtended etDesignDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDesignDescription == null) {
        break missingId;
      }

      id = R.id.et_design_title;
      AppCompatEditText etDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (etDesignTitle == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.hs_topbar_container;
      View hsTopbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsTopbarContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so ActionbarHsStyleBinding.bind never receives null.
      ActionbarHsStyleBinding binding_hsTopbarContainer = ActionbarHsStyleBinding.bind(hsTopbarContainer);

      id = R.id.ll_public;
      LinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
      if (llPublic == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, so it can never be the reported
      // missing view. The cast requires the layout root to be a LinearLayout.
      LinearLayout rlSaveDialogContainer = (LinearLayout) rootView;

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

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.view_flex_box;
      FlexboxLayout viewFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (viewFlexBox == null) {
        break missingId;
      }

      id = R.id.view_public;
      SwitchCompat viewPublic = ViewBindings.findChildViewById(rootView, id);
      if (viewPublic == null) {
        break missingId;
      }

      id = R.id.view_save_design_select_room_title;
      IconAndTextViewExtended viewSaveDesignSelectRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveDesignSelectRoomTitle == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      ScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      return new FragmentSaveDesignBinding((LinearLayout) rootView, etDesignDescription,
          etDesignTitle, flContainer, binding_hsTopbarContainer, llPublic, rlSaveDialogContainer,
          rvHashTags, tvAddHashTag, tvErrorTip, tvPublic, viewFlexBox, viewPublic,
          viewSaveDesignSelectRoomTitle, viewScroll);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

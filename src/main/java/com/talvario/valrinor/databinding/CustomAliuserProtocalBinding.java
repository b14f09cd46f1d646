/*
 * Connects the views of the custom_aliuser_protocal layout to typed fields: several text views,
 * agree and disagree buttons, two image views and the layouts that hold them. A binding is made
 * either by inflating the layout or by handing an existing root view to bind. bind requires all
 * twelve views and refuses to build the object if any one is absent, so code holding an instance
 * can use every field without null checks.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;

public final class CustomAliuserProtocalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fails with a ClassCastException if the view it receives is
   * not a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aliuserAlipayProtocal;

  @NonNull
  public final TextView aliuserLawProtocal;

  @NonNull
  public final TextView aliuserPolicyProtocal;

  @NonNull
  public final LinearLayout aliuserProtocalLl;

  @NonNull
  public final TextView aliuserProtocalTip;

  @NonNull
  public final Button aliuserProtocolAgree;

  @NonNull
  public final LinearLayout aliuserProtocolButtonLayout;

  @NonNull
  public final ImageView aliuserProtocolCancel;

  @NonNull
  public final Button aliuserProtocolDisagree;

  @NonNull
  public final ImageView aliuserProtocolInset;

  @NonNull
  public final TextView aliuserRegTip;

  @NonNull
  public final TextView aliuserTbProtocal;

  /**
   * Only bind calls this, after each lookup has returned a non-null view, so the non-null
   * annotations hold for every field.
   */
  private CustomAliuserProtocalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aliuserAlipayProtocal, @NonNull TextView aliuserLawProtocal,
      @NonNull TextView aliuserPolicyProtocal, @NonNull LinearLayout aliuserProtocalLl,
      @NonNull TextView aliuserProtocalTip, @NonNull Button aliuserProtocolAgree,
      @NonNull LinearLayout aliuserProtocolButtonLayout, @NonNull ImageView aliuserProtocolCancel,
      @NonNull Button aliuserProtocolDisagree, @NonNull ImageView aliuserProtocolInset,
      @NonNull TextView aliuserRegTip, @NonNull TextView aliuserTbProtocal) {
    this.rootView = rootView;
    this.aliuserAlipayProtocal = aliuserAlipayProtocal;
    this.aliuserLawProtocal = aliuserLawProtocal;
    this.aliuserPolicyProtocal = aliuserPolicyProtocal;
    this.aliuserProtocalLl = aliuserProtocalLl;
    this.aliuserProtocalTip = aliuserProtocalTip;
    this.aliuserProtocolAgree = aliuserProtocolAgree;
    this.aliuserProtocolButtonLayout = aliuserProtocolButtonLayout;
    this.aliuserProtocolCancel = aliuserProtocolCancel;
    this.aliuserProtocolDisagree = aliuserProtocolDisagree;
    this.aliuserProtocolInset = aliuserProtocolInset;
    this.aliuserRegTip = aliuserRegTip;
    this.aliuserTbProtocal = aliuserTbProtocal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAliuserProtocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAliuserProtocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.custom_aliuser_protocal, parent, false);
    if (attachToParent) {
      // Adding the view here instead of through the inflater keeps the returned root the same in
      // both cases; a null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAliuserProtocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent id, which is the only one
      // reported.
      id = R.id.aliuser_alipay_protocal;
      TextView aliuserAlipayProtocal = ViewBindings.findChildViewById(rootView, id);
      if (aliuserAlipayProtocal == null) {
        break missingId;
      }

      id = R.id.aliuser_law_protocal;
      TextView aliuserLawProtocal = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLawProtocal == null) {
        break missingId;
      }

      id = R.id.aliuser_policy_protocal;
      TextView aliuserPolicyProtocal = ViewBindings.findChildViewById(rootView, id);
      if (aliuserPolicyProtocal == null) {
        break missingId;
      }

      id = R.id.aliuser_protocal_ll;
      LinearLayout aliuserProtocalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_protocal_tip;
      TextView aliuserProtocalTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocalTip == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_agree;
      // A view found under this id but of another class fails with a ClassCastException at this
      // assignment, not with the missing-view error.
      Button aliuserProtocolAgree = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolAgree == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_button_layout;
      LinearLayout aliuserProtocolButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolButtonLayout == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_cancel;
      ImageView aliuserProtocolCancel = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolCancel == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_disagree;
      Button aliuserProtocolDisagree = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolDisagree == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_inset;
      ImageView aliuserProtocolInset = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolInset == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tip;
      TextView aliuserRegTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegTip == null) {
        break missingId;
      }

      id = R.id.aliuser_tb_protocal;
      TextView aliuserTbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (aliuserTbProtocal == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the lookups
      // above.
      return new CustomAliuserProtocalBinding((RelativeLayout) rootView, aliuserAlipayProtocal,
          aliuserLawProtocal, aliuserPolicyProtocal, aliuserProtocalLl, aliuserProtocalTip,
          aliuserProtocolAgree, aliuserProtocolButtonLayout, aliuserProtocolCancel,
          aliuserProtocolDisagree, aliuserProtocolInset, aliuserRegTip, aliuserTbProtocal);
    }
    // Converts the id left by the failed step into its resource name; if aliuser_protocal_ll were
    // absent, the message would end in ":id/aliuser_protocal_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a layout lacking a required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

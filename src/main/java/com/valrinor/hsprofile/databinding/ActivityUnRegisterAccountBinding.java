/*
 * Binds the views of R.layout.activity_un_register_account to typed final fields, so callers reach
 * each widget without looking it up themselves. A caller either inflates the layout through one of
 * the two inflate methods, which pass the new tree to bind, or hands an already inflated tree to
 * bind directly. bind looks up all nineteen child views by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has every
 * field set, and it holds no state beyond these view references.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.uc.webview.export.WebView;

public final class ActivityUnRegisterAccountBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind casts the tree it is given to RelativeLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final RelativeLayout flEdit;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar progress;

  /**
   * radio0 to radio5 are six separate required lookups; bind fails if any one of them is absent,
   * not only if radioGroup is.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout submitArea;

  @NonNull
  public final TextView tip;

  @NonNull
  public final FitImmersiveLayout toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityUnRegisterAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottom, @NonNull TextView btnCheck, @NonNull TextView btnSubmit,
      @NonNull EditText etIssue, @NonNull RelativeLayout flEdit, @NonNull AppCompatImageView ivClose,
      @NonNull ProgressBar progress, @NonNull RadioButton radio0, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4,
      @NonNull RadioButton radio5, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout submitArea, @NonNull TextView tip, @NonNull FitImmersiveLayout toolbar,
      @NonNull TextView tvCount, @NonNull WebView webview) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCheck = btnCheck;
    this.btnSubmit = btnSubmit;
    this.etIssue = etIssue;
    this.flEdit = flEdit;
    this.ivClose = ivClose;
    this.progress = progress;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radioGroup = radioGroup;
    this.submitArea = submitArea;
    this.tip = tip;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUnRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when a parent is given it only supplies layout
   * params. Attaching is done by addView below, so attachToParent set to true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityUnRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_un_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains the required ids, whether it came from inflate or was inflated
   * elsewhere; the lookups run in field order.
   */
  @NonNull
  public static ActivityUnRegisterAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so it still holds the failing id when the block is left. For
      // example, if bottom is found but btnCheck is not, id equals R.id.btnCheck when control
      // reaches the message below.
      id = R.id.bottom;
      // Searches the views below rootView for this id and yields null when none matches, which is
      // what the null check relies on.
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submitArea;
      RelativeLayout submitArea = ViewBindings.findChildViewById(rootView, id);
      if (submitArea == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FitImmersiveLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed; a root that is not a RelativeLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new ActivityUnRegisterAccountBinding((RelativeLayout) rootView, bottom, btnCheck,
          btnSubmit, etIssue, flEdit, ivClose, progress, radio0, radio1, radio2, radio3, radio4,
          radio5, radioGroup, submitArea, tip, toolbar, tvCount, webview);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

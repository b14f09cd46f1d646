/*
 * Binds the dialog_create_board layout to typed fields for eight child views, among them an
 * EditText and a SwitchCompat, under a ConstraintLayout root. Inflation through either overload
 * ends in bind. bind looks the children up by id in field order and throws on the first gap, so a
 * returned binding never holds a null field. bind can also wrap a root inflated elsewhere, as long
 * as the root is a ConstraintLayout and each id maps to a view of the field's class.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

public final class DialogCreateBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imgClose;

  /**
   * Declared as a plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPublicLabel;

  @NonNull
  public final SwitchCompat publicSwitch;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so that bind is the only way to build an instance, and only after all eight lookups
   * succeed.
   */
  private DialogCreateBoardBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etName,
      @NonNull ImageView imgClose, @NonNull View line, @NonNull LinearLayout llPublicLabel,
      @NonNull SwitchCompat publicSwitch, @NonNull TextView tvNameLabel, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.imgClose = imgClose;
    this.line = line;
    this.llPublicLabel = llPublicLabel;
    this.publicSwitch = publicSwitch;
    this.tvNameLabel = tvNameLabel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, and the view
   * is left unattached.
   */
  @NonNull
  public static DialogCreateBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static DialogCreateBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides the reported id: if etName is present and both line and tvSave are
   * absent, the error names line.
   */
  @NonNull
  public static DialogCreateBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llPublicLabel;
      LinearLayout llPublicLabel = ViewBindings.findChildViewById(rootView, id);
      if (llPublicLabel == null) {
        break missingId;
      }

      id = R.id.publicSwitch;
      SwitchCompat publicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publicSwitch == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCreateBoardBinding((ConstraintLayout) rootView, etName, imgClose, line,
          llPublicLabel, publicSwitch, tvNameLabel, tvSave, tvTitle);
    }
    // The numeric id of the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

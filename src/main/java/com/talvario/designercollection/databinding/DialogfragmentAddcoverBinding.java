/*
 * Holds typed references to the views of the add-cover dialog layout: two LinearLayout sections
 * and six text items under a LinearLayout root. inflate creates the view tree and hands it to
 * bind, which looks up every required id and either builds the binding or throws, naming the first
 * id not found.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;

public final class DialogfragmentAddcoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseCoverLayout;

  @NonNull
  public final LinearLayout readdCoverLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView chooseFromAlbumText;

  @NonNull
  public final TextView chooseFromDesignerText;

  @NonNull
  public final TextView deleteCoverText;

  @NonNull
  public final TextView lookText;

  /**
   * Private so instances come only from bind, which has already checked that every view exists.
   */
  private DialogfragmentAddcoverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseCoverLayout, @NonNull LinearLayout readdCoverLayout,
      @NonNull TextView cancelText, @NonNull TextView changeText,
      @NonNull TextView chooseFromAlbumText, @NonNull TextView chooseFromDesignerText,
      @NonNull TextView deleteCoverText, @NonNull TextView lookText) {
    this.rootView = rootView;
    this.chooseCoverLayout = chooseCoverLayout;
    this.readdCoverLayout = readdCoverLayout;
    this.cancelText = cancelText;
    this.changeText = changeText;
    this.chooseFromAlbumText = chooseFromAlbumText;
    this.chooseFromDesignerText = chooseFromDesignerText;
    this.deleteCoverText = deleteCoverText;
    this.lookText = lookText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentAddcoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout parameters, then attaches by
    // hand when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialogfragment_addcover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentAddcoverBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the code breaks out of the
    // labeled block, id still holds the id that was missing.
    int id;
    missingId: {
      id = R.id.ll_choose_cover;
      LinearLayout chooseCoverLayout = rootView.findViewById(id);
      if (chooseCoverLayout == null) {
        break missingId;
      }

      id = R.id.ll_readd_cover;
      LinearLayout readdCoverLayout = rootView.findViewById(id);
      if (readdCoverLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_choose_from_album;
      TextView chooseFromAlbumText = rootView.findViewById(id);
      if (chooseFromAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_choose_from_designer;
      TextView chooseFromDesignerText = rootView.findViewById(id);
      if (chooseFromDesignerText == null) {
        break missingId;
      }

      id = R.id.tv_delete_cover;
      TextView deleteCoverText = rootView.findViewById(id);
      if (deleteCoverText == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView lookText = rootView.findViewById(id);
      if (lookText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogfragmentAddcoverBinding((LinearLayout) rootView, chooseCoverLayout,
          readdCoverLayout, cancelText, changeText, chooseFromAlbumText, chooseFromDesignerText,
          deleteCoverText, lookText);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a layout
    // without tv_look yields an exception naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

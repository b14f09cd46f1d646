/*
 * Binds the create-collection dialog layout: an edit field and cancel and done texts inside a
 * LinearLayout root, which is also exposed as containerLayout. inflate builds the tree and calls
 * bind, which throws naming the first required id it cannot find.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;

public final class DialogfragmentCreateCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doneText;

  private DialogfragmentCreateCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull LinearLayout containerLayout,
      @NonNull TextView cancelText, @NonNull TextView doneText) {
    this.rootView = rootView;
    this.editText = editText;
    this.containerLayout = containerLayout;
    this.cancelText = cancelText;
    this.doneText = doneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentCreateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialogfragment_create_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentCreateCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below.
    missingId: {
      id = R.id.edit;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // No lookup here: the root doubles as containerLayout, so both fields refer to the same
      // view.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      return new DialogfragmentCreateCollectionBinding((LinearLayout) rootView, editText,
          containerLayout, cancelText, doneText);
    }
    // id still holds the last value assigned before the break, which is the missing one, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

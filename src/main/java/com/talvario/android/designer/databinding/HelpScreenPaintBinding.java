/*
 * Binds the help_screen_paint layout, whose RelativeLayout root is returned by getRoot and also
 * stored as dialogContainer. The root holds one required note view, helpScreenPaintNote. inflate
 * builds the tree and passes it to bind, which throws a NullPointerException naming
 * helpScreenPaintNote if that child is absent.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class HelpScreenPaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextViewExtended helpScreenPaintNote;

  private HelpScreenPaintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContainer, @NonNull TextViewExtended helpScreenPaintNote) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.helpScreenPaintNote = helpScreenPaintNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreenPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreenPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.help_screen_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreenPaintBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      // The root doubles as dialogContainer with no lookup, so the only ID that can be reported
      // missing is helpScreenPaintNote.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.helpScreenPaintNote;
      TextViewExtended helpScreenPaintNote = ViewBindings.findChildViewById(rootView, id);
      if (helpScreenPaintNote == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after the note was found.
      return new HelpScreenPaintBinding((RelativeLayout) rootView, dialogContainer,
          helpScreenPaintNote);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of a small dialog layout whose root is a TRelativeLayout in typed fields.
 * inflate builds the view tree and passes it to bind. bind finds the close image and the two text
 * views by id, in that order, and throws on the first one it cannot find. The root is stored both
 * as the private rootView and as the public rtRoot.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.feature.view.TRelativeLayout;

public final class DialogQuestCongratsBinding implements ViewBinding {
  @NonNull
  private final TRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TRelativeLayout rtRoot;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private DialogQuestCongratsBinding(@NonNull TRelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TRelativeLayout rtRoot, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rtRoot = rtRoot;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only lends layout parameters; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_quest_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestCongratsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so when a check breaks out, it still names the view that was
    // not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root stands in for rtRoot without a lookup; a root that is not a TRelativeLayout fails
      // this cast.
      TRelativeLayout rtRoot = (TRelativeLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogQuestCongratsBinding((TRelativeLayout) rootView, ivClose, rtRoot, tvCount,
          tvTitle);
    }
    // The missing id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the collection header item layout, whose root is a
 * FrameLayout. inflate builds the layout and defers to bind. bind finds each child by id in a
 * fixed order, returns a binding only when all are present, and otherwise throws naming the first
 * missing id.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.designercollection.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class LayoutItemCollecitonHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TRecyclerView collectionTag;

  @NonNull
  public final FrameLayout flTaosync;

  @NonNull
  public final TextView syncNotice;

  @NonNull
  public final DesignerLottieAnimationView taoitemSync;

  @NonNull
  public final ImageView taoitemSyncDefault;

  private LayoutItemCollecitonHeadBinding(@NonNull FrameLayout root,
      @NonNull TRecyclerView collectionTag, @NonNull FrameLayout flTaosync,
      @NonNull TextView syncNotice, @NonNull DesignerLottieAnimationView taoitemSync,
      @NonNull ImageView taoitemSyncDefault) {
    this.root = root;
    this.collectionTag = collectionTag;
    this.flTaosync = flTaosync;
    this.syncNotice = syncNotice;
    this.taoitemSync = taoitemSync;
    this.taoitemSyncDefault = taoitemSyncDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemCollecitonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies LayoutParams. It is then added
    // by hand when attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_item_colleciton_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCollecitonHeadBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any failed lookup skips construction and reaches the throw with id set to that
    // lookup's id. Lookups after the first failure are never made.
    missingId: {
      id = R.id.collection_tag;
      TRecyclerView collectionTag = rootView.findViewById(id);
      if (collectionTag == null) {
        break missingId;
      }

      id = R.id.fl_taosync;
      FrameLayout flTaosync = rootView.findViewById(id);
      if (flTaosync == null) {
        break missingId;
      }

      id = R.id.sync_notice;
      TextView syncNotice = rootView.findViewById(id);
      if (syncNotice == null) {
        break missingId;
      }

      id = R.id.taoitem_sync;
      DesignerLottieAnimationView taoitemSync = rootView.findViewById(id);
      if (taoitemSync == null) {
        break missingId;
      }

      id = R.id.taoitem_sync_default;
      ImageView taoitemSyncDefault = rootView.findViewById(id);
      if (taoitemSyncDefault == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, because the cast here throws otherwise, even when every
      // child was found.
      return new LayoutItemCollecitonHeadBinding((FrameLayout) rootView, collectionTag, flTaosync,
          syncNotice, taoitemSync, taoitemSyncDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for layout_sharelist_panel, exposing thirteen child views under a FrameLayout root.
 * They are the cover and QR-code image views, the title, description and shop-name text views, the
 * shop tag and iv_tao icons, and several container areas. Only the three-argument inflate exists;
 * it inflates the layout unattached, adds it to the parent when asked and calls bind. bind checks
 * all thirteen ids in a fixed order before it builds the binding. If any is missing it throws a
 * NullPointerException naming the first one not found.
 */
package com.talvario.designergroupshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designergroupshare.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * A view binding class for the {@link FrameLayout} layout {@code layout_sharelist_panel.xml}.
 */
public final class LayoutSharelistPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView descText;

  /**
   * Declared as TUrlImageView, so the layout must use that class for img_cover, just as for
   * img_qrcode below.
   */
  @NonNull
  public final TUrlImageView coverImage;

  @NonNull
  public final TUrlImageView qrcodeImage;

  @NonNull
  public final RelativeLayout infoArea;

  @NonNull
  public final AppCompatImageView taoIcon;

  @NonNull
  public final RelativeLayout operationArea;

  @NonNull
  public final CardView pictorialArea;

  @NonNull
  public final LinearLayout shopInfoArea;

  @NonNull
  public final AppCompatTextView shopNameText;

  @NonNull
  public final AppCompatImageView shopTagIcon;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final FrameLayout topArea;

  private LayoutSharelistPanelBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatTextView descText, @NonNull TUrlImageView coverImage,
      @NonNull TUrlImageView qrcodeImage, @NonNull RelativeLayout infoArea,
      @NonNull AppCompatImageView taoIcon, @NonNull RelativeLayout operationArea,
      @NonNull CardView pictorialArea, @NonNull LinearLayout shopInfoArea,
      @NonNull AppCompatTextView shopNameText, @NonNull AppCompatImageView shopTagIcon,
      @NonNull LinearLayout textArea, @NonNull AppCompatTextView titleText,
      @NonNull FrameLayout topArea) {
    this.rootLayout = rootLayout;
    this.descText = descText;
    this.coverImage = coverImage;
    this.qrcodeImage = qrcodeImage;
    this.infoArea = infoArea;
    this.taoIcon = taoIcon;
    this.operationArea = operationArea;
    this.pictorialArea = pictorialArea;
    this.shopInfoArea = shopInfoArea;
    this.shopNameText = shopNameText;
    this.shopTagIcon = shopTagIcon;
    this.textArea = textArea;
    this.titleText = titleText;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSharelistPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached by addView below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sharelist_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharelistPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so a break leaves id pointing at the first absent
    // view and skips all later lookups.
    missingId: {
      id = R.id.desc;
      AppCompatTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // Example: if img_cover is missing, desc resolves, id becomes R.id.img_cover, the loop of
      // checks stops, and the error names img_cover without checking img_qrcode or later ids.
      id = R.id.img_cover;
      TUrlImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      TUrlImageView qrcodeImage = rootView.findViewById(id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.info_area;
      RelativeLayout infoArea = rootView.findViewById(id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.iv_tao;
      AppCompatImageView taoIcon = rootView.findViewById(id);
      if (taoIcon == null) {
        break missingId;
      }

      id = R.id.operation_area;
      RelativeLayout operationArea = rootView.findViewById(id);
      if (operationArea == null) {
        break missingId;
      }

      // The field is pictorialArea, but the id it looks up is picturial_area, so renaming either
      // side breaks the lookup.
      id = R.id.picturial_area;
      CardView pictorialArea = rootView.findViewById(id);
      if (pictorialArea == null) {
        break missingId;
      }

      id = R.id.shop_info_area;
      LinearLayout shopInfoArea = rootView.findViewById(id);
      if (shopInfoArea == null) {
        break missingId;
      }

      id = R.id.shop_name;
      AppCompatTextView shopNameText = rootView.findViewById(id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      AppCompatImageView shopTagIcon = rootView.findViewById(id);
      if (shopTagIcon == null) {
        break missingId;
      }

      id = R.id.text_area;
      LinearLayout textArea = rootView.findViewById(id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // top_area is the last required view; once it resolves, all thirteen have been found.
      id = R.id.top_area;
      FrameLayout topArea = rootView.findViewById(id);
      if (topArea == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutSharelistPanelBinding((FrameLayout) rootView, descText, coverImage,
          qrcodeImage, infoArea, taoIcon, operationArea, pictorialArea, shopInfoArea, shopNameText,
          shopTagIcon, textArea, titleText, topArea);
    }
    // The message uses the id's resource name, obtained from the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

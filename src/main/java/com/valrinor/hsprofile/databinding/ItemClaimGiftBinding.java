/*
 * Gives typed access to the views of the item_claim_gift layout. These are a card, two images, two
 * containers and five text views, plus the root RelativeLayout, which is also stored as rtRoot.
 * inflate delegates to bind, which resolves the children in declaration order and casts the root
 * for rtRoot without a lookup. Everything then goes to the private constructor. An absent child
 * stops bind with an exception naming that child's id, so a binding exists only when all ten
 * lookups succeed.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemClaimGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final TUrlImageView ivIconBk;

  @NonNull
  public final TUrlImageView ivIconSmall;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final LinearLayout llMasterTip;

  /**
   * The same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rtRoot;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvCostCount;

  @NonNull
  public final AppCompatTextView tvCostUnit;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Private; instances come only from bind, after every child has been found.
   */
  private ItemClaimGiftBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvMain,
      @NonNull TUrlImageView ivIconBk, @NonNull TUrlImageView ivIconSmall,
      @NonNull LinearLayoutCompat llMain, @NonNull LinearLayout llMasterTip,
      @NonNull RelativeLayout rtRoot, @NonNull AppCompatTextView tvChange,
      @NonNull AppCompatTextView tvCostCount, @NonNull AppCompatTextView tvCostUnit,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivIconBk = ivIconBk;
    this.ivIconSmall = ivIconSmall;
    this.llMain = llMain;
    this.llMasterTip = llMasterTip;
    this.rtRoot = rtRoot;
    this.tvChange = tvChange;
    this.tvCostCount = tvCostCount;
    this.tvCostUnit = tvCostUnit;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClaimGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClaimGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_claim_gift, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      // ivIconBk and ivIconSmall share a type but have separate ids; swapping the ids in the
      // layout would swap what each field points to, and no error would be raised.
      id = R.id.ivIconBk;
      TUrlImageView ivIconBk = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBk == null) {
        break missingId;
      }

      id = R.id.ivIconSmall;
      TUrlImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llMasterTip;
      LinearLayout llMasterTip = ViewBindings.findChildViewById(rootView, id);
      if (llMasterTip == null) {
        break missingId;
      }

      // rtRoot takes no id and cannot fail, so it leaves id untouched. For example, with
      // llMasterTip present but tvChange absent, id moves from R.id.llMasterTip to R.id.tvChange
      // at the next step, and the break reports tvChange.
      RelativeLayout rtRoot = (RelativeLayout) rootView;

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCostCount;
      AppCompatTextView tvCostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCount == null) {
        break missingId;
      }

      id = R.id.tvCostUnit;
      AppCompatTextView tvCostUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCostUnit == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time; that cast already succeeded for rtRoot,
      // so it cannot fail here.
      return new ItemClaimGiftBinding((RelativeLayout) rootView, cvMain, ivIconBk, ivIconSmall,
          llMain, llMasterTip, rtRoot, tvChange, tvCostCount, tvCostUnit, tvName, tvUnit);
    }
    // id names the first child whose lookup returned null; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

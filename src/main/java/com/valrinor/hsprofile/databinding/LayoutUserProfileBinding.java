/*
 * Holds references to the views of the user profile layout that it looks up by id, so callers can
 * reach them without repeated lookups. An instance comes only from bind, which resolves each id
 * under a given root and stops at the first one it cannot find. inflate is the other entry point:
 * it first adds the layout's views into a caller-supplied parent and then binds against that
 * parent. The private constructor only copies the resolved views into final fields, so any
 * instance that exists has all of them non-null, and getRoot hands back whatever view bind was
 * given.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.translate.TranslateTextView;
import com.valrinor.hsprofile.R;
import com.valrinor.video.HSVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Implements ViewBinding, whose only contract is getRoot. All other access goes through the public
 * final fields, which are set once and can never be repointed to other views.
 */
public final class LayoutUserProfileBinding implements ViewBinding {
  /**
   * The view bind received, which is not necessarily the top of the inflated layout. When the
   * binding comes from inflate, this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final AppCompatImageView ivBackClose;

  /**
   * Declared as TUrlImageView, so the view with this id in the layout must be of that class or a
   * subclass. Otherwise bind fails with ClassCastException at the matching lookup rather than with
   * the missing-view exception.
   */
  @NonNull
  public final TUrlImageView ivProfileMedelFewOne;

  @NonNull
  public final TUrlImageView ivProfileMedelFewThree;

  @NonNull
  public final TUrlImageView ivProfileMedelFewTwo;

  @NonNull
  public final ImageView ivProfileMedelHas;

  @NonNull
  public final TUrlImageView ivUserProfileAvatar;

  @NonNull
  public final TUrlImageView ivUserProfileAvatarSmall;

  @NonNull
  public final AppCompatImageView ivUserProfileGender;

  @NonNull
  public final AppCompatImageView ivUserProfileGenderSmall;

  @NonNull
  public final AppCompatImageView ivUserProfileMaster;

  @NonNull
  public final AppCompatImageView ivUserProfilePro;

  @NonNull
  public final ImageView ivUserProfileRenewalVip;

  @NonNull
  public final AppCompatImageView ivUserProfileType;

  @NonNull
  public final AppCompatImageView ivUserProfileVip;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout layoutUserProfileLabels;

  @NonNull
  public final LinearLayout llCoinEnter;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llProfileMedelFew;

  @NonNull
  public final LinearLayout llProfileMemberInfo;

  @NonNull
  public final LinearLayout llUserProfileAvatarTop;

  @NonNull
  public final LinearLayout llUserProfileAvatarTopBig;

  @NonNull
  public final LinearLayout llUserProfileAvatarTopSmall;

  @NonNull
  public final LinearLayout llUserProfileBadge;

  @NonNull
  public final LinearLayout llUserProfileDesigns;

  @NonNull
  public final LinearLayout llUserProfileFollowers;

  @NonNull
  public final LinearLayout llUserProfileFollowings;

  @NonNull
  public final LinearLayout llUserProfileLikes;

  /**
   * Typed ConstraintLayout even though its prefix matches the LinearLayout fields around it. bind
   * casts to the declared field type, not to anything the name suggests, so the layout view must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llUserProfileVip;

  /**
   * Typed as HSVideoView and only held here. This binding neither configures nor releases the
   * view, so any setup or teardown it needs is left to the caller.
   */
  @NonNull
  public final HSVideoView proVideoView;

  @NonNull
  public final ConstraintLayout rlMgm;

  @NonNull
  public final RelativeLayout rlProfileMedelEmpty;

  @NonNull
  public final RelativeLayout rlProfileMedelHas;

  @NonNull
  public final RelativeLayout rlUserProfileAvatar;

  @NonNull
  public final RelativeLayout rlUserProfileAvatarSmall;

  @NonNull
  public final RelativeLayout rlVideoEnter;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvCoins;

  /**
   * AppCompatTextView extends TextView. Narrowing any text field to AppCompatTextView therefore
   * requires the layout view to be at least that class, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvMember;

  @NonNull
  public final TextView tvProfileMedel;

  @NonNull
  public final TextView tvProfileMedelHas;

  /**
   * The single TranslateTextView in this binding. bind casts its lookup to that class, so a layout
   * using a plain TextView for this id would fail at bind time.
   */
  @NonNull
  public final TranslateTextView tvUserProfileDescription;

  @NonNull
  public final AppCompatTextView tvUserProfileDesignsCount;

  @NonNull
  public final AppCompatTextView tvUserProfileDesignsTitle;

  @NonNull
  public final AppCompatTextView tvUserProfileFollowerCount;

  @NonNull
  public final AppCompatTextView tvUserProfileFollowerTitle;

  @NonNull
  public final AppCompatTextView tvUserProfileFollowingCount;

  @NonNull
  public final AppCompatTextView tvUserProfileFollowingTitle;

  @NonNull
  public final AppCompatTextView tvUserProfileHsId;

  @NonNull
  public final AppCompatTextView tvUserProfileHsIdSmall;

  @NonNull
  public final AppCompatTextView tvUserProfileLikeCount;

  @NonNull
  public final AppCompatTextView tvUserProfileLikeTitle;

  @NonNull
  public final AppCompatTextView tvUserProfileName;

  @NonNull
  public final AppCompatTextView tvUserProfileNameSmall;

  @NonNull
  public final AppCompatTextView tvUserProfileVipDeadline;

  @NonNull
  public final TextView tvVideoEnterTitle1;

  @NonNull
  public final TextView tvVideoEnterTitle2;

  /**
   * Private, so bind is the only way to build a binding. The parameter order must match the
   * argument order in bind's return. Many parameters share a type, so swapping two of the same
   * type would still compile but would wire the fields to the wrong views.
   */
  private LayoutUserProfileBinding(@NonNull View rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull AppCompatImageView ivBackClose,
      @NonNull TUrlImageView ivProfileMedelFewOne, @NonNull TUrlImageView ivProfileMedelFewThree,
      @NonNull TUrlImageView ivProfileMedelFewTwo, @NonNull ImageView ivProfileMedelHas,
      @NonNull TUrlImageView ivUserProfileAvatar, @NonNull TUrlImageView ivUserProfileAvatarSmall,
      @NonNull AppCompatImageView ivUserProfileGender,
      @NonNull AppCompatImageView ivUserProfileGenderSmall,
      @NonNull AppCompatImageView ivUserProfileMaster,
      @NonNull AppCompatImageView ivUserProfilePro, @NonNull ImageView ivUserProfileRenewalVip,
      @NonNull AppCompatImageView ivUserProfileType, @NonNull AppCompatImageView ivUserProfileVip,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout layoutUserProfileLabels,
      @NonNull LinearLayout llCoinEnter, @NonNull LinearLayout llCount, @NonNull LinearLayout llName,
      @NonNull LinearLayout llProfileMedelFew, @NonNull LinearLayout llProfileMemberInfo,
      @NonNull LinearLayout llUserProfileAvatarTop,
      @NonNull LinearLayout llUserProfileAvatarTopBig,
      @NonNull LinearLayout llUserProfileAvatarTopSmall,
      @NonNull LinearLayout llUserProfileBadge, @NonNull LinearLayout llUserProfileDesigns,
      @NonNull LinearLayout llUserProfileFollowers, @NonNull LinearLayout llUserProfileFollowings,
      @NonNull LinearLayout llUserProfileLikes, @NonNull ConstraintLayout llUserProfileVip,
      @NonNull HSVideoView proVideoView, @NonNull ConstraintLayout rlMgm,
      @NonNull RelativeLayout rlProfileMedelEmpty, @NonNull RelativeLayout rlProfileMedelHas,
      @NonNull RelativeLayout rlUserProfileAvatar,
      @NonNull RelativeLayout rlUserProfileAvatarSmall, @NonNull RelativeLayout rlVideoEnter,
      @NonNull TextView tvBanner, @NonNull TextView tvCoins,
      @NonNull AppCompatTextView tvMember, @NonNull TextView tvProfileMedel,
      @NonNull TextView tvProfileMedelHas,
      @NonNull TranslateTextView tvUserProfileDescription,
      @NonNull AppCompatTextView tvUserProfileDesignsCount,
      @NonNull AppCompatTextView tvUserProfileDesignsTitle,
      @NonNull AppCompatTextView tvUserProfileFollowerCount,
      @NonNull AppCompatTextView tvUserProfileFollowerTitle,
      @NonNull AppCompatTextView tvUserProfileFollowingCount,
      @NonNull AppCompatTextView tvUserProfileFollowingTitle,
      @NonNull AppCompatTextView tvUserProfileHsId,
      @NonNull AppCompatTextView tvUserProfileHsIdSmall,
      @NonNull AppCompatTextView tvUserProfileLikeCount,
      @NonNull AppCompatTextView tvUserProfileLikeTitle,
      @NonNull AppCompatTextView tvUserProfileName,
      @NonNull AppCompatTextView tvUserProfileNameSmall,
      @NonNull AppCompatTextView tvUserProfileVipDeadline,
      @NonNull TextView tvVideoEnterTitle1, @NonNull TextView tvVideoEnterTitle2) {
    // Plain assignments with no checks. Every argument was already tested for null in bind before
    // this constructor could run.
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.ivBackClose = ivBackClose;
    this.ivProfileMedelFewOne = ivProfileMedelFewOne;
    this.ivProfileMedelFewThree = ivProfileMedelFewThree;
    this.ivProfileMedelFewTwo = ivProfileMedelFewTwo;
    this.ivProfileMedelHas = ivProfileMedelHas;
    this.ivUserProfileAvatar = ivUserProfileAvatar;
    this.ivUserProfileAvatarSmall = ivUserProfileAvatarSmall;
    this.ivUserProfileGender = ivUserProfileGender;
    this.ivUserProfileGenderSmall = ivUserProfileGenderSmall;
    this.ivUserProfileMaster = ivUserProfileMaster;
    this.ivUserProfilePro = ivUserProfilePro;
    this.ivUserProfileRenewalVip = ivUserProfileRenewalVip;
    this.ivUserProfileType = ivUserProfileType;
    this.ivUserProfileVip = ivUserProfileVip;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutUserProfileLabels = layoutUserProfileLabels;
    this.llCoinEnter = llCoinEnter;
    this.llCount = llCount;
    this.llName = llName;
    this.llProfileMedelFew = llProfileMedelFew;
    this.llProfileMemberInfo = llProfileMemberInfo;
    this.llUserProfileAvatarTop = llUserProfileAvatarTop;
    this.llUserProfileAvatarTopBig = llUserProfileAvatarTopBig;
    this.llUserProfileAvatarTopSmall = llUserProfileAvatarTopSmall;
    this.llUserProfileBadge = llUserProfileBadge;
    this.llUserProfileDesigns = llUserProfileDesigns;
    this.llUserProfileFollowers = llUserProfileFollowers;
    this.llUserProfileFollowings = llUserProfileFollowings;
    this.llUserProfileLikes = llUserProfileLikes;
    this.llUserProfileVip = llUserProfileVip;
    this.proVideoView = proVideoView;
    this.rlMgm = rlMgm;
    this.rlProfileMedelEmpty = rlProfileMedelEmpty;
    this.rlProfileMedelHas = rlProfileMedelHas;
    this.rlUserProfileAvatar = rlUserProfileAvatar;
    this.rlUserProfileAvatarSmall = rlUserProfileAvatarSmall;
    this.rlVideoEnter = rlVideoEnter;
    this.tvBanner = tvBanner;
    this.tvCoins = tvCoins;
    this.tvMember = tvMember;
    this.tvProfileMedel = tvProfileMedel;
    this.tvProfileMedelHas = tvProfileMedelHas;
    this.tvUserProfileDescription = tvUserProfileDescription;
    this.tvUserProfileDesignsCount = tvUserProfileDesignsCount;
    this.tvUserProfileDesignsTitle = tvUserProfileDesignsTitle;
    this.tvUserProfileFollowerCount = tvUserProfileFollowerCount;
    this.tvUserProfileFollowerTitle = tvUserProfileFollowerTitle;
    this.tvUserProfileFollowingCount = tvUserProfileFollowingCount;
    this.tvUserProfileFollowingTitle = tvUserProfileFollowingTitle;
    this.tvUserProfileHsId = tvUserProfileHsId;
    this.tvUserProfileHsIdSmall = tvUserProfileHsIdSmall;
    this.tvUserProfileLikeCount = tvUserProfileLikeCount;
    this.tvUserProfileLikeTitle = tvUserProfileLikeTitle;
    this.tvUserProfileName = tvUserProfileName;
    this.tvUserProfileNameSmall = tvUserProfileNameSmall;
    this.tvUserProfileVipDeadline = tvUserProfileVipDeadline;
    this.tvVideoEnterTitle1 = tvVideoEnterTitle1;
    this.tvVideoEnterTitle2 = tvVideoEnterTitle2;
  }

  /**
   * Returns the view handed to bind. After inflate this is the caller's parent container itself,
   * which may also hold other children besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent and then binds against parent. There is no option to skip
   * attaching: the views always become children of parent. Calling this twice on one parent adds a
   * second copy, and the new binding's lookups may resolve to views from the first copy.
   */
  @NonNull
  public static LayoutUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so without this check a null parent would reach inflate.
    // With a null root, inflate returns the layout unattached, and bind(null) would then fail with
    // a NullPointerException while building its error message. This check throws immediately with
    // the message "parent" instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null root, this overload attaches the inflated views
    // to parent and returns parent, so all later lookups go through parent anyway.
    inflater.inflate(R.layout.layout_user_profile, parent);
    // Binding against parent rather than an inflated child means the lookups search all of
    // parent's descendants. A view elsewhere in parent that shares one of these ids can therefore
    // be picked up instead.
    return bind(parent);
  }

  /**
   * Resolves each required id under rootView in field order and builds the binding only if every
   * lookup succeeds. It accepts any view tree that contains the ids, not only one produced by
   * inflate. On the first absent id it throws, so only one missing view is reported per call even
   * when several are absent.
   */
  @NonNull
  public static LayoutUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. Each step assigns it before looking up, which is what lets the error message
    // name the right view.
    int id;
    // A labeled block used as the single exit for failures: each null check breaks out of it,
    // skips the return at its end and lands on the error path below. The String named missingId
    // further down does not clash with this label, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.descriptionContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so this first check fails in that case. Its generic
      // return type is inferred from the variable, so the cast is unchecked and a view of the
      // wrong class surfaces as ClassCastException on this line.
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant carries this id. Breaking now leaves id set to
      // descriptionContainer's id for the error path.
      if (descriptionContainer == null) {
        break missingId;
      }

      // Every following step repeats the same pattern: set id, look up, check for null. Adding a
      // view means adding a step here, a field, a constructor parameter and an argument in the
      // return, all with matching types.
      id = R.id.ivBackClose;
      AppCompatImageView ivBackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBackClose == null) {
        break missingId;
      }

      // The three TUrlImageView lookups run in the order One, Three, Two, following alphabetical
      // field order. The order only decides which missing id is reported first; it does not affect
      // how the fields are wired.
      id = R.id.ivProfileMedelFewOne;
      TUrlImageView ivProfileMedelFewOne = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMedelFewOne == null) {
        break missingId;
      }

      id = R.id.ivProfileMedelFewThree;
      TUrlImageView ivProfileMedelFewThree = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMedelFewThree == null) {
        break missingId;
      }

      id = R.id.ivProfileMedelFewTwo;
      TUrlImageView ivProfileMedelFewTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMedelFewTwo == null) {
        break missingId;
      }

      id = R.id.ivProfileMedelHas;
      ImageView ivProfileMedelHas = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileMedelHas == null) {
        break missingId;
      }

      id = R.id.ivUserProfileAvatar;
      TUrlImageView ivUserProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserProfileAvatarSmall;
      TUrlImageView ivUserProfileAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileAvatarSmall == null) {
        break missingId;
      }

      id = R.id.ivUserProfileGender;
      AppCompatImageView ivUserProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileGender == null) {
        break missingId;
      }

      id = R.id.ivUserProfileGenderSmall;
      AppCompatImageView ivUserProfileGenderSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileGenderSmall == null) {
        break missingId;
      }

      id = R.id.ivUserProfileMaster;
      AppCompatImageView ivUserProfileMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileMaster == null) {
        break missingId;
      }

      id = R.id.ivUserProfilePro;
      AppCompatImageView ivUserProfilePro = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePro == null) {
        break missingId;
      }

      id = R.id.ivUserProfileRenewalVip;
      ImageView ivUserProfileRenewalVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileRenewalVip == null) {
        break missingId;
      }

      id = R.id.ivUserProfileType;
      AppCompatImageView ivUserProfileType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileType == null) {
        break missingId;
      }

      id = R.id.ivUserProfileVip;
      AppCompatImageView ivUserProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileVip == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layoutUserProfileLabels;
      LinearLayout layoutUserProfileLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProfileLabels == null) {
        break missingId;
      }

      id = R.id.llCoinEnter;
      LinearLayout llCoinEnter = ViewBindings.findChildViewById(rootView, id);
      if (llCoinEnter == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llProfileMedelFew;
      LinearLayout llProfileMedelFew = ViewBindings.findChildViewById(rootView, id);
      if (llProfileMedelFew == null) {
        break missingId;
      }

      id = R.id.llProfileMemberInfo;
      LinearLayout llProfileMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProfileMemberInfo == null) {
        break missingId;
      }

      id = R.id.llUserProfileAvatarTop;
      LinearLayout llUserProfileAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileAvatarTop == null) {
        break missingId;
      }

      id = R.id.llUserProfileAvatarTopBig;
      LinearLayout llUserProfileAvatarTopBig = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileAvatarTopBig == null) {
        break missingId;
      }

      id = R.id.llUserProfileAvatarTopSmall;
      LinearLayout llUserProfileAvatarTopSmall = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileAvatarTopSmall == null) {
        break missingId;
      }

      id = R.id.llUserProfileBadge;
      LinearLayout llUserProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileBadge == null) {
        break missingId;
      }

      id = R.id.llUserProfileDesigns;
      LinearLayout llUserProfileDesigns = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileDesigns == null) {
        break missingId;
      }

      id = R.id.llUserProfileFollowers;
      LinearLayout llUserProfileFollowers = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileFollowers == null) {
        break missingId;
      }

      id = R.id.llUserProfileFollowings;
      LinearLayout llUserProfileFollowings = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileFollowings == null) {
        break missingId;
      }

      id = R.id.llUserProfileLikes;
      LinearLayout llUserProfileLikes = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileLikes == null) {
        break missingId;
      }

      id = R.id.llUserProfileVip;
      ConstraintLayout llUserProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileVip == null) {
        break missingId;
      }

      // A failure here means none of the lookups after it run. An absent proVideoView therefore
      // hides whether any later ids are also missing until it is restored and bind is run again.
      id = R.id.proVideoView;
      HSVideoView proVideoView = ViewBindings.findChildViewById(rootView, id);
      if (proVideoView == null) {
        break missingId;
      }

      id = R.id.rlMgm;
      // Typed ConstraintLayout like llUserProfileVip. The local's declared type decides the cast,
      // so the layout must use that class for this id.
      ConstraintLayout rlMgm = ViewBindings.findChildViewById(rootView, id);
      if (rlMgm == null) {
        break missingId;
      }

      id = R.id.rlProfileMedelEmpty;
      RelativeLayout rlProfileMedelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileMedelEmpty == null) {
        break missingId;
      }

      id = R.id.rlProfileMedelHas;
      RelativeLayout rlProfileMedelHas = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileMedelHas == null) {
        break missingId;
      }

      id = R.id.rlUserProfileAvatar;
      RelativeLayout rlUserProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProfileAvatar == null) {
        break missingId;
      }

      id = R.id.rlUserProfileAvatarSmall;
      RelativeLayout rlUserProfileAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProfileAvatarSmall == null) {
        break missingId;
      }

      id = R.id.rlVideoEnter;
      RelativeLayout rlVideoEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoEnter == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvMember;
      AppCompatTextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvProfileMedel;
      TextView tvProfileMedel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMedel == null) {
        break missingId;
      }

      id = R.id.tvProfileMedelHas;
      TextView tvProfileMedelHas = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileMedelHas == null) {
        break missingId;
      }

      id = R.id.tvUserProfileDescription;
      TranslateTextView tvUserProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileDescription == null) {
        break missingId;
      }

      id = R.id.tvUserProfileDesignsCount;
      AppCompatTextView tvUserProfileDesignsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileDesignsCount == null) {
        break missingId;
      }

      id = R.id.tvUserProfileDesignsTitle;
      AppCompatTextView tvUserProfileDesignsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileDesignsTitle == null) {
        break missingId;
      }

      id = R.id.tvUserProfileFollowerCount;
      AppCompatTextView tvUserProfileFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileFollowerCount == null) {
        break missingId;
      }

      id = R.id.tvUserProfileFollowerTitle;
      AppCompatTextView tvUserProfileFollowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileFollowerTitle == null) {
        break missingId;
      }

      id = R.id.tvUserProfileFollowingCount;
      AppCompatTextView tvUserProfileFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileFollowingCount == null) {
        break missingId;
      }

      id = R.id.tvUserProfileFollowingTitle;
      AppCompatTextView tvUserProfileFollowingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileFollowingTitle == null) {
        break missingId;
      }

      id = R.id.tvUserProfileHsId;
      AppCompatTextView tvUserProfileHsId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileHsId == null) {
        break missingId;
      }

      id = R.id.tvUserProfileHsIdSmall;
      AppCompatTextView tvUserProfileHsIdSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileHsIdSmall == null) {
        break missingId;
      }

      id = R.id.tvUserProfileLikeCount;
      AppCompatTextView tvUserProfileLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileLikeCount == null) {
        break missingId;
      }

      id = R.id.tvUserProfileLikeTitle;
      AppCompatTextView tvUserProfileLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileLikeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserProfileName;
      AppCompatTextView tvUserProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileName == null) {
        break missingId;
      }

      id = R.id.tvUserProfileNameSmall;
      AppCompatTextView tvUserProfileNameSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileNameSmall == null) {
        break missingId;
      }

      id = R.id.tvUserProfileVipDeadline;
      AppCompatTextView tvUserProfileVipDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileVipDeadline == null) {
        break missingId;
      }

      id = R.id.tvVideoEnterTitle1;
      TextView tvVideoEnterTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEnterTitle1 == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every lookup above returned a non-null
      // view, which is what lets the constructor skip its own checks.
      id = R.id.tvVideoEnterTitle2;
      TextView tvVideoEnterTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEnterTitle2 == null) {
        break missingId;
      }

      // Reachable only when no break fired. rootView is passed through unchanged and becomes what
      // getRoot returns.
      return new LayoutUserProfileBinding(rootView, descriptionContainer, ivBackClose,
          ivProfileMedelFewOne, ivProfileMedelFewThree, ivProfileMedelFewTwo, ivProfileMedelHas,
          ivUserProfileAvatar, ivUserProfileAvatarSmall, ivUserProfileGender, ivUserProfileGenderSmall,
          ivUserProfileMaster, ivUserProfilePro, ivUserProfileRenewalVip, ivUserProfileType,
          ivUserProfileVip, ivVideoPlay, layoutUserProfileLabels, llCoinEnter, llCount, llName,
          llProfileMedelFew, llProfileMemberInfo, llUserProfileAvatarTop, llUserProfileAvatarTopBig,
          llUserProfileAvatarTopSmall, llUserProfileBadge, llUserProfileDesigns,
          llUserProfileFollowers, llUserProfileFollowings, llUserProfileLikes, llUserProfileVip,
          proVideoView, rlMgm, rlProfileMedelEmpty, rlProfileMedelHas, rlUserProfileAvatar,
          rlUserProfileAvatarSmall, rlVideoEnter, tvBanner, tvCoins, tvMember, tvProfileMedel,
          tvProfileMedelHas, tvUserProfileDescription, tvUserProfileDesignsCount,
          tvUserProfileDesignsTitle, tvUserProfileFollowerCount, tvUserProfileFollowerTitle,
          tvUserProfileFollowingCount, tvUserProfileFollowingTitle, tvUserProfileHsId,
          tvUserProfileHsIdSmall, tvUserProfileLikeCount, tvUserProfileLikeTitle, tvUserProfileName,
          tvUserProfileNameSmall, tvUserProfileVipDeadline, tvVideoEnterTitle1, tvVideoEnterTitle2);
    }
    // Reached only via a break, so id holds the id of the failed lookup. getResourceName turns it
    // into the package:type/entry form, so the message names the view rather than a bare integer.
    // If rootView itself is null, this call throws before any message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it. A
    // missing view fails the whole bind, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

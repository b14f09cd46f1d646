/*
 * Builds the entry screen for social login and email sign-up or sign-in, and switches the screen
 * between a registration mode and a sign-in mode. The isReg field holds the mode: changeReg flips
 * it and rewrites the title, the left label and the underlined link, and the email button reads it
 * to choose which activity to start. The Facebook, Google and Twitter buttons all go through
 * doLogin to the presenter. Activity results are also passed to the presenter. The mode changes
 * when the link is tapped or when a LoginPageRegChangeEvent arrives on the bus.
 */
package com.talvario.valrinor.fragments;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.LoginPageRegChangeEvent;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.valrinor.R;
import com.talvario.valrinor.activities.HSAccountLoginActivity;
import com.talvario.valrinor.activities.HSRegisterActivity;
import com.talvario.valrinor.databinding.HsFragmentSnsLoginBinding;
import com.talvario.valrinor.presenters.HSSnsLoginPresenter;
import com.talvario.valrinor.ui.IHSSnsLoginUI;
import com.talvario.valrinor.utils.HSLoginUtil;

import kotlin.Unit;

public class HSSnsLoginFragment
    extends BaseMVPFragment<HSSnsLoginPresenter, IHSSnsLoginUI>
    implements IHSSnsLoginUI {

  /**
   * Assigned in onCreateView before initView runs; initView and changeReg dereference it, so
   * neither may be called before inflation.
   */
  public HsFragmentSnsLoginBinding binding;
  /**
   * True means registration mode: the email button opens the register screen and the link offers
   * sign-in. The field changes here and inside changeReg.
   */
  public boolean isReg = true;

  @Override public HSSnsLoginPresenter createPresenter() {
    return new HSSnsLoginPresenter();
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = HsFragmentSnsLoginBinding.inflate(inflater, container, false);
    initView();
    return binding.getRoot();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is passed on to the presenter after the base class has handled it.
    getPresenter().onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Must run after binding is assigned, because it dereferences binding and it finishes by syncing
   * the texts with the current isReg value.
   */
  public final void initView() {

    binding.loginBtnFacebook.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doLogin("facebook");
      }
    });

    binding.loginWithEmail.setOnClickListener(v -> {
      AnalyticsUtils.getInstance().trackClickEvent("sign_page", "continue_email", null);
      if (isReg) {
        startActivity(new Intent(getActivity(), HSRegisterActivity.class));
      } else {
        startActivity(new Intent(getActivity(), HSAccountLoginActivity.class));
      }
    });

    // The Google button is hidden when Play Services is unavailable; its listener is still
    // attached below, but a GONE view receives no taps.
    if (HSLoginUtil.isGooglePlayServicesAvailable(getContext())) {
      binding.loginBtnGoogle.setVisibility(View.VISIBLE);
    } else {
      binding.loginBtnGoogle.setVisibility(View.GONE);
    }

    binding.loginBtnGoogle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doLogin("google");
      }
    });

    // Only the Twitter button gets this custom outline.
    setShadow(binding.loginBtnTwitter);
    binding.loginBtnTwitter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doLogin("twitter");
      }
    });

    // This matches the isReg == true branch of changeReg, because the field starts true. If the
    // fragment is already in sign-in mode, changeReg below rewrites the labels for that mode.
    String text = getString(R.string.account_sign_in);
    SpannableString spannableString = new SpannableString(text);
    UnderlineSpan underlineSpan = new UnderlineSpan();
    spannableString.setSpan(underlineSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvSignUp.setText(spannableString);
    if (!isReg) {
      // Setting true first makes the flip inside changeReg land back on false: isReg false becomes
      // true, then changeReg flips it to false and writes the sign-in-mode texts.
      isReg = true;
      changeReg();
    }

    binding.tvSignUp.setOnClickListener(v -> {
      // The event is logged before the flip, so it names the mode being switched to: while isReg
      // is true a tap logs switch_sign_in.
      if (isReg) {
        AnalyticsUtils.getInstance().trackClickEvent("sign_page", "switch_sign_in", null);
      } else {
        AnalyticsUtils.getInstance().trackClickEvent("sign_page", "switch_sign_up", null);
      }
      changeReg();
    });
    // A bus event toggles the mode the same way a tap does. Two events in a row restore the
    // original mode. The observer is bound to this fragment's view lifecycle.
    HSBus.observe(LoginPageRegChangeEvent.class, getViewLifecycleOwner().getLifecycle(), event->{
      changeReg();
      return Unit.INSTANCE;
    });

  }

  /**
   * Flips the mode, then writes all three texts for the new mode. For example, going from true to
   * false sets the link to account_sign_up, the left label to log_create and the title to
   * account_sign_in.
   */
  public final void changeReg(){
    isReg = !isReg;
    String text;
    if (isReg) {
      text = getString(R.string.account_sign_in);
      binding.tvSignUpLeft.setText(R.string.log_continue);
      binding.tvTitle.setText(R.string.account_sign_up);
    } else {
      text = getString(R.string.account_sign_up);
      binding.tvSignUpLeft.setText(R.string.log_create);
      binding.tvTitle.setText(R.string.account_sign_in);
    }
    SpannableString spannableString = new SpannableString(text);
    UnderlineSpan underlineSpan = new UnderlineSpan();
    spannableString.setSpan(underlineSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvSignUp.setText(spannableString);
  }

  public final void setShadow(final View view) {

    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // The corner radius is half the width, so a square view gets a circular outline. Alpha 0.3
        // is the outline's opacity, which the platform uses when it casts the view's shadow.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 2);
        outline.setAlpha(0.3f);
      }
    });
  }

  public void doLogin(String type) {
    // A type string other than the three cases matches nothing, and no login starts.
    switch (type) {
      case "google":
        getPresenter().googleLogin();
        break;
      case "facebook":
        getPresenter().facebookLogin();
        break;
      case "twitter":
        getPresenter().twitterLogin();
        break;
    }
  }

  /**
   * The fragment itself implements IHSSnsLoginUI, so it returns itself as the UI.
   */
  @Override public IHSSnsLoginUI getUi() {
    return this;
  }
}

/*
 * Presenter for the social sign-in fragment. attachUi calls init right after the base class
 * attaches the view, and the fragment routes its button taps and activity results to the login
 * methods and onActivityResult.
 */
package com.talvario.valrinor.presenters;

import android.content.Intent;

import com.talvario.base.BasePresenter;
import com.talvario.valrinor.ui.IHSSnsLoginUI;

import io.reactivex.disposables.Disposable;

public class HSSnsLoginPresenter extends BasePresenter<IHSSnsLoginUI> {
  public static final Boolean DEBUG_MODE = false;

  public Disposable mOAuthDisposable = null;

  public void init(){};

  public void facebookLogin(){};

  public void googleLogin(){};

  public void twitterLogin(){};

  public void onActivityResult(int requestCode, int resultCode, Intent data) {};

  @Override public void attachUi(IHSSnsLoginUI IHSSnsLoginUI) {
    super.attachUi(IHSSnsLoginUI);
    init();
  }

}

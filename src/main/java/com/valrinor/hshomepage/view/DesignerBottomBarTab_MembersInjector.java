package com.valrinor.hshomepage.view;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesignerBottomBarTab_MembersInjector implements MembersInjector<DesignerBottomBarTab> {
  // Supplies the host activity.
  private final Provider<Activity> mContextProvider;

  public DesignerBottomBarTab_MembersInjector(Provider<Activity> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(DesignerBottomBarTab instance) {
    injectMContext(instance, mContextProvider.get());
  }

  // Assigns the public field directly. The signature annotation names the field this method fills.
  @InjectedFieldSignature("com.valrinor.hshomepage.view.DesignerBottomBarTab.mContext")
  public static void injectMContext(DesignerBottomBarTab instance, Activity mContext) {
    instance.mContext = mContext;
  }
}

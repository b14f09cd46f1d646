/*
 * Dagger factory for ProfileAppModule's singleton-scoped fragment provider. get and the static
 * helper both call the module object, and checkNotNullFromProvides throws a NullPointerException
 * if that call returns null.
 */
package com.valrinor.hsprofile;

import com.talvario.interfaces.IFragmentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProfileAppModule_MyProfileFragmentProviderFactory implements Factory<IFragmentProvider> {
  @Override
  public IFragmentProvider get() {
    return myProfileFragmentProvider();
  }

  public static IFragmentProvider myProfileFragmentProvider() {
    return Preconditions.checkNotNullFromProvides(ProfileAppModule.INSTANCE.myProfileFragmentProvider());
  }
}

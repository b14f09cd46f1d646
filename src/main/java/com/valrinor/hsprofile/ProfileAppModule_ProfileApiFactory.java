/*
 * Dagger factory for the profile API binding. get delegates to a static helper that calls the
 * ProfileAppModule object and throws if the result is null.
 */
package com.valrinor.hsprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProfileAppModule_ProfileApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return profileApi();
  }

  public static Object profileApi() {
    return Preconditions.checkNotNullFromProvides(ProfileAppModule.INSTANCE.profileApi());
  }
}

/*
 * Supplies the module's design API object for injection, typed as Object; get delegates to
 * designApi, which reads it from the CommunityAppModule singleton.
 */
package com.valrinor.hscommunity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommunityAppModule_DesignApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return designApi();
  }

  public static Object designApi() {
    // A null from the module fails here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(CommunityAppModule.INSTANCE.designApi());
  }
}

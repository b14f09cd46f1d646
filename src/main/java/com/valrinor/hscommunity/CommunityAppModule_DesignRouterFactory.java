/*
 * Supplies the module's design router object for injection, typed as Object; get delegates to
 * designRouter, which reads it from the CommunityAppModule singleton.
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
public final class CommunityAppModule_DesignRouterFactory implements Factory<Object> {
  @Override
  public Object get() {
    return designRouter();
  }

  public static Object designRouter() {
    // A null from the module fails here rather than being handed to callers.
    return Preconditions.checkNotNullFromProvides(CommunityAppModule.INSTANCE.designRouter());
  }
}

package com.valrinor.hstool;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped factory delegating to ToolAppModule.INSTANCE, typed only as Object; a null
 * result throws.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ToolAppModule_ToolRouterFactory implements Factory<Object> {
  @Override
  public Object get() {
    return toolRouter();
  }

  public static Object toolRouter() {
    return Preconditions.checkNotNullFromProvides(ToolAppModule.INSTANCE.toolRouter());
  }
}

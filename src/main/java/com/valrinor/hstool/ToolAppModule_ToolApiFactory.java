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
public final class ToolAppModule_ToolApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return toolApi();
  }

  public static Object toolApi() {
    return Preconditions.checkNotNullFromProvides(ToolAppModule.INSTANCE.toolApi());
  }
}

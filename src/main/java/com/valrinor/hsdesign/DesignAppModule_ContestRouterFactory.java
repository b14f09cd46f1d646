/*
 * Gives Dagger the result of DesignAppModule.INSTANCE.contestRouter, typed as Object. The instance
 * get method and the static contestRouter method both land on the same module call.
 */
package com.valrinor.hsdesign;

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
public final class DesignAppModule_ContestRouterFactory implements Factory<Object> {
  @Override
  public Object get() {
    return contestRouter();
  }

  public static Object contestRouter() {
    // A null return from the module is turned into a NullPointerException by
    // checkNotNullFromProvides. Any singleton caching is left to the enclosing component, since
    // this line runs on every get.
    return Preconditions.checkNotNullFromProvides(DesignAppModule.INSTANCE.contestRouter());
  }
}

/*
 * Wraps DesignAppModule.INSTANCE.designDesignContestApi as a Dagger Factory of Object. get
 * delegates to the static method of the same name, so injected and direct callers share one code
 * path.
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
public final class DesignAppModule_DesignDesignContestApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return designDesignContestApi();
  }

  public static Object designDesignContestApi() {
    // The module's result passes through checkNotNullFromProvides, which rejects null with a
    // NullPointerException. The module method is invoked anew on each call to get.
    return Preconditions.checkNotNullFromProvides(DesignAppModule.INSTANCE.designDesignContestApi());
  }
}

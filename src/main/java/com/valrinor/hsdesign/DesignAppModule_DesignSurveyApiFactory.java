/*
 * Provides DesignAppModule.INSTANCE.designSurveyApi to Dagger typed as Object. The instance get
 * method defers to the static designSurveyApi method.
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
public final class DesignAppModule_DesignSurveyApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return designSurveyApi();
  }

  public static Object designSurveyApi() {
    // checkNotNullFromProvides passes a non-null result through and throws NullPointerException on
    // null. No instance is cached here, so the module method runs on each request.
    return Preconditions.checkNotNullFromProvides(DesignAppModule.INSTANCE.designSurveyApi());
  }
}

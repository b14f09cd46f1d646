/*
 * Exposes DesignAppModule.INSTANCE.designFragmentProvider to Dagger as an IFragmentProvider.
 * Unlike the sibling factories it keeps a concrete interface type, and get forwards to the static
 * designFragmentProvider method.
 */
package com.valrinor.hsdesign;

import com.talvario.interfaces.IFragmentProvider;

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
public final class DesignAppModule_DesignFragmentProviderFactory implements Factory<IFragmentProvider> {
  @Override
  public IFragmentProvider get() {
    return designFragmentProvider();
  }

  public static IFragmentProvider designFragmentProvider() {
    // checkNotNullFromProvides returns the provider unchanged if it is non-null and throws
    // NullPointerException otherwise. Nothing is stored in this factory, so every call asks the
    // module again.
    return Preconditions.checkNotNullFromProvides(DesignAppModule.INSTANCE.designFragmentProvider());
  }
}

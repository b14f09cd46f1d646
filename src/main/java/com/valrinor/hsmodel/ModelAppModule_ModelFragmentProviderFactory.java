/*
 * Dagger factory for the module's IFragmentProvider: get builds a new ModelAppModule on each call
 * and passes it to the static helper.
 */
package com.valrinor.hsmodel;

import com.talvario.interfaces.IFragmentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelAppModule_ModelFragmentProviderFactory implements Factory<IFragmentProvider> {
  public static IFragmentProvider modelFragmentProvider(ModelAppModule instance) {
    // Throws NullPointerException if the module method returns null, so callers of get never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.modelFragmentProvider());
  }

  @Override
  public IFragmentProvider get() {
    return modelFragmentProvider(new ModelAppModule());
  }
}

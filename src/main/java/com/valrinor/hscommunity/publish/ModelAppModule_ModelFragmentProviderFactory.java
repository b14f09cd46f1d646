/*
 * Dagger Factory that supplies an IFragmentProvider by calling the held ModelAppModule's
 * modelFragmentProvider(). checkNotNullFromProvides throws if the module returns null. The scope
 * metadata names Singleton, so the component keeps one result, while this factory itself calls the
 * module again on every get().
 */
package com.valrinor.hscommunity.publish;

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
  private final ModelAppModule module;

  public ModelAppModule_ModelFragmentProviderFactory(ModelAppModule module) {
    this.module = module;
  }

  @Override
  public IFragmentProvider get() {
    return modelFragmentProvider(module);
  }

  public static IFragmentProvider modelFragmentProvider(ModelAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.modelFragmentProvider());
  }
}

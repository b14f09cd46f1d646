/*
 * Dagger Factory for the key-set string. Both get() and the static provide() call
 * KeyModule.provide(), and checkNotNullFromProvides throws if that method ever returns null, so
 * callers always receive a non-null key.
 */
package com.valrinor.hscommunity.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class HashTagDesignWebEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HashTagDesignWebEditViewModel_HiltModules$KeyModule.provide());
  }
}

/*
 * Fills MainFragment's injected tab provider map: injectMembers takes a map from the provider
 * passed to the constructor and writes it into the fragment's field through the static helper.
 */
package com.valrinor.hshomepage;

import com.talvario.interfaces.IFragmentProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  // Supplies the map of tag to fragment provider each time a fragment is injected.
  private final Provider<Map<String, IFragmentProvider>> tabFragmentProviderMapProvider;

  public MainFragment_MembersInjector(Provider<Map<String, IFragmentProvider>> tabFragmentProviderMapProvider) {
    this.tabFragmentProviderMapProvider = tabFragmentProviderMapProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Asks the provider for a map on every call, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectTabFragmentProviderMap(instance, tabFragmentProviderMapProvider.get());
  }

  @InjectedFieldSignature("com.valrinor.hshomepage.MainFragment.tabFragmentProviderMap")
  public static void injectTabFragmentProviderMap(MainFragment instance,
      Map<String, IFragmentProvider> tabFragmentProviderMap) {
    // Writes the field directly, so it must stay public for this class to reach it.
    instance.tabFragmentProviderMap = tabFragmentProviderMap;
  }
}

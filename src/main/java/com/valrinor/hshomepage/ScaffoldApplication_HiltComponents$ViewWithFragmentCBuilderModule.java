/*
 * Registers ViewWithFragmentC under FragmentC, which installs this module, and exposes its Builder
 * as Hilt's ViewWithFragmentComponentBuilder.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ViewWithFragmentC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  /**
   * FragmentC's view builder entry point returns this alias.
   */
  @Binds
  ViewWithFragmentComponentBuilder bind(
      ScaffoldApplication_HiltComponents$ViewWithFragmentC.Builder builder);
}

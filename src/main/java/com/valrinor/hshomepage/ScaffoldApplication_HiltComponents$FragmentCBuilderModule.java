/*
 * Registers FragmentC under ActivityC, which installs this module, and exposes its Builder as
 * Hilt's FragmentComponentBuilder.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$FragmentC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$FragmentCBuilderModule {
  /**
   * This alias is what ActivityC's fragment builder entry point returns.
   */
  @Binds
  FragmentComponentBuilder bind(ScaffoldApplication_HiltComponents$FragmentC.Builder builder);
}

/*
 * Registers ViewC under ActivityC, which installs this module, and exposes its Builder as Hilt's
 * ViewComponentBuilder.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ViewC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ViewCBuilderModule {
  /**
   * ActivityC's view builder entry point returns this alias.
   */
  @Binds
  ViewComponentBuilder bind(ScaffoldApplication_HiltComponents$ViewC.Builder builder);
}

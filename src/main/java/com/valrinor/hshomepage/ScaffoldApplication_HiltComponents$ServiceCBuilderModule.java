/*
 * Registers ServiceC under SingletonC, which installs this module, and exposes its Builder as
 * Hilt's ServiceComponentBuilder.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ServiceC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ServiceCBuilderModule {
  /**
   * This alias is what the service entry point returns.
   */
  @Binds
  ServiceComponentBuilder bind(ScaffoldApplication_HiltComponents$ServiceC.Builder builder);
}

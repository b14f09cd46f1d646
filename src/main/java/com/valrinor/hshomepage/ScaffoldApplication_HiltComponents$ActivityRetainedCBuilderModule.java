/*
 * Makes ActivityRetainedC a child of SingletonC, which installs this module, and exposes its
 * Builder under Hilt's builder type.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ActivityRetainedC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ActivityRetainedCBuilderModule {
  /**
   * This alias is what the singleton entry point hands out.
   */
  @Binds
  ActivityRetainedComponentBuilder bind(
      ScaffoldApplication_HiltComponents$ActivityRetainedC.Builder builder);
}

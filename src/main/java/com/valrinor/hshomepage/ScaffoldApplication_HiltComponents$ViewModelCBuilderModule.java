/*
 * Registers ViewModelC under ActivityRetainedC, which installs this module, and exposes its
 * Builder as Hilt's ViewModelComponentBuilder.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ViewModelC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ViewModelCBuilderModule {
  /**
   * HiltViewModelFactory uses this alias to build a component.
   */
  @Binds
  ViewModelComponentBuilder bind(ScaffoldApplication_HiltComponents$ViewModelC.Builder builder);
}

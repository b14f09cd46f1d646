/*
 * Makes ActivityC a subcomponent of whichever component installs this module, which is
 * ActivityRetainedC.
 */
package com.valrinor.hshomepage;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
  subcomponents = ScaffoldApplication_HiltComponents$ActivityC.class
)
@DisableInstallInCheck
interface ScaffoldApplication_HiltComponents$ActivityCBuilderModule {
  /**
   * Aliases the Builder, so a request for ActivityComponentBuilder yields it.
   */
  @Binds
  ActivityComponentBuilder bind(ScaffoldApplication_HiltComponents$ActivityC.Builder builder);
}

/*
 * Declares the fragment-level component, a child of ActivityC, that injects MainFragment and can
 * see every activity and singleton binding above it. Its one module adds the builder for
 * ViewWithFragmentC, so views tied to a fragment get a child of this component. The
 * FragmentEntryPoint supplies the default ViewModel factory used by fragments.
 */
package com.valrinor.hshomepage;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
    modules = ScaffoldApplication_HiltComponents$ViewWithFragmentCBuilderModule.class
)
@FragmentScoped
public abstract class ScaffoldApplication_HiltComponents$FragmentC implements MainFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {

  /**
   * Hilt's FragmentComponentBuilder takes the fragment before build.
   */
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
  }
}

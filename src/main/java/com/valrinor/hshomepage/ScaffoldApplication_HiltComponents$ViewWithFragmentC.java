/*
 * Declares the component for views attached to a fragment, a child of FragmentC. It has no modules
 * or injectors of its own, so it passes on fragment, activity and singleton bindings plus
 * @ViewScoped ones.
 */
package com.valrinor.hshomepage;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ScaffoldApplication_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent,
    GeneratedComponent {

  /**
   * Hilt's builder takes the view before build.
   */
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
  }
}

/*
 * Declares the view-level component, a child of ActivityC through ViewCBuilderModule, that injects
 * BottomBar and DesignerBottomBarTab. It has no modules, so those views get activity and singleton
 * bindings plus @ViewScoped ones.
 */
package com.valrinor.hshomepage;

import com.valrinor.hshomepage.view.BottomBar_GeneratedInjector;
import com.valrinor.hshomepage.view.DesignerBottomBarTab_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ScaffoldApplication_HiltComponents$ViewC implements BottomBar_GeneratedInjector,
    DesignerBottomBarTab_GeneratedInjector,
    ViewComponent,
    GeneratedComponent {

  /**
   * Hilt's ViewComponentBuilder takes the view before build.
   */
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
  }
}

/*
 * Declares the service component, a child of SingletonC, with no modules and no service injectors,
 * so it offers only the singleton bindings plus @ServiceScoped ones.
 */
package com.valrinor.hshomepage;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Created through Builder, which SingletonC hands out via its service builder entry point.
 */
@Subcomponent
@ServiceScoped
public abstract class ScaffoldApplication_HiltComponents$ServiceC implements ServiceComponent,
    GeneratedComponent {

  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
  }
}

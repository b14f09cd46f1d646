/*
 * Fills the mainInjector field of ScaffoldApplication from a Provider of MainInjector.
 * injectMembers fetches a value on each call and passes it to the static helper, which assigns the
 * field directly, so that field must stay non-private.
 */
package com.valrinor.hshomepage;

import com.valrinor.hshomepage.component.MainInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ScaffoldApplication_MembersInjector implements MembersInjector<ScaffoldApplication> {
  private final Provider<MainInjector> mainInjectorProvider;

  public ScaffoldApplication_MembersInjector(Provider<MainInjector> mainInjectorProvider) {
    this.mainInjectorProvider = mainInjectorProvider;
  }

  @Override
  public void injectMembers(ScaffoldApplication instance) {
    // Each call asks the provider again; whether the same MainInjector comes back depends on how
    // that binding is scoped.
    injectMainInjector(instance, mainInjectorProvider.get());
  }

  /**
   * Being static, this lets other injection code set the field with a value it already holds; the
   * annotation records which field is written.
   */
  @InjectedFieldSignature("com.valrinor.hshomepage.ScaffoldApplication.mainInjector")
  public static void injectMainInjector(ScaffoldApplication instance, MainInjector mainInjector) {
    instance.mainInjector = mainInjector;
  }
}

/*
 * Dagger factory that supplies the login API from LoginAppModule.INSTANCE, throwing through
 * Dagger's provides check if the module returns null; get and the static loginApi share that path.
 */
package com.talvario.valrinor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LoginAppModule_LoginApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return loginApi();
  }

  public static Object loginApi() {
    return Preconditions.checkNotNullFromProvides(LoginAppModule.INSTANCE.loginApi());
  }
}

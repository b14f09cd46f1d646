/*
 * Supplies the message API object for Dagger injection: get() delegates to the static
 * messageApi(), which asks the MessageAppModule singleton instance for the value.
 */
package com.valrinor.hsmessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageAppModule_MessageApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return messageApi();
  }

  public static Object messageApi() {
    // A null from the module method throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(MessageAppModule.INSTANCE.messageApi());
  }
}

/*
 * Supplies the IFragmentProvider for Dagger injection; get() and the static
 * messageFragmentProvider() both end in one call on the MessageAppModule singleton instance.
 */
package com.valrinor.hsmessage;

import com.talvario.interfaces.IFragmentProvider;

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
public final class MessageAppModule_MessageFragmentProviderFactory implements Factory<IFragmentProvider> {
  @Override
  public IFragmentProvider get() {
    // Delegating keeps callers of the static method and callers holding this Factory on the same
    // module call.
    return messageFragmentProvider();
  }

  public static IFragmentProvider messageFragmentProvider() {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(MessageAppModule.INSTANCE.messageFragmentProvider());
  }
}

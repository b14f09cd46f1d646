/*
 * Supplies the community fragment provider for injection: get delegates to the static method,
 * which reads it from the CommunityAppModule singleton.
 */
package com.valrinor.hscommunity;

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
public final class CommunityAppModule_CommunityFragmentProviderFactory implements Factory<IFragmentProvider> {
    @Override
    public IFragmentProvider get() {
        return communityFragmentProvider();
    }

    public static IFragmentProvider communityFragmentProvider() {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null provider.
        return Preconditions.checkNotNullFromProvides(CommunityAppModule.INSTANCE.communityFragmentProvider());
    }
}

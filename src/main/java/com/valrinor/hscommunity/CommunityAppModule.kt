/*
 * A Hilt module in the singleton component that adds three singletons to multibound maps: the
 * design API and router keyed by their interface classes, and the community fragment provider
 * keyed by the string "community".
 */
package com.valrinor.hscommunity

import com.valrinor.hsdesignapi.IHSDesignApi
import com.valrinor.hsdesignapi.IHSDesignRouter
import com.talvario.interfaces.IFragmentProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CommunityAppModule {

    @Provides
    @Singleton
    @ClassKey(IHSDesignApi::class)
    @IntoMap
    fun designApi(): Any {
        return HSDesignAPIImpl()
    }

    @Provides
    @Singleton
    @ClassKey(IHSDesignRouter::class)
    @IntoMap
    fun designRouter(): Any {
        return HSDesignRouterImpl()
    }

    @Provides
    @Singleton
    @IntoMap
    @StringKey("community")
    fun communityFragmentProvider() : IFragmentProvider {
        return CommunityFragmentProvider();
    }
}

/*
 * Contributes HSToolApiImpl and HSToolRouterImpl to a Hilt singleton-component map multibinding
 * keyed by their interface classes. Consumers can look up an implementation by interface, and
 * @Singleton makes each instance once per component.
 */
package com.valrinor.hstool

import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.hstoolapi.IHSToolRouter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ToolAppModule {


    @Provides
    @IntoMap
    @ClassKey(IHSToolApi::class)
    @Singleton
    fun toolApi(): Any {
        return HSToolApiImpl()
    }

    @Provides
    @IntoMap
    @ClassKey(IHSToolRouter::class)
    @Singleton
    fun toolRouter(): Any {
        return HSToolRouterImpl()
    }


}

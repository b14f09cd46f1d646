/*
 * Registers one HSLoginApiImpl with Hilt's singleton component in a map keyed by IHSLoginApi's
 * class; the value is typed Any, so readers look it up by that key and cast it.
 */
package com.talvario.valrinor

import com.talvario.hsloginapi.IHSLoginApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LoginAppModule {

  @Provides
  @IntoMap
  @ClassKey(IHSLoginApi::class)
  @Singleton
  fun loginApi(): Any {
    return HSLoginApiImpl()
  }
}

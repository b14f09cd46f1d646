/*
 * Hilt module in the singleton component that adds three singleton entries to multibound maps, two
 * keyed by interface class and one keyed by a string.
 */
package com.valrinor.hsprofile

import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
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
object ProfileAppModule {

    /**
     * The return type is Any so the instance fits the class-keyed map's value type; readers cast
     * it back to IHSProfileRouter.
     */
    @Provides
    @IntoMap
    @ClassKey(IHSProfileRouter::class)
    @Singleton
    fun profileRouter(): Any = HSProfileRouterImpl()

    @Provides
    @IntoMap
    @ClassKey(IHSProfileApi::class)
    @Singleton
    fun profileApi(): Any = HSProfileApiImpl()

    /**
     * Dagger rejects a second binding under the same "myProfile" key in this map.
     */
    @Provides
    @IntoMap
    @StringKey("myProfile")
    @Singleton
    fun myProfileFragmentProvider(): IFragmentProvider = MyProfileFragmentProvider()
}

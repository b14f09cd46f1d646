/*
 * Registers this package's API implementations with Hilt as app-wide singletons, each one added to
 * a map keyed by the interface class it implements, and adds a fragment provider to a separate map
 * under the string key "design".
 */
package com.valrinor.hsdesign

import com.valrinor.hscontestapi.IHSContestApi
import com.valrinor.hscontestapi.IHSContestRouter
import com.valrinor.hsdesignapi.IHSDesignContestApi
import com.valrinor.hsdesignapi.IHSDesignRoomApi
import com.valrinor.hsdesignapi.IHSDesignSurveyApi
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
object DesignAppModule {
    /**
     * The Any return type puts all five class-keyed entries into one Map<Class<*>, Any>, so a
     * caller must cast the value it looks up to the interface named by the key.
     */
    @IntoMap
    @ClassKey(IHSDesignSurveyApi::class)
    @Provides
    @Singleton
    fun designSurveyApi(): Any {
        return HSDesignSurveyApiImpl()
    }

    @IntoMap
    @ClassKey(IHSDesignRoomApi::class)
    @Provides
    @Singleton
    fun designRoomApi(): Any {
        return HSDesignRoomApiImpl()
    }

    @IntoMap
    @ClassKey(IHSDesignContestApi::class)
    @Provides
    @Singleton
    fun designDesignContestApi(): Any {
        return HSDesignContestApiImpl()
    }

    @IntoMap
    @ClassKey(IHSContestApi::class)
    @Provides
    @Singleton
    fun contestApi(): Any {
        return HSContestApiImpl()
    }

    @IntoMap
    @ClassKey(IHSContestRouter::class)
    @Provides
    @Singleton
    fun contestRouter(): Any {
        return HSContestRouter()
    }

    /**
     * This entry returns IFragmentProvider, so it goes into a separate Map<String,
     * IFragmentProvider>; another binding with the key "design" in that map would fail the Dagger
     * build.
     */
    @IntoMap
    @StringKey("design")
    @Provides
    @Singleton
    fun designFragmentProvider(): IFragmentProvider {
        return DesignerFragmentProvider()
    }
}

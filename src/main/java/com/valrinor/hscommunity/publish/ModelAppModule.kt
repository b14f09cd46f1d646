/*
 * Contributes a fragment provider to Hilt's application-wide component, keyed "publish_collect" in
 * a string-keyed map multibinding, so injected maps of IFragmentProvider can look it up by that
 * key.
 */
package com.valrinor.hscommunity.publish

import com.talvario.interfaces.IFragmentProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

/**
 * Hilt: 以 "publish_collect" 为键提供发布收藏页的 Fragment 提供者
 */
@Module
@InstallIn(SingletonComponent::class)
class ModelAppModule {

    @Provides
    @IntoMap
    @StringKey("publish_collect")
    @Singleton
    fun modelFragmentProvider(): IFragmentProvider {
        return PublishCollectFragmentProvider()
    }
}
